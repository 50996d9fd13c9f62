/*
 * Adds three rules acquired from the pool at normal priority: core with a second argument of 2,
 * then frame and base with 1.
 */
package com.selrorix.ui;

public final class HighlightEffect extends ItemCollector
{
    public final ToolSet toolSet;

    @Override
    public void collect(final ItemPool op) {
        this.addRule(op.acquire(RuleKind.CORE, Priority2.NORMAL), 2);
        this.addRule(op.acquire(RuleKind.FRAME, Priority2.NORMAL), 1);
        this.addRule(op.acquire(RuleKind.BASE, Priority2.NORMAL), 1);
    }
    
    public HighlightEffect(final ToolSet ts) {
        super();
        this.toolSet = ts;
    }
}
