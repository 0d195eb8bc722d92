/*
 * A small replacement for the unserved library org.fourthline.cling (Cling UPnP), written from this
 * app's calls: one ContentDirectory Browse action, run by jUPnP, whose DIDL-Lite reply a subclass receives.
 */
package org.fourthline.cling.support.contentdirectory.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.model.BrowseFlag;
import org.fourthline.cling.support.model.DIDLContent;

public abstract class Browse extends ActionCallback {

    public enum Status { NO_CONTENT, LOADING, OK }

    /** Browses objectID; maxResults 0 asks for all results from firstResult on. */
    public Browse(Service service, String objectID, BrowseFlag flag, String filter, long firstResult, Long maxResults) {
        this(new Forwarder(service, objectID, flag, filter, firstResult, maxResults));
    }

    private Browse(Forwarder forwarder) {
        super(forwarder);
        forwarder.browse = this;
    }

    public abstract void received(ActionInvocation<?> actionInvocation, DIDLContent didl);

    public abstract void updateStatus(Status status);

    /**
     * Takes no UpnpResponse, unlike Cling's Browse, whose failure also receives the response. The
     * Forwarder below drops it, so subclasses see only the invocation and the message.
     */
    public abstract void failure(ActionInvocation<?> invocation, String defaultMsg);

    private static class Forwarder extends org.jupnp.support.contentdirectory.callback.Browse {

        private Browse browse;

        Forwarder(Service service, String objectID, BrowseFlag flag, String filter, long firstResult, Long maxResults) {
            super(service.getService(), objectID, flag.getFlag(), filter, firstResult, maxResults);
        }

        @Override
        public void received(org.jupnp.model.action.ActionInvocation<?> actionInvocation,
                             org.jupnp.support.model.DIDLContent didl) {
            browse.received(new ActionInvocation<>(actionInvocation), new DIDLContent(didl));
        }

        @Override
        public void updateStatus(Status status) {
            browse.updateStatus(Browse.Status.valueOf(status.name()));
        }

        @Override
        public void failure(org.jupnp.model.action.ActionInvocation invocation,
                            org.jupnp.model.message.UpnpResponse operation, String defaultMsg) {
            browse.failure(new ActionInvocation<>(invocation), defaultMsg);
        }
    }
}
