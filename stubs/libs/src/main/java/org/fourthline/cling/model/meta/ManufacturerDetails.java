/*
 * A small replacement for the unserved library org.fourthline.cling (Cling UPnP), written from this
 * app's calls: a device's manufacturer and its web address.
 */
package org.fourthline.cling.model.meta;

import java.net.URI;

public class ManufacturerDetails {

    private final org.jupnp.model.meta.ManufacturerDetails details;

    public ManufacturerDetails(org.jupnp.model.meta.ManufacturerDetails details) {
        this.details = details;
    }

    public String getManufacturer() {
        return details.getManufacturer();
    }

    public URI getManufacturerURI() {
        return details.getManufacturerURI();
    }
}
