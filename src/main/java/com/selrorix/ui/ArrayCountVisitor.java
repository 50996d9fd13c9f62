/*
 * Adds the three entries of values as counts to the primary pools of three rule kinds, so values
 * must hold at least three ints, read in order 0, 1, 2.
 */
package com.selrorix.ui;

public final class ArrayCountVisitor extends ItemCollector {
    public final ToolSet toolSet;
    public final int[] values;

    public ArrayCountVisitor(ToolSet toolSet, int[] values) {
        this.toolSet = toolSet;
        this.values = values;
    }

    @Override
    public void collect(ItemPool pool) {
        addCount(pool.poolFor(RuleKind.KIND_B,Priority2.PRIMARY),values[0]);
        addCount(pool.poolFor(RuleKind.KIND_D,Priority2.PRIMARY), values[1]);
        addCount(pool.poolFor(RuleKind.KIND_A,Priority2.PRIMARY), values[2]);
    }
}
