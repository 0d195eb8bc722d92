/*
 * A small replacement for the unserved library org.fourthline.cling (Cling UPnP), written from this
 * app's calls: searches the network and runs actions on devices (a jUPnP ControlPoint).
 */
package org.fourthline.cling.controlpoint;

import java.util.concurrent.Future;

import org.fourthline.cling.model.message.header.UpnpHeader;

public class ControlPoint {

    private final org.jupnp.controlpoint.ControlPoint controlPoint;

    public ControlPoint(org.jupnp.controlpoint.ControlPoint controlPoint) {
        this.controlPoint = controlPoint;
    }

    /** Sends one SSDP search for that target; the answers reach the registry. */
    public void search(UpnpHeader searchType) {
        controlPoint.search(searchType.getHeader());
    }

    public Future execute(ActionCallback callback) {
        return controlPoint.execute(callback.getCallback());
    }
}
