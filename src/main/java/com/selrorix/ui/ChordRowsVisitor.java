/*
 * Collects items from an ItemPool in a fixed order: the FIRST/NORMAL pool twice, passed with 2 and
 * then 1, and then the SECOND/NORMAL pool with 1.
 */
package com.selrorix.ui;

public final class ChordRowsVisitor extends ItemCollector
{
    public final ToolSet toolSet;

    public ChordRowsVisitor(ToolSet toolSet)
    {
        this.toolSet = toolSet;
    }

    @Override
    public void collect(ItemPool pool)
    {
        this.addItems(pool.getPool(RuleKind.FIRST, Priority2.NORMAL), 2);
        this.addItems(pool.getPool(RuleKind.FIRST, Priority2.NORMAL), 1);
        this.addItems(pool.getPool(RuleKind.SECOND, Priority2.NORMAL), 1);
    }
}
