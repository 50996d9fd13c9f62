/*
 * Each collect call adds one to the primary pool counts of four rule kinds: KIND_D, KIND_B,
 * KIND_UPPER_D and KIND_A.
 */
package com.selrorix.ui;

public final class QuadCountVisitor extends ItemCollector {
    public final ToolSet toolSet;

    public QuadCountVisitor(ToolSet toolSet) {
        this.toolSet = toolSet;
    }

    @Override
    public void collect(ItemPool pool) {
        addCount(pool.poolFor(RuleKind.KIND_D,Priority2.PRIMARY), 1);
        addCount(pool.poolFor(RuleKind.KIND_B,Priority2.PRIMARY), 1);
        addCount(pool.poolFor(RuleKind.KIND_UPPER_D,Priority2.PRIMARY), 1);
        addCount(pool.poolFor(RuleKind.KIND_A,Priority2.PRIMARY), 1);
    }
}
