/*
 * A small replacement for the unserved library org.fourthline.cling (Cling UPnP), written from this
 * app's calls: the protocol step that sends an action's request to its control URL. Subclasses send
 * the request in sendRemoteRequest; the app only subclasses it (upnp/debug).
 */
package org.fourthline.cling.protocol.sync;

import java.net.URL;

import org.fourthline.cling.UpnpService;
import org.fourthline.cling.model.action.ActionException;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.StreamResponseMessage;
import org.fourthline.cling.model.message.control.OutgoingActionRequestMessage;
import org.fourthline.cling.transport.RouterException;

public abstract class SendingAction {

    private final UpnpService upnpService;
    protected final ActionInvocation actionInvocation;
    protected final URL controlURL;

    public SendingAction(UpnpService upnpService, ActionInvocation actionInvocation, URL controlURL) {
        this.upnpService = upnpService;
        this.actionInvocation = actionInvocation;
        this.controlURL = controlURL;
    }

    public UpnpService getUpnpService() {
        return upnpService;
    }

    protected abstract StreamResponseMessage sendRemoteRequest(OutgoingActionRequestMessage requestMessage)
            throws ActionException, RouterException;
}
