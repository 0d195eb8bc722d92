/*
 * A small replacement for the unserved library org.fourthline.cling (Cling UPnP), written from this
 * app's calls: a container of a DIDL-Lite document, such as a folder or an album.
 */
package org.fourthline.cling.support.model.container;

import org.fourthline.cling.support.model.DIDLObject;

public class Container extends DIDLObject {

    public Container(org.jupnp.support.model.container.Container container) {
        super(container);
    }
}
