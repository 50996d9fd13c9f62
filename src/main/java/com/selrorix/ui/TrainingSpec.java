/*
 * Holds final fields for a bar count, scoring and chord flags, a density, a cell layout, a grid
 * spec, a segment list and candidate holders, all set by the constructor.
 */
package com.selrorix.ui;

import java.util.List;

public final class TrainingSpec {
	public final int bars;
	public final boolean scored;
	public final boolean withChords;
	public final float density;
	public final CellLayout layout;
	public final GridSpec grid;
	public final List segments;
	public final CandidateHolder[] candidates;

	public TrainingSpec(int bars, boolean scored, boolean withChords, float density, CellLayout layout, GridSpec grid,
			List segments, CandidateHolder[] candidates) {
		this.bars = bars;
		this.scored = scored;
		this.withChords = withChords;
		this.density = density;
		this.layout = layout;
		this.grid = grid;
		// The list and array are kept as given, so later changes made through other references
		// show here.
		this.segments = segments;
		this.candidates = candidates;
	}
}
