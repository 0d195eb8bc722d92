/*
 * A small replacement for the unserved library org.fourthline.cling (Cling UPnP), written from this
 * app's calls: searches for devices of one UPnP forum device type.
 */
package org.fourthline.cling.model.message.header;

import org.fourthline.cling.model.types.UDADeviceType;

public class UDADeviceTypeHeader extends UpnpHeader {

    private final UDADeviceType deviceType;

    public UDADeviceTypeHeader(UDADeviceType deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    public org.jupnp.model.message.header.UpnpHeader<?> getHeader() {
        return new org.jupnp.model.message.header.UDADeviceTypeHeader(
                new org.jupnp.model.types.UDADeviceType(deviceType.getType()));
    }
}
