/*
 * Each collect call adds counts to three primary pools, giving KIND_A a weight of 2 and KIND_B and
 * KIND_UPPER_B 1 each.
 */
package com.selrorix.ui;

public final class WeightedCountVisitor extends ItemCollector {
    public final ToolSet toolSet;

    public WeightedCountVisitor(ToolSet toolSet) {
        this.toolSet = toolSet;
    }

    @Override
    public void collect(ItemPool pool) {
        addCount(pool.poolFor(RuleKind.KIND_B, Priority2.PRIMARY), 1);
        addCount(pool.poolFor(RuleKind.KIND_A,Priority2.PRIMARY), 2);
        addCount(pool.poolFor(RuleKind.KIND_UPPER_B,Priority2.PRIMARY), 1);
    }
}
