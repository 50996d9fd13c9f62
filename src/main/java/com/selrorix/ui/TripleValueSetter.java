/*
 * collect acquires LEFT, BOTTOM and CENTER at DEFAULT priority and adds them with weights[0],
 * weights[1] and weights[2] in turn.
 */
package com.selrorix.ui;

public final class TripleValueSetter extends ItemCollector {

    /**
     * Needs at least three entries; it is kept by reference, so later changes to the array affect
     * later calls to collect.
     */
    public final int[] weights;

    public final ToolSet target;

    @Override
    public void collect(ItemPool pool) {
        this.addItem(pool.acquire(RuleKind.LEFT, Priority2.DEFAULT), this.weights[0]);
        this.addItem(pool.acquire(RuleKind.BOTTOM, Priority2.DEFAULT), this.weights[1]);
        this.addItem(pool.acquire(RuleKind.CENTER, Priority2.DEFAULT), this.weights[2]);
    }

    public TripleValueSetter(ToolSet target, int[] weights) {
        this.target = target;
        this.weights = weights;
    }
}
