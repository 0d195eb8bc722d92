/*
 * A small replacement for the unserved library org.fourthline.cling (Cling UPnP), written from this
 * app's calls: the devices the UPnP stack knows (a jUPnP Registry) and the listeners told of them.
 */
package org.fourthline.cling.registry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.types.UDN;

/**
 * Each device it hands out, to listeners or from getRemoteDevices and getRemoteDevice, is wrapped
 * in a new RemoteDevice on every call, unlike Cling, whose registry gives back the same
 * RemoteDevice objects it stores.
 */
public class Registry {

    private final org.jupnp.registry.Registry registry;
    private final Map<RegistryListener, org.jupnp.registry.RegistryListener> listeners = new ConcurrentHashMap<>();

    public Registry(org.jupnp.registry.Registry registry) {
        this.registry = registry;
    }

    public void addListener(final RegistryListener listener) {
        org.jupnp.registry.RegistryListener adapter = new org.jupnp.registry.DefaultRegistryListener() {
            @Override
            public void remoteDeviceAdded(org.jupnp.registry.Registry r, org.jupnp.model.meta.RemoteDevice device) {
                listener.remoteDeviceAdded(Registry.this, new RemoteDevice(device));
            }

            @Override
            public void remoteDeviceUpdated(org.jupnp.registry.Registry r, org.jupnp.model.meta.RemoteDevice device) {
                listener.remoteDeviceUpdated(Registry.this, new RemoteDevice(device));
            }

            @Override
            public void remoteDeviceRemoved(org.jupnp.registry.Registry r, org.jupnp.model.meta.RemoteDevice device) {
                listener.remoteDeviceRemoved(Registry.this, new RemoteDevice(device));
            }
        };
        if (listeners.putIfAbsent(listener, adapter) == null) {
            registry.addListener(adapter);
        }
    }

    public void removeListener(RegistryListener listener) {
        org.jupnp.registry.RegistryListener adapter = listeners.remove(listener);
        if (adapter != null) {
            registry.removeListener(adapter);
        }
    }

    public Collection<RemoteDevice> getRemoteDevices() {
        Collection<RemoteDevice> devices = new ArrayList<>();
        for (org.jupnp.model.meta.RemoteDevice device : registry.getRemoteDevices()) {
            devices.add(new RemoteDevice(device));
        }
        return devices;
    }

    /** The known device of that name, or null. */
    public RemoteDevice getRemoteDevice(UDN udn, boolean rootOnly) {
        org.jupnp.model.meta.RemoteDevice device =
                registry.getRemoteDevice(new org.jupnp.model.types.UDN(udn.getIdentifierString()), rootOnly);
        return device != null ? new RemoteDevice(device) : null;
    }

    public boolean removeDevice(RemoteDevice device) {
        return registry.removeDevice(device.getDevice());
    }
}
