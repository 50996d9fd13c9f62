/*
 * Base for properties that expose get and set through the getValue and setValue names as well.
 * Subclasses implement only get and set.
 */
package com.selrorix.ui;

public abstract class ObjectPropertyBase2 extends SharedProperty implements ValueSupplier {

    @Override
    public Object getValue(){
        return get();
    }

    @Override
    public abstract void set(Object value);

    @Override
    public abstract Object get();

    @Override
    public void setValue(Object value){
        set(value);
    }

}
