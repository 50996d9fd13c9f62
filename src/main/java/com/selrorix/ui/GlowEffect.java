/*
 * Adds rules for four kinds, core, lens, frame and filter, each acquired from the pool at normal
 * priority and added with a second argument of 1.
 */
package com.selrorix.ui;

public final class GlowEffect extends ItemCollector
{
    public final ToolSet toolSet;

    public GlowEffect(final ToolSet ts) {
        super();
        this.toolSet = ts;
    }
    
    @Override
    public void collect(final ItemPool op) {
        this.addRule(op.acquire(RuleKind.CORE, Priority2.NORMAL), 1);
        this.addRule(op.acquire(RuleKind.LENS, Priority2.NORMAL), 1);
        this.addRule(op.acquire(RuleKind.FRAME, Priority2.NORMAL), 1);
        this.addRule(op.acquire(RuleKind.FILTER, Priority2.NORMAL), 1);
    }
}
