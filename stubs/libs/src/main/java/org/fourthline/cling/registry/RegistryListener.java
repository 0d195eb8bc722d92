/*
 * A small replacement for the unserved library org.fourthline.cling (Cling UPnP), written from this
 * app's calls: told when the registry gains, renews or loses a device found on the network.
 */
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.RemoteDevice;

public interface RegistryListener {

    /**
     * Cling's has more callbacks.
     */
    void remoteDeviceAdded(Registry registry, RemoteDevice device);

    /** The device announced itself again, or answered a search again. */
    void remoteDeviceUpdated(Registry registry, RemoteDevice device);

    void remoteDeviceRemoved(Registry registry, RemoteDevice device);
}
