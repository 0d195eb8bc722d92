/*
 * A small replacement for the unserved library org.fourthline.cling (Cling UPnP), written from this
 * app's calls: a device's model name, description and number.
 */
package org.fourthline.cling.model.meta;

public class ModelDetails {

    private final org.jupnp.model.meta.ModelDetails details;

    public ModelDetails(org.jupnp.model.meta.ModelDetails details) {
        this.details = details;
    }

    public String getModelName() {
        return details.getModelName();
    }

    public String getModelDescription() {
        return details.getModelDescription();
    }

    public String getModelNumber() {
        return details.getModelNumber();
    }
}
