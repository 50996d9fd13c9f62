/*
 * Collects four NORMAL-priority items from the pool in the order left, center, right, bottom, each
 * with a span of 1.
 */
package com.selrorix.ui;

public final class QuadLayoutWriter extends ItemCollector {

    public final ToolSet toolSet;

    public QuadLayoutWriter(ToolSet ts) {
        toolSet = ts;
    }

    @Override
    public final void collect(final ItemPool p) {

        collect(p.acquire(RuleKind.LEFT, Priority2.NORMAL), 1);
        collect(p.acquire(RuleKind.CENTER, Priority2.NORMAL), 1);
        collect(p.acquire(RuleKind.RIGHT, Priority2.NORMAL), 1);
        collect(p.acquire(RuleKind.BOTTOM, Priority2.NORMAL), 1);
    }
}
