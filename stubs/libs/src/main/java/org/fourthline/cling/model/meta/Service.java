/*
 * A small replacement for the unserved library org.fourthline.cling (Cling UPnP), written from this
 * app's calls: a service of a found device (a jUPnP RemoteService).
 */
package org.fourthline.cling.model.meta;

public class Service {

    private final org.jupnp.model.meta.RemoteService service;

    public Service(org.jupnp.model.meta.RemoteService service) {
        this.service = service;
    }

    public org.jupnp.model.meta.RemoteService getService() {
        return service;
    }
}
