/*
 * A small replacement for the unserved library org.fourthline.cling (Cling UPnP), written from this
 * app's calls: the SOAP request of an action (a jUPnP OutgoingActionRequestMessage).
 */
package org.fourthline.cling.model.message.control;

public class OutgoingActionRequestMessage {

    private final org.jupnp.model.message.control.OutgoingActionRequestMessage message;

    public OutgoingActionRequestMessage(org.jupnp.model.message.control.OutgoingActionRequestMessage message) {
        this.message = message;
    }

    public String getBodyString() {
        return message.getBodyString();
    }

    public org.jupnp.model.message.control.OutgoingActionRequestMessage getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message.toString();
    }
}
