/*
 * Fills the bottom row from the pool with NORMAL-priority items of kinds THIRD, FOURTH, FIRST and
 * FIFTH, in that order, each group passed to addItems with the argument 1.
 */
package com.selrorix.ui;

/**
 * Генератор нижней строки.
 */
public final class BottomRowBuilder extends ItemCollector {

    public final ToolSet toolSet;

    public BottomRowBuilder(ToolSet toolSet) {
        this.toolSet = toolSet;
    }

    @Override
    public void collect(ItemPool pool) {
        addItems(pool.get(RuleKind.THIRD, Priority2.NORMAL), 1);
        addItems(pool.get(RuleKind.FOURTH, Priority2.NORMAL), 1);
        addItems(pool.get(RuleKind.FIRST, Priority2.NORMAL), 1);
        addItems(pool.get(RuleKind.FIFTH, Priority2.NORMAL), 1);
    }
}
