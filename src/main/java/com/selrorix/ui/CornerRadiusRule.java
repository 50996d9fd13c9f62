/*
 * Given a ToolSet, this rule acquires high-priority entries from a pool: left twice (passing 2,
 * then 1) and center once (passing 1).
 */
package com.selrorix.ui;

public final class CornerRadiusRule extends ItemCollector {
  public final ToolSet toolSet;
    @Override
    public void collect(ItemPool pool) {
        collect(pool.acquire(RuleKind.LEFT, Priority2.HIGH), 2);
        collect(pool.acquire(RuleKind.LEFT, Priority2.HIGH), 1);
        collect(pool.acquire(RuleKind.CENTER, Priority2.HIGH), 1);
    }
    public CornerRadiusRule(ToolSet toolSet) {
    this.toolSet = toolSet;
  }
}
