/*
 * A small replacement for the unserved library org.fourthline.cling (Cling UPnP), written from this
 * app's calls: one invocation of a UPnP action (a jUPnP ActionInvocation) and its output values.
 */
package org.fourthline.cling.model.action;

public class ActionInvocation<S> {

    private final org.jupnp.model.action.ActionInvocation<?> invocation;

    public ActionInvocation(org.jupnp.model.action.ActionInvocation<?> invocation) {
        this.invocation = invocation;
    }

    /** The output argument of that name, or null when the action has none such. */
    public ActionArgumentValue getOutput(String argumentName) {
        org.jupnp.model.action.ActionArgumentValue<?> output = invocation.getOutput(argumentName);
        return output != null ? new ActionArgumentValue(output.getValue()) : null;
    }

    public org.jupnp.model.action.ActionInvocation<?> getInvocation() {
        return invocation;
    }
}
