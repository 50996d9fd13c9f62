package com.selrorix.ui;

/**
 * Генератор верхней строки.
 */
public final class TopRowBuilder extends ItemCollector {

    public final ToolSet toolSet;

    public TopRowBuilder(ToolSet toolSet) {
        this.toolSet = toolSet;
    }

    @Override
    public void collect(ItemPool pool) {
        addItems(pool.get(RuleKind.FIRST, Priority2.NORMAL), 1);
        addItems(pool.get(RuleKind.SECOND, Priority2.NORMAL), 1);
        addItems(pool.get(RuleKind.THIRD, Priority2.NORMAL), 2);
    }

}
