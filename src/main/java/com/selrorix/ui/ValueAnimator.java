/*
 * Rewrites the offset of each currently selected note from the handler's source, reading the
 * bounds from the handler's low and high controls at run time. Any mode other than 1, 2 or 3
 * leaves notes unchanged.
 */
package com.selrorix.ui;

import java.util.Set;

public final class ValueAnimator extends RunnableTask {
	public final StepHandler handler;

	@Override
	public void execute() throws Exception {
		// mode 1: random value in range; modes 2 and 3: step through 4 or 8 levels by start time
		for (ClipRegion region : (Set<ClipRegion>) handler.source.getNotes().getSelectedNotes()) {
			if (handler.mode == 1) {
				region.setOffset(RandomUtil.randomBetween(((Number) handler.low.valueProperty.getValue()).intValue(),
						((Number) handler.high.valueProperty.getValue()).intValue()));
			} else if (handler.mode == 2 || handler.mode == 3) {
				int divisor = 4;
				if (handler.mode == 3) divisor = 8;
				
				// Example: low 0, high 90, mode 2, start 36 gives 36 / 12 = 3, 3 % 4 = 3, and 3 *
				// 90 / 3 = 90; start 12 gives 30. The product is taken before the integer
				// division.
				region.setOffset(((Number) handler.low.valueProperty.getValue()).intValue() + ((int) (region.getStartTime() / 12L % divisor) * (((Number) handler.high.valueProperty.getValue()).intValue() - ((Number) handler.low.valueProperty.getValue()).intValue()) / (divisor - 1)));
			}
		}
	}

	public ValueAnimator(StepHandler handler) {
		this.handler = handler;
	}
}
