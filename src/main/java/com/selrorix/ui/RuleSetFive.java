/*
 * An ItemCollector whose collect fills three slots at NORMAL priority in order: THIRD, THIRD, then
 * FIRST, passing 1, 1 and 2 to addSlot; the ToolSet is only stored.
 */
package com.selrorix.ui;

public final class RuleSetFive extends ItemCollector {

    public final ToolSet tools;

    public RuleSetFive(ToolSet tools) {
        this.tools = tools;
    }

    @Override
    public void collect(ItemPool p) {
        addSlot(p.obtain(RuleKind.THIRD, Priority2.NORMAL), 1);
        addSlot(p.obtain(RuleKind.THIRD, Priority2.NORMAL), 1);
        addSlot(p.obtain(RuleKind.FIRST, Priority2.NORMAL), 2);
    }
}
