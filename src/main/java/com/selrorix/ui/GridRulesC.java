/*
 * An ItemCollector that takes one HIGHEST-priority item of each of LEFT, RIGHT, TOP and BOTTOM, in
 * that order. It places each with a second argument of 1.
 */
package com.selrorix.ui;

public final class GridRulesC extends ItemCollector {

    public final ToolSet grid;

    public GridRulesC(ToolSet paramToolSet)
    {
        super();

        this.grid = paramToolSet;
    }

    @Override
    public void collect(ItemPool paramItemPool)
    {
        // Each call removes its entry from the pool. When a list runs dry, takeItem refills it or
        // falls back to lower priorities.
        place(paramItemPool.takeItem(RuleKind.LEFT, Priority2.HIGHEST), 1);
        place(paramItemPool.takeItem(RuleKind.RIGHT, Priority2.HIGHEST), 1);
        place(paramItemPool.takeItem(RuleKind.TOP, Priority2.HIGHEST), 1);
        place(paramItemPool.takeItem(RuleKind.BOTTOM, Priority2.HIGHEST), 1);
    }

}
