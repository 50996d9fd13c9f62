/*
 * Collects four items from the pool at normal priority, in a fixed order: MAIN, EXTRA, MAIN again,
 * then OUTER. Each is passed to add with 1 as its second argument.
 */
package com.selrorix.ui;

public final class BorderStyleApplier extends ItemCollector {
    public final ToolSet toolSet;

    public BorderStyleApplier(ToolSet toolSet) {
        this.toolSet = toolSet;
    }

    @Override
    public void collect(ItemPool pool) {
        add(pool.take(RuleKind.MAIN, Priority2.NORMAL), 1);
        add(pool.take(RuleKind.EXTRA, Priority2.NORMAL), 1);
        add(pool.take(RuleKind.MAIN, Priority2.NORMAL), 1);
        add(pool.take(RuleKind.OUTER, Priority2.NORMAL), 1);
    }
}
