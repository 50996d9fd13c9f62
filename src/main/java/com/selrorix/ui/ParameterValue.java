/*
 * Object pool whose new objects are SlotNode instances built with the argument 1 and whose reset
 * leaves returned nodes unchanged; name, sharing flag, chunk size and maximum size go straight to
 * ObjectPool.
 */
package com.selrorix.ui;

public final class ParameterValue extends ObjectPool {
    @Override
    public SlotNode createObject() {
        return (SlotNode)(new SlotNode(1));
    }

    public void reset(final SlotNode node) {
    }

    @Override
    public void reset(final Object object) {
        reset((SlotNode)object);
    }

    public ParameterValue(final String name, final boolean isSharedPool, final int chunkSize, final int maxSize) {
        super(name, isSharedPool, chunkSize, maxSize);
    }

}
