package com.selrorix.ui;

/**
 * Object pool of RenderTask objects, each created with argument 1; reset leaves returned tasks
 * unchanged.
 */
public final class ToggleSettingEditor extends ObjectPool {

    public ToggleSettingEditor(String n, boolean e, int mx, int mnf) {
        super(n, e, mx, mnf);
    }

    @Override
    public RenderTask createObject() {
        return new RenderTask(1);
    }

    public void reset(RenderTask renderTask) {
    }

    @Override
    public void reset(Object object) {
        this.reset((RenderTask) object);
    }
}
