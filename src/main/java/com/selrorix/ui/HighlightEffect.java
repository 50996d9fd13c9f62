package com.selrorix.ui;

public final class HighlightEffect extends ItemCollector
{
    public final ToolSet toolSet;

    @Override
    public void collect(final ItemPool op) {
        this.addRule(op.acquire(ItemType.CORE, Priority2.NORMAL), 2);
        this.addRule(op.acquire(ItemType.FRAME, Priority2.NORMAL), 1);
        this.addRule(op.acquire(ItemType.BASE, Priority2.NORMAL), 1);
    }
    
    public HighlightEffect(final ToolSet ts) {
        super();
        this.toolSet = ts;
    }
}
