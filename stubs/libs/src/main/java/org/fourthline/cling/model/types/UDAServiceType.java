/*
 * A small replacement for the unserved library org.fourthline.cling (Cling UPnP), written from this
 * app's calls: a service type of the UPnP forum's schema, version 1.
 */
package org.fourthline.cling.model.types;

public class UDAServiceType extends ServiceType {

    private final String type;

    public UDAServiceType(String type) {
        this.type = type;
    }

    @Override
    public org.jupnp.model.types.ServiceType getServiceType() {
        return new org.jupnp.model.types.UDAServiceType(type);
    }
}
