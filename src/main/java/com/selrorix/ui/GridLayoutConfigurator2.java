/*
 * Collects three default-priority rules from the pool, START, MIDDLE and END, and places them with
 * 1, 2 and 1 respectively, in that order.
 */
package com.selrorix.ui;

public final class GridLayoutConfigurator2 extends ItemCollector {
    public final ToolSet toolSet;

    public GridLayoutConfigurator2(ToolSet toolSet) {
        this.toolSet = toolSet;
    }

    @Override
    public void collect(ItemPool pool) {
        this.place(pool.obtain(RuleKind.START, Priority2.DEFAULT), 1);
        this.place(pool.obtain(RuleKind.MIDDLE, Priority2.DEFAULT), 2);
        this.place(pool.obtain(RuleKind.END, Priority2.DEFAULT), 1);
    }
}
