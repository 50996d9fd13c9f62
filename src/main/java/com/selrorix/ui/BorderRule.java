/*
 * Given a ToolSet, this rule acquires three high-priority entries from a pool (top, center and
 * right) and collects each one, passing 2 for center and 1 for the others.
 */
package com.selrorix.ui;

public final class BorderRule extends ItemCollector {

    public final ToolSet toolSet;

    public BorderRule(ToolSet toolSet) {
        this.toolSet = toolSet;
    }

    @Override
    public void collect(ItemPool pool) {
        collect(pool.acquire(RuleKind.TOP, Priority2.HIGH), 1);
        collect(pool.acquire(RuleKind.CENTER, Priority2.HIGH), 2);
        collect(pool.acquire(RuleKind.RIGHT, Priority2.HIGH), 1);
    }
}
