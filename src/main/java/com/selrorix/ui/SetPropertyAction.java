/*
 * Task that applies the given ValueSetter to its DeviceModel when executed, so a setter can be
 * queued like any other RunnableTask.
 */
package com.selrorix.ui;

public final class SetPropertyAction extends RunnableTask {
    public final DeviceModel device;
    public final ValueSetter setter;

    public SetPropertyAction(final ValueSetter setter, final DeviceModel device) {
        this.setter = setter;
        this.device = device;
    }

    @Override
    public void execute() throws Exception {
        this.setter.set(this.device);
    }
}
