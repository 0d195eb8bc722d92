/*
 * A small replacement for the unserved library org.fourthline.cling (Cling UPnP), written from this
 * app's calls: a device found on the network (a jUPnP RemoteDevice).
 */
package org.fourthline.cling.model.meta;

import java.util.ArrayList;
import java.util.List;

import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.model.types.ServiceType;

/**
 * Wraps a jUPnP RemoteDevice and builds new wrappers on each getter call; equality and hash code
 * follow the wrapped device, so two wrappers of one device are equal.
 */
public class RemoteDevice {

    private final org.jupnp.model.meta.RemoteDevice device;

    public RemoteDevice(org.jupnp.model.meta.RemoteDevice device) {
        this.device = device;
    }

    public RemoteDeviceIdentity getIdentity() {
        return new RemoteDeviceIdentity(device.getIdentity());
    }

    public DeviceType getType() {
        return new DeviceType(device.getType().getType());
    }

    public DeviceDetails getDetails() {
        return new DeviceDetails(device.getDetails());
    }

    public Icon[] getIcons() {
        List<Icon> icons = new ArrayList<>();
        if (device.getIcons() != null) {
            for (org.jupnp.model.meta.Icon icon : device.getIcons()) {
                icons.add(new Icon(icon));
            }
        }
        return icons.toArray(new Icon[0]);
    }

    /** The device's first service of that type, or null. */
    public Service findService(ServiceType serviceType) {
        org.jupnp.model.meta.RemoteService service = device.findService(serviceType.getServiceType());
        return service != null ? new Service(service) : null;
    }

    public org.jupnp.model.meta.RemoteDevice getDevice() {
        return device;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RemoteDevice && device.equals(((RemoteDevice) other).device);
    }

    @Override
    public int hashCode() {
        return device.hashCode();
    }

    @Override
    public String toString() {
        return device.toString();
    }
}
