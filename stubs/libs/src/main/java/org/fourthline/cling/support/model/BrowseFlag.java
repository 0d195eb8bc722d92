/*
 * A small replacement for the unserved library org.fourthline.cling (Cling UPnP), written from this
 * app's calls: what a ContentDirectory Browse returns; the app asks for an object's children.
 */
package org.fourthline.cling.support.model;

public enum BrowseFlag {

    /**
     * Cling also has METADATA.
     */
    DIRECT_CHILDREN;

    public org.jupnp.support.model.BrowseFlag getFlag() {
        return org.jupnp.support.model.BrowseFlag.valueOf(name());
    }
}
