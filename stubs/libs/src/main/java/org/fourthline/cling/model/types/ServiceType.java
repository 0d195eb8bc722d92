/*
 * A small replacement for the unserved library org.fourthline.cling (Cling UPnP), written from this
 * app's calls: a service's type, such as ContentDirectory.
 */
package org.fourthline.cling.model.types;

public abstract class ServiceType {

    public abstract org.jupnp.model.types.ServiceType getServiceType();
}
