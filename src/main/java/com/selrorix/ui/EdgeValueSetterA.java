/*
 * collect acquires LEFT, TOP, RIGHT and CENTER from the pool in that order, all at DEFAULT
 * priority, and adds each one with the number 1.
 */
package com.selrorix.ui;

public final class EdgeValueSetterA extends ItemCollector {

    public final ToolSet toolSet;

    @Override
    public void collect(ItemPool pool) {
        this.addItem(pool.acquire(RuleKind.LEFT, Priority2.DEFAULT), 1);
        this.addItem(pool.acquire(RuleKind.TOP, Priority2.DEFAULT), 1);
        this.addItem(pool.acquire(RuleKind.RIGHT, Priority2.DEFAULT), 1);
        this.addItem(pool.acquire(RuleKind.CENTER, Priority2.DEFAULT), 1);
    }

    public EdgeValueSetterA(ToolSet toolSet) {
        this.toolSet = toolSet;
    }
}
