/*
 * Task that resets the settings of the target's owner, handing that same owner to the reset call.
 */
package com.selrorix.ui;

public final class ApplyAction2 extends RunnableTask {
    public final ParameterTarget target;

    @Override public void execute() throws Exception {
        ParameterTarget.getOwner(target).settings.reset(ParameterTarget.getOwner(target));
    }

    public ApplyAction2(final ParameterTarget target) {
        super();
        this.target = target;
    }
}
