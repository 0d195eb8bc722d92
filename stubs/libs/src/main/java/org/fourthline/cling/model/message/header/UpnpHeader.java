/*
 * A small replacement for the unserved library org.fourthline.cling (Cling UPnP), written from this
 * app's calls: the search target of an SSDP search.
 */
package org.fourthline.cling.model.message.header;

public abstract class UpnpHeader {

    public abstract org.jupnp.model.message.header.UpnpHeader<?> getHeader();
}
