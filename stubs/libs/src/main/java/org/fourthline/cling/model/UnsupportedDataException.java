/*
 * A small replacement for the unserved library org.fourthline.cling (Cling UPnP), written from this
 * app's calls: data that can't be written to or read from a UPnP message.
 */
package org.fourthline.cling.model;

public class UnsupportedDataException extends RuntimeException {

    public UnsupportedDataException(String message, Throwable cause) {
        super(message, cause);
    }
}
