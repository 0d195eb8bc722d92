/*
 * A small replacement for the unserved library org.fourthline.cling (Cling UPnP), written from this
 * app's calls: a UPnP ui4 value.
 */
package org.fourthline.cling.model.types;

public class UnsignedIntegerFourBytes {

    private final Long value;

    /**
     * No range check; Cling's throws outside 0 to 4294967295.
     */
    public UnsignedIntegerFourBytes(long value) {
        this.value = value;
    }

    public Long getValue() {
        return value;
    }
}
