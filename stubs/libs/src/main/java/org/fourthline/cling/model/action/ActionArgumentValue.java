/*
 * A small replacement for the unserved library org.fourthline.cling (Cling UPnP), written from this
 * app's calls: the value of an action argument, unsigned four-byte numbers as this library's type.
 */
package org.fourthline.cling.model.action;

import org.fourthline.cling.model.types.UnsignedIntegerFourBytes;

public class ActionArgumentValue {

    private final Object value;

    /**
     * No check of the value against an argument's datatype here, unlike Cling, which throws
     * InvalidValueException.
     */
    public ActionArgumentValue(Object value) {
        this.value = value instanceof org.jupnp.model.types.UnsignedIntegerFourBytes
                ? new UnsignedIntegerFourBytes(((org.jupnp.model.types.UnsignedIntegerFourBytes) value).getValue())
                : value;
    }

    public Object getValue() {
        return value;
    }
}
