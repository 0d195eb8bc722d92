/*
 * A small replacement for the unserved library org.fourthline.cling (Cling UPnP), written from this
 * app's calls: who a found device is and where its description lies.
 */
package org.fourthline.cling.model.meta;

import java.net.URL;

import org.fourthline.cling.model.types.UDN;

public class RemoteDeviceIdentity {

    private final org.jupnp.model.meta.RemoteDeviceIdentity identity;

    public RemoteDeviceIdentity(org.jupnp.model.meta.RemoteDeviceIdentity identity) {
        this.identity = identity;
    }

    public UDN getUdn() {
        return new UDN(identity.getUdn().getIdentifierString());
    }

    public URL getDescriptorURL() {
        return identity.getDescriptorURL();
    }
}
