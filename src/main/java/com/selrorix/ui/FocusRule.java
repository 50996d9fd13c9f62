/*
 * Given a ToolSet, this rule acquires high-priority left, center and right entries from a pool,
 * passing 2 for center and 1 for each side.
 */
package com.selrorix.ui;

public final class FocusRule extends ItemCollector {
  public final ToolSet toolSet;
    @Override
    public void collect(ItemPool pool) {
        collect(pool.acquire(RuleKind.LEFT, Priority2.HIGH), 1);
        collect(pool.acquire(RuleKind.CENTER, Priority2.HIGH), 2);
        collect(pool.acquire(RuleKind.RIGHT, Priority2.HIGH), 1);
    }
    public FocusRule(ToolSet toolSet) {
    this.toolSet = toolSet;
  }
}
