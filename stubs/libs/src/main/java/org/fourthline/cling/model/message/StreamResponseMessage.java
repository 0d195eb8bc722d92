/*
 * A small replacement for the unserved library org.fourthline.cling (Cling UPnP), written from this
 * app's calls: an HTTP response of the UPnP stack (a jUPnP StreamResponseMessage).
 */
package org.fourthline.cling.model.message;

public class StreamResponseMessage {

    private final org.jupnp.model.message.StreamResponseMessage message;

    public StreamResponseMessage(org.jupnp.model.message.StreamResponseMessage message) {
        this.message = message;
    }

    public org.jupnp.model.message.StreamResponseMessage getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message.toString();
    }
}
