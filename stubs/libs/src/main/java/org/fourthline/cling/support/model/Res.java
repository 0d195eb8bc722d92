/*
 * A small replacement for the unserved library org.fourthline.cling (Cling UPnP), written from this
 * app's calls: a resource of a DIDL-Lite object: its address, format and duration.
 */
package org.fourthline.cling.support.model;

public class Res {

    private final org.jupnp.support.model.Res res;

    public Res(org.jupnp.support.model.Res res) {
        this.res = res;
    }

    public String getValue() {
        return res.getValue();
    }

    /** As H:MM:SS(.F), or null. */
    public String getDuration() {
        return res.getDuration();
    }

    public ProtocolInfo getProtocolInfo() {
        return res.getProtocolInfo() != null ? new ProtocolInfo(res.getProtocolInfo()) : null;
    }
}
