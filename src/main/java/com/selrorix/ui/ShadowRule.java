/*
 * Given a ToolSet, this rule acquires high-priority top, bottom, left and right entries from a
 * pool and collects each one with a count of 1.
 */
package com.selrorix.ui;

public final class ShadowRule extends ItemCollector {
  public final ToolSet toolSet;
    @Override
    public void collect(ItemPool pool) {
        collect(pool.acquire(RuleKind.TOP, Priority2.HIGH), 1);
        collect(pool.acquire(RuleKind.BOTTOM, Priority2.HIGH), 1);
        collect(pool.acquire(RuleKind.LEFT, Priority2.HIGH), 1);
        collect(pool.acquire(RuleKind.RIGHT, Priority2.HIGH), 1);
    }
    public ShadowRule(ToolSet toolSet) {
    this.toolSet = toolSet;
  }
}
