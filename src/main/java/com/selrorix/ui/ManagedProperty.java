/*
 * SharedProperty that mirrors a target Property obtained from a ValueSupplier, and the target can
 * be swapped while running. Changes on the target arrive through changeListener, and local set
 * calls are written back to the target. refresh asks the supplier again and moves the listener to
 * the new target. attach registers extra properties whose changes run onChange.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;

public final class ManagedProperty extends SharedProperty {
    /**
     * The current target. Only refresh replaces it after construction.
     */
    public Property boundProperty;
    public ValueSupplier source;
    public FlagChangeListener changeListener;
    public RunnableTask onChange;
    /**
     * When true, set ignores null values completely instead of storing them.
     */
    public boolean ignoreNull;

    public ManagedProperty(Object defaultValue, ValueSupplier provider, FlagChangeListener internalChangeListener, Property... externalChangeListeners) {
        super(defaultValue);
        this.ignoreNull = false;
        // The listener and the action are created before rebind and attach run, because both of
        // those use them.
        this.changeListener = new ValueChangeListener3(this, true);
        this.onChange = new DelegatingAction(this);
        this.source = provider;
        this.boundProperty = (Property) provider.get();
        // null means there is no earlier target to detach from, so only the add step runs.
        rebind(null);
        // Each extra property gets its own listener, and onChange runs once for each one right
        // away. Three extra properties therefore cause three immediate runs.
        for (Property p : externalChangeListeners) {
            attach(p, true);
        }
        if (internalChangeListener != null) {
            addListener(internalChangeListener);
        }
    }


    private void rebind(Property prop) {
        Property outdated = prop;
        if (outdated != null) {
            outdated.removeListener(this.changeListener);
        }
        this.boundProperty.addListener(this.changeListener);
    }


    public ManagedProperty(ValueSupplier valueProvider, Property... externalChangeListeners) {
        // The cast selects the overload that takes a FlagChangeListener, so no internal listener
        // is added.
        this(valueProvider, (FlagChangeListener) null, externalChangeListeners);
    }

    public ManagedProperty(ValueSupplier valueProvider, Property externalChangeListener) {
        this(valueProvider, (FlagChangeListener) null, externalChangeListener);
    }

    public ManagedProperty(ValueSupplier source, FlagChangeListener listener, Property... externalChangeListeners) {
        // The value is seeded from the target's current value, so the supplier is queried twice
        // during construction: once here and once in the main constructor.
        this(((Property) source.get()).getValue(), source, listener, externalChangeListeners);
    }

    public ManagedProperty(Object defaultValue, ValueSupplier source, Property... externalChangeListeners) {
        this(defaultValue, source, null, externalChangeListeners);
    }


    public void attach(Property src, boolean fireChange) {
        src.addListener(new AttachedPropertyListener(this));
        if (fireChange) {
            runTask(this.onChange);
        }
    }

    public void runTask(RunnableTask onChange) {
        onChange.run();
    }

    @Override
    public void set(Object newValue) {
        if (newValue != null || !this.ignoreNull) {
            super.set(newValue);
            // The identity check skips the write-back when the target already holds that exact
            // object, so an update that came from the target is not written to it again.
            if (this.boundProperty != null && this.boundProperty.getValue() != newValue) {
                this.boundProperty.setValue(newValue);
            }
        }
    }

    public void refresh() {
        Property newProperty = (Property) this.source.get();
        // This is a reference comparison. refresh does nothing when the supplier returns the same
        // property object as before.
        if (this.boundProperty != newProperty) {
            Property outdated = this.boundProperty;
            this.boundProperty = (Property) this.source.get();
            rebind(outdated);
        }
    }
}
