/*
 * A small replacement for the unserved library org.fourthline.cling (Cling UPnP), written from this
 * app's calls: the running UPnP stack, here a jUPnP UpnpService, with its configuration and router.
 */
package org.fourthline.cling;

import org.fourthline.cling.transport.Router;

public class UpnpService {

    private final org.jupnp.UpnpService upnpService;

    public UpnpService(org.jupnp.UpnpService upnpService) {
        this.upnpService = upnpService;
    }

    public UpnpServiceConfiguration getConfiguration() {
        return new UpnpServiceConfiguration(upnpService.getConfiguration());
    }

    public Router getRouter() {
        return new Router(upnpService.getRouter());
    }
}
