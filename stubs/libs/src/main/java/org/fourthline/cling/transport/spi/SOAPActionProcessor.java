/*
 * A small replacement for the unserved library org.fourthline.cling (Cling UPnP), written from this
 * app's calls: writes an action's SOAP body through jUPnP's processor.
 */
package org.fourthline.cling.transport.spi;

import org.fourthline.cling.model.UnsupportedDataException;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.control.OutgoingActionRequestMessage;

public class SOAPActionProcessor {

    private final org.jupnp.transport.spi.SOAPActionProcessor processor;

    public SOAPActionProcessor(org.jupnp.transport.spi.SOAPActionProcessor processor) {
        this.processor = processor;
    }

    public void writeBody(OutgoingActionRequestMessage requestMessage, ActionInvocation<?> actionInvocation)
            throws UnsupportedDataException {
        try {
            processor.writeBody(requestMessage.getMessage(), actionInvocation.getInvocation());
        } catch (org.jupnp.model.UnsupportedDataException e) {
            throw new UnsupportedDataException(e.getMessage(), e);
        }
    }
}
