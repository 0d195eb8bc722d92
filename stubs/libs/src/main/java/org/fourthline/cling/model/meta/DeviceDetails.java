/*
 * A small replacement for the unserved library org.fourthline.cling (Cling UPnP), written from this
 * app's calls: the names a device gives of itself in its description.
 */
package org.fourthline.cling.model.meta;

public class DeviceDetails {

    private final org.jupnp.model.meta.DeviceDetails details;

    public DeviceDetails(org.jupnp.model.meta.DeviceDetails details) {
        this.details = details;
    }

    public String getFriendlyName() {
        return details.getFriendlyName();
    }

    public ModelDetails getModelDetails() {
        return details.getModelDetails() != null ? new ModelDetails(details.getModelDetails()) : null;
    }

    public ManufacturerDetails getManufacturerDetails() {
        return details.getManufacturerDetails() != null
                ? new ManufacturerDetails(details.getManufacturerDetails()) : null;
    }
}
