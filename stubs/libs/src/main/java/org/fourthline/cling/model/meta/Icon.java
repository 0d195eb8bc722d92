/*
 * A small replacement for the unserved library org.fourthline.cling (Cling UPnP), written from this
 * app's calls: one icon of a device, its address as the description gives it.
 */
package org.fourthline.cling.model.meta;

import java.net.URI;

public class Icon {

    private final org.jupnp.model.meta.Icon icon;

    public Icon(org.jupnp.model.meta.Icon icon) {
        this.icon = icon;
    }

    public URI getUri() {
        return icon.getUri();
    }

    public int getWidth() {
        return icon.getWidth();
    }
}
