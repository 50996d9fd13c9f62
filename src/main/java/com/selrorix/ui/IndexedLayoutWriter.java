/*
 * Collects three NORMAL-priority items from the pool, for the left, center and bottom rules, and
 * adds each with its own offset from the supplied array.
 */
package com.selrorix.ui;

public final class IndexedLayoutWriter extends ItemCollector {

    public final ToolSet toolSet;
    public final int[] offsets;

    public IndexedLayoutWriter(ToolSet ts, final int[] os) {
        toolSet = ts;
        offsets = os;
    }

    @Override
    public final void collect(final ItemPool p) {

        // offsets must hold at least three entries: index 0 goes with LEFT, 1 with CENTER and 2
        // with BOTTOM.
        add(p.acquire(RuleKind.LEFT, Priority2.NORMAL), offsets[0]);
        add(p.acquire(RuleKind.CENTER, Priority2.NORMAL), offsets[1]);
        add(p.acquire(RuleKind.BOTTOM, Priority2.NORMAL), offsets[2]);
    }
}
