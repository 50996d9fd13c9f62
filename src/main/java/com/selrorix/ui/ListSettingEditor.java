package com.selrorix.ui;

/**
 * Object pool of StoreParamUpdater objects, each created with argument 1, whose reset leaves
 * returned objects unchanged; the Object overload only casts.
 */
public final class ListSettingEditor extends ObjectPool {

    public ListSettingEditor(String n, boolean e, int mx, int mnf) {
        super(n, e, mx, mnf);
    }

    @Override
    public StoreParamUpdater createObject() {
        return new StoreParamUpdater(1);
    }

    public void reset(StoreParamUpdater beParamUpdater) {
    }

    @Override
    public void reset(Object object) {
        this.reset((StoreParamUpdater) object);
    }
}
