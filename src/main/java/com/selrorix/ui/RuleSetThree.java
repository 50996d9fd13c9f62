/*
 * An ItemCollector whose collect fills four slots at NORMAL priority in order, FIRST, SECOND,
 * THIRD and FIFTH, passing 1 to addSlot each time; the ToolSet is only stored.
 */
package com.selrorix.ui;

public final class RuleSetThree extends ItemCollector {

    public final ToolSet tools;

    @Override
    public void collect(ItemPool p) {
        addSlot(p.obtain(RuleKind.FIRST, Priority2.NORMAL), 1);
        addSlot(p.obtain(RuleKind.SECOND, Priority2.NORMAL), 1);
        addSlot(p.obtain(RuleKind.THIRD, Priority2.NORMAL), 1);
        addSlot(p.obtain(RuleKind.FIFTH, Priority2.NORMAL), 1);
    }

    public RuleSetThree(ToolSet tools) {
        this.tools = tools;
    }
}
