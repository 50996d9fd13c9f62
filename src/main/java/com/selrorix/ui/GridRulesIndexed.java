/*
 * An ItemCollector that takes one HIGHEST-priority LEFT, MIDDLE and TOP item. It places them with
 * second arguments read from a caller-supplied weights array.
 */
package com.selrorix.ui;

public final class GridRulesIndexed extends ItemCollector {

    public final ToolSet grid;

    /**
     * Only indices 0, 1 and 2 are read, so the array needs at least three entries; a shorter one
     * throws ArrayIndexOutOfBoundsException in collect.
     */
    public final int[] weights;

    public GridRulesIndexed(ToolSet paramToolSet, int[] paramArrayOfInt) {
        super();
        grid = paramToolSet;
        weights = paramArrayOfInt;
    }

    @Override
    public void collect(ItemPool paramItemPool) {
        place(paramItemPool.takeItem(RuleKind.LEFT, Priority2.HIGHEST), weights[0]);
        place(paramItemPool.takeItem(RuleKind.MIDDLE, Priority2.HIGHEST), weights[1]);
        place(paramItemPool.takeItem(RuleKind.TOP, Priority2.HIGHEST), weights[2]);
    }
}
