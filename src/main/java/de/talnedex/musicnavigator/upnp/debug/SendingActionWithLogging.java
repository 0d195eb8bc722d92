/*
 * Sends a UPnP action through Cling's router as the base SendingAction does, but logs the outgoing
 * request and its SOAP body through Timber before sending. sendRemoteRequest writes the action
 * into the message body with the configured SOAP processor, logs it, then returns the router's
 * response.
 */
package de.talnedex.musicnavigator.upnp.debug;

import java.net.URL;

import org.fourthline.cling.UpnpService;
import org.fourthline.cling.model.UnsupportedDataException;
import org.fourthline.cling.model.action.ActionCancelledException;
import org.fourthline.cling.model.action.ActionException;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.StreamResponseMessage;
import org.fourthline.cling.model.message.control.OutgoingActionRequestMessage;
import org.fourthline.cling.model.types.ErrorCode;
import org.fourthline.cling.protocol.sync.SendingAction;
import org.fourthline.cling.transport.RouterException;
import org.seamless.util.Exceptions;

import timber.log.Timber;

public class SendingActionWithLogging extends SendingAction {
	
	public SendingActionWithLogging(UpnpService upnpService, ActionInvocation actionInvocation, URL controlURL) {
		super(upnpService, actionInvocation, controlURL);
	}
	
	@Override
	protected StreamResponseMessage sendRemoteRequest(final OutgoingActionRequestMessage requestMessage) throws ActionException, RouterException {
		try {
			// The body is written before logging so that getBodyString shows the serialized
			// action.
			getUpnpService().getConfiguration().getSoapActionProcessor().writeBody(requestMessage, actionInvocation);
			Timber.d("sendRemoteRequest: clingLog: " + requestMessage);
			Timber.d("sendRemoteRequest: clingLog: " + requestMessage.getBodyString());
			return getUpnpService().getRouter().send(requestMessage);
		} catch (RouterException e) {
			// An interrupted send is reported as a cancelled action
			Throwable cause = Exceptions.unwrap(e);
			if (cause instanceof InterruptedException) {
				throw new ActionCancelledException((InterruptedException) cause);
			} else {
				// Any other router failure reaches the caller unchanged.
				throw e;
			}
		} catch (UnsupportedDataException e) {
			// A request that cannot be serialized becomes an ACTION_FAILED ActionException that
			// carries the serializer's message.
			throw new ActionException(ErrorCode.ACTION_FAILED, "Error writing request message. " + e.getMessage());
		}
	}
}
