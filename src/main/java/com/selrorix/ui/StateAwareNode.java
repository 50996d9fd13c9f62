/*
 * Focusable control tied to a NodeHost, which it adds to or removes from the host's container when
 * the mode changes. canClose returns false unless overridden, and getTarget returns the same host
 * as getHost.
 */
package com.selrorix.ui;

public class StateAwareNode extends FocusableControl {
    public final NodeHost host;

    public StateAwareNode(NodeHost nodeHost) {
        this.host = nodeHost;
    }

    public boolean canClose() {
        return false;
    }

    public final NodeHost getHost() {
        return this.host;
    }

    public final NodeHost getTarget() { return getHost(); }

    public void attachTarget() {
        // A null host makes both attachTarget and detachTarget do nothing.
        if (getHost() != null) {
            getHost().getContainer().add(getHost());
        }
    }

    public void detachTarget() {
        if (getHost() != null) {
            getHost().getContainer().remove(getHost());
        }
    }

    @Override
    public void onModeChanged(boolean z, InputMode inputMode, boolean z2, boolean z3, boolean z4, boolean z5) {
        // Acts only when z is true and at least one of z2, z3 and z4 is true; z5 is ignored, and
        // any mode other than ATTACH or DETACH does nothing.
        if (z2 || z3 || z4) {
            if (z) {
                if (inputMode == InputMode.ATTACH) {
                    attachTarget();
                } else if (inputMode == InputMode.DETACH) {
                    detachTarget();
                }
            }
        }
    }
}
