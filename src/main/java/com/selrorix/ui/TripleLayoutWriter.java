/*
 * Collects three NORMAL-priority items from the pool, top, center and bottom; the center item gets
 * a span of 2 and the other two a span of 1.
 */
package com.selrorix.ui;

public final class TripleLayoutWriter extends ItemCollector {

    public final ToolSet toolSet;

    public TripleLayoutWriter(ToolSet ts) {
        toolSet = ts;
    }

    @Override
    public final void collect(final ItemPool p) {

        int topSpan = 1;
        collect(p.acquire(RuleKind.TOP, Priority2.NORMAL), topSpan);

        int centerSpan = 2;
        collect(p.acquire(RuleKind.CENTER, Priority2.NORMAL), centerSpan);

        int bottomSpan = 1;
        collect(p.acquire(RuleKind.BOTTOM, Priority2.NORMAL), bottomSpan);
    }
}
