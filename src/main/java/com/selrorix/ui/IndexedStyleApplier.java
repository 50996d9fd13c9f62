/*
 * Collects one EXTRA, one INNER and one OUTER item at normal priority. It passes levels[0],
 * levels[1] and levels[2] to add, so levels needs at least three entries.
 */
package com.selrorix.ui;

public final class IndexedStyleApplier extends ItemCollector {
	public final ToolSet toolSet;
	public final int[] levels;
	public IndexedStyleApplier(ToolSet toolSet, int[] levels) {
		this.toolSet = toolSet;
		this.levels = levels;
	}

	@Override
	public void collect(ItemPool pool) {

		add(pool.take(RuleKind.EXTRA, Priority2.NORMAL), levels[0]);
		add(pool.take(RuleKind.INNER, Priority2.NORMAL), levels[1]);
		add(pool.take(RuleKind.OUTER, Priority2.NORMAL), levels[2]);
	}	
}
