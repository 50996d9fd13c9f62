/*
 * An observable list tied to one processor, whose newArray makes AutomationParameter arrays of the
 * requested capacity.
 */
package com.selrorix.ui;

public final class UnitList extends ObservableArrayList {
    public final BufferProcessor processor;

    public UnitList(BufferProcessor processor) {
        super();
        this.processor = processor;
    }

    @Override
    public Object[] newArray(int capacity) {
        return new AutomationParameter[capacity];
    }
}
