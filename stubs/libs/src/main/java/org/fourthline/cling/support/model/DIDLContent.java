/*
 * A small replacement for the unserved library org.fourthline.cling (Cling UPnP), written from this
 * app's calls: a parsed DIDL-Lite document (a jUPnP DIDLContent) with its containers and items.
 */
package org.fourthline.cling.support.model;

import java.util.ArrayList;
import java.util.List;

import org.fourthline.cling.support.model.container.Container;
import org.fourthline.cling.support.model.item.Item;
import org.fourthline.cling.support.model.item.MusicTrack;

public class DIDLContent {

    private final org.jupnp.support.model.DIDLContent content;

    public DIDLContent(org.jupnp.support.model.DIDLContent content) {
        this.content = content;
    }

    public List<Container> getContainers() {
        List<Container> containers = new ArrayList<>();
        for (org.jupnp.support.model.container.Container container : content.getContainers()) {
            containers.add(new Container(container));
        }
        return containers;
    }

    /** The items in document order; music tracks as MusicTrack. */
    public List<Item> getItems() {
        List<Item> items = new ArrayList<>();
        for (org.jupnp.support.model.item.Item item : content.getItems()) {
            // Other kinds become plain Item; Cling keeps each subclass.
            items.add(item instanceof org.jupnp.support.model.item.MusicTrack
                    ? new MusicTrack((org.jupnp.support.model.item.MusicTrack) item)
                    : new Item(item));
        }
        return items;
    }
}
