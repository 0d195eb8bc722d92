/*
 * A small replacement for the unserved library org.fourthline.cling (Cling UPnP), written from this
 * app's calls: what the bound UPnP service hands its clients, the registry and the control point.
 */
package org.fourthline.cling.android;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

public interface AndroidUpnpService {

    Registry getRegistry();

    ControlPoint getControlPoint();
}
