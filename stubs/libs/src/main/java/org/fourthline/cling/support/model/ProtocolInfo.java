/*
 * A small replacement for the unserved library org.fourthline.cling (Cling UPnP), written from this
 * app's calls: how a resource is served; the app reads its MIME type.
 */
package org.fourthline.cling.support.model;

public class ProtocolInfo {

    private final org.jupnp.support.model.ProtocolInfo protocolInfo;

    public ProtocolInfo(org.jupnp.support.model.ProtocolInfo protocolInfo) {
        this.protocolInfo = protocolInfo;
    }

    /** The MIME type, such as audio/flac. */
    public String getContentFormat() {
        return protocolInfo.getContentFormat();
    }
}
