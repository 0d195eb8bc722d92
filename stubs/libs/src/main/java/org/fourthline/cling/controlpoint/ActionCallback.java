/*
 * A small replacement for the unserved library org.fourthline.cling (Cling UPnP), written from this
 * app's calls: the run of one action with what happens on its reply; a subclass gives the jUPnP callback.
 */
package org.fourthline.cling.controlpoint;

public abstract class ActionCallback {

    private final org.jupnp.controlpoint.ActionCallback callback;

    protected ActionCallback(org.jupnp.controlpoint.ActionCallback callback) {
        this.callback = callback;
    }

    org.jupnp.controlpoint.ActionCallback getCallback() {
        return callback;
    }
}
