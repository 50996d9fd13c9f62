/*
 * Object pool whose new objects are PooledFloatCommand instances built with argument 1; reset does
 * nothing, so recycled commands keep their previous contents.
 */
package com.selrorix.ui;

public final class IntegerParam extends ObjectPool {
public IntegerParam(String name, boolean growable, int initialSize, int maxSize) {
super(name, growable, initialSize, maxSize);
}
@Override
public PooledFloatCommand createObject() {
return new PooledFloatCommand(1);
}
public void reset(PooledFloatCommand command) {
}
@Override
public void reset(Object command) {
this.reset((PooledFloatCommand)command);
}
}
