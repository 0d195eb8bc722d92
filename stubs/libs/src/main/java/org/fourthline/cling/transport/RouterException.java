/*
 * A small replacement for the unserved library org.fourthline.cling (Cling UPnP), written from this
 * app's calls: a failure of the router, with its cause.
 */
package org.fourthline.cling.transport;

public class RouterException extends Exception {

    public RouterException(String message, Throwable cause) {
        super(message, cause);
    }
}
