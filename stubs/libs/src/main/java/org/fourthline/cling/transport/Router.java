/*
 * A small replacement for the unserved library org.fourthline.cling (Cling UPnP), written from this
 * app's calls: sends a request message through jUPnP's router.
 */
package org.fourthline.cling.transport;

import org.fourthline.cling.model.message.StreamResponseMessage;
import org.fourthline.cling.model.message.control.OutgoingActionRequestMessage;

public class Router {

    private final org.jupnp.transport.Router router;

    public Router(org.jupnp.transport.Router router) {
        this.router = router;
    }

    /** The response, or null when the request could not be sent or got no answer. */
    public StreamResponseMessage send(OutgoingActionRequestMessage message) throws RouterException {
        try {
            org.jupnp.model.message.StreamResponseMessage response = router.send(message.getMessage());
            return response != null ? new StreamResponseMessage(response) : null;
        } catch (org.jupnp.transport.RouterException e) {
            throw new RouterException(e.getMessage(), e.getCause());
        }
    }
}
