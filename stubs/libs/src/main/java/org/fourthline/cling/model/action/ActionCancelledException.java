/*
 * A small replacement for the unserved library org.fourthline.cling (Cling UPnP), written from this
 * app's calls: an action whose sending was interrupted.
 */
package org.fourthline.cling.model.action;

import org.fourthline.cling.model.types.ErrorCode;

public class ActionCancelledException extends ActionException {

    public ActionCancelledException(InterruptedException cause) {
        super(ErrorCode.ACTION_FAILED, "Action execution was interrupted", cause);
    }
}
