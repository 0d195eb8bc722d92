/*
 * A small replacement for the unserved library org.fourthline.cling (Cling UPnP), written from this
 * app's calls: a failed UPnP action with its error code.
 */
package org.fourthline.cling.model.action;

import org.fourthline.cling.model.types.ErrorCode;

/**
 * Keeps the code only in the message; Cling's has getErrorCode.
 */
public class ActionException extends Exception {

    public ActionException(ErrorCode errorCode, String message) {
        this(errorCode, message, null);
    }

    protected ActionException(ErrorCode errorCode, String message, Throwable cause) {
        super(errorCode + ": " + message, cause);
    }
}
