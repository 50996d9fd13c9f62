/*
 * An ItemCollector that fetches UP, DOWN and CENTER at HIGHEST priority and passes weights[0],
 * weights[1] and weights[2] as their second arguments.
 */
package com.selrorix.ui;

public final class WeightedRule extends ItemCollector {
	public final ToolSet toolSet;
	public final int[] weights;

	public WeightedRule(final ToolSet toolSet, final int[] weights) {
		super();
		this.toolSet = toolSet;
		// The array is kept by reference and needs at least three entries, or collect throws
		// ArrayIndexOutOfBoundsException.
		this.weights = weights;
	}

	@Override
	public void collect(final ItemPool itemPool) {
		this.add(itemPool.fetch(RuleKind.UP, Priority2.HIGHEST), this.weights[0]);
		this.add(itemPool.fetch(RuleKind.DOWN, Priority2.HIGHEST), this.weights[1]);
		this.add(itemPool.fetch(RuleKind.CENTER, Priority2.HIGHEST), this.weights[2]);
	}
}
