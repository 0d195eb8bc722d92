/*
 * A small replacement for the unserved library org.fourthline.cling (Cling UPnP), written from this
 * app's calls: an item of a DIDL-Lite document, such as a track.
 */
package org.fourthline.cling.support.model.item;

import org.fourthline.cling.support.model.DIDLObject;

public class Item extends DIDLObject {

    public Item(org.jupnp.support.model.item.Item item) {
        super(item);
    }
}
