/*
 * A small replacement for the unserved library org.fourthline.cling (Cling UPnP), written from this
 * app's calls: a device's unique name.
 */
package org.fourthline.cling.model.types;

/**
 * No equals, unlike Cling's UDN, which compares identifiers.
 */
public class UDN {

    private final String identifierString;

    public UDN(String identifierString) {
        this.identifierString = identifierString;
    }

    public String getIdentifierString() {
        return identifierString;
    }
}
