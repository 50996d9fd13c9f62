/*
 * Collects four items from the pool at default priority, in order: one TOP, two MIDDLE and one
 * BOTTOM, each added with count 1.
 */
package com.selrorix.ui;

public final class SequenceRuleSet extends ItemCollector{

    public final ToolSet toolSet;

    @Override
    public void collect(ItemPool pool) {
        add(pool.take(RuleKind.TOP, Priority2.DEFAULT), 1);
        add(pool.take(RuleKind.MIDDLE, Priority2.DEFAULT), 1);
        add(pool.take(RuleKind.MIDDLE, Priority2.DEFAULT), 1);
        add(pool.take(RuleKind.BOTTOM, Priority2.DEFAULT), 1);
    }

    public SequenceRuleSet(ToolSet manager) {
        this.toolSet = manager;
    }
}
