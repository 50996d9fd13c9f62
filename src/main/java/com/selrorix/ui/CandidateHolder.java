/*
 * Holds an optional candidate list; when none has been set, getCandidates builds a fallback list
 * holding a single generated Genome.
 */
package com.selrorix.ui;

import java.util.List;

public final class CandidateHolder {
	public void setCandidates(final List candidates) {
		this.candidates = candidates;
	}

	public List getCandidates(final int n) {
		// With no candidates set, a new Genome is built on every call and never stored. For n = 4
		// the loop runs 16/4 = 4 times: addValues(0,4), (4,4), (8,4), (12,4). An n of 0 throws
		// ArithmeticException.
		if (this.candidates == null) {
			final Genome firstCandidate;
			firstCandidate = new Genome();
			for (int i = 0; i < 16 / n; ++i) {
				final Genome genome = firstCandidate;
				final int n2 = i * n;
				final int n3 = n;
				genome.addValues(n2, n3);
			}
			return CollectionUtils.arrayToList(new Genome[] { firstCandidate });
		}
		return this.candidates;
	}

	/**
	 * Null by default; TrainingSetBuilder gives one holder a ListTrimmer here.
	 */
	public ItemUpdater strategy;
	public List candidates;

	public CandidateHolder() {
		super();
		this.strategy = null;
	}
}
