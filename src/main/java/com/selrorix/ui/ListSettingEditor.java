package com.selrorix.ui;

public final class ListSettingEditor extends ObjectPool {

    public ListSettingEditor(String n, boolean e, int mx, int mnf) {
        super(n, e, mx, mnf);
    }

    @Override
    public BeParamUpdater acquire() {
        return new BeParamUpdater(1);
    }

    public void reset(BeParamUpdater beParamUpdater) {
    }

    @Override
    public void reset(Object object) {
        this.reset((BeParamUpdater) object);
    }
}
