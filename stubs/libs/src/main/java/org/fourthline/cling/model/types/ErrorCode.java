/*
 * A small replacement for the unserved library org.fourthline.cling (Cling UPnP), written from this
 * app's calls: the UPnP error code that the app reports.
 */
package org.fourthline.cling.model.types;

public enum ErrorCode {

    /**
     * Cling has many more codes.
     */
    ACTION_FAILED
}
