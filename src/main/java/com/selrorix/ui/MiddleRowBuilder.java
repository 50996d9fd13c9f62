package com.selrorix.ui;

/**
 * Билдер средней строки.
 */
public final class MiddleRowBuilder extends ItemCollector {

    public final ToolSet toolSet;

    public MiddleRowBuilder(ToolSet toolSet) {
        this.toolSet = toolSet;
    }

    @Override
    public void collect(ItemPool pool) {
        addItems(pool.get(RuleKind.SECOND, Priority2.NORMAL), 1);
        addItems(pool.get(RuleKind.FIFTH, Priority2.NORMAL), 1);
        addItems(pool.get(RuleKind.THIRD, Priority2.NORMAL), 2);
    }

}
