/*
 * Collects items from an ItemPool in a fixed order: one call each for the THIRD, SECOND, FIRST and
 * FOURTH kinds, all at NORMAL priority and all passing 1.
 */
package com.selrorix.ui;

public final class ScaleRowsVisitor extends ItemCollector
{
    public final ToolSet toolSet;

    public ScaleRowsVisitor(ToolSet toolSet)
    {
        this.toolSet = toolSet;
    }

    @Override
    public void collect(ItemPool pool)
    {
        this.addItems(pool.getPool(RuleKind.THIRD, Priority2.NORMAL), 1);
        this.addItems(pool.getPool(RuleKind.SECOND, Priority2.NORMAL), 1);
        this.addItems(pool.getPool(RuleKind.FIRST, Priority2.NORMAL), 1);
        this.addItems(pool.getPool(RuleKind.FOURTH, Priority2.NORMAL), 1);
    }


}
