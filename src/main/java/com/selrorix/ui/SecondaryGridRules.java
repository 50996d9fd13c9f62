/*
 * Item collector that takes two header items and one body item, all at NORMAL priority, from the
 * ItemPool; the body item is added with 2 and each header with 1.
 */
package com.selrorix.ui;

public final class SecondaryGridRules extends ItemCollector
{
    public final ToolSet toolSet;
    
    public SecondaryGridRules(final ToolSet toolSet) {
        this.toolSet = toolSet;
    }
    
    @Override
    public void collect(final ItemPool itemCatalog) {
        this.add(itemCatalog.take(RuleKind.HEADER, Priority2.NORMAL), 1);
        this.add(itemCatalog.take(RuleKind.HEADER, Priority2.NORMAL), 1);
        this.add(itemCatalog.take(RuleKind.BODY, Priority2.NORMAL), 2);
    }
}
