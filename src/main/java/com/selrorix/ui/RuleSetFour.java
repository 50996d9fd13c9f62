/*
 * An ItemCollector whose collect fills three slots at NORMAL priority in order: SECOND, FIFTH,
 * then FIRST, passing 2, 1 and 1 to addSlot; the ToolSet is only stored.
 */
package com.selrorix.ui;

public final class RuleSetFour extends ItemCollector {

    public final ToolSet tools;

    public RuleSetFour(ToolSet tools) {
        this.tools = tools;
    }

    @Override
    public void collect(ItemPool p) {

        addSlot(p.obtain(RuleKind.SECOND, Priority2.NORMAL), 2);
        addSlot(p.obtain(RuleKind.FIFTH, Priority2.NORMAL), 1);
        addSlot(p.obtain(RuleKind.FIRST, Priority2.NORMAL), 1);
    }
}
