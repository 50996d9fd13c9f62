/*
 * An ItemCollector whose collect fills four slots at NORMAL priority in order, FOURTH, FOURTH,
 * THIRD and FIFTH, passing 1 to addSlot each time; the ToolSet is only stored.
 */
package com.selrorix.ui;

public final class RuleSetSix extends ItemCollector {

    public final ToolSet tools;

    @Override
    public void collect(ItemPool p) {
        addSlot(p.obtain(RuleKind.FOURTH, Priority2.NORMAL), 1);
        addSlot(p.obtain(RuleKind.FOURTH, Priority2.NORMAL), 1);
        addSlot(p.obtain(RuleKind.THIRD, Priority2.NORMAL), 1);
        addSlot(p.obtain(RuleKind.FIFTH, Priority2.NORMAL), 1);
    }

    public RuleSetSix(ToolSet tools) {
        this.tools = tools;
    }

}
