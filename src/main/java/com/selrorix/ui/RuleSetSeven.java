/*
 * An ItemCollector whose collect fills three slots at NORMAL priority in order: FOURTH, FOURTH,
 * then FIFTH, passing 2, 1 and 1 to addSlot; the ToolSet is only stored.
 */
package com.selrorix.ui;

public final class RuleSetSeven extends ItemCollector {

    public final ToolSet tools;

    @Override
    public void collect(ItemPool p) {
        addSlot(p.obtain(RuleKind.FOURTH, Priority2.NORMAL), 2);
        addSlot(p.obtain(RuleKind.FOURTH, Priority2.NORMAL), 1);
        addSlot(p.obtain(RuleKind.FIFTH, Priority2.NORMAL), 1);
    }

    public RuleSetSeven(ToolSet tools) {
        this.tools = tools;
    }
}
