/*
 * Fills a layout by taking three items from the pool, each with default priority, and adding them
 * with the second arguments 1, 2 and 1.
 */
package com.selrorix.ui;

public final class LayoutBuilder extends ItemCollector {
   public final ToolSet toolSet;

   @Override
   public void collect(ItemPool pool) {
      this.add(pool.acquire(RuleKind.PRIMARY, Priority2.DEFAULT), 1);
      this.add(pool.acquire(RuleKind.SECONDARY, Priority2.DEFAULT), 2);
      this.add(pool.acquire(RuleKind.TERTIARY, Priority2.DEFAULT), 1);
   }

   public LayoutBuilder(ToolSet toolSet) {
      this.toolSet = toolSet;
   }
}
