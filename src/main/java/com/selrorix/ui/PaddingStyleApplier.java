/*
 * Collects a MAIN item passed to add with 2, then SIDE and OUTER items with 1, all at normal
 * priority.
 */
package com.selrorix.ui;

public final class PaddingStyleApplier extends ItemCollector {
	
	
    public final ToolSet toolSet;

    public PaddingStyleApplier(ToolSet toolSet) {
        this.toolSet = toolSet;
    }

    @Override
    public void collect(ItemPool pool) {
        add(pool.take(RuleKind.MAIN, Priority2.NORMAL), 2);
        add(pool.take(RuleKind.SIDE, Priority2.NORMAL), 1);
        add(pool.take(RuleKind.OUTER, Priority2.NORMAL), 1);
    }
}
