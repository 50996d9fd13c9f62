/*
 * Draws rule kinds from a weighted pool without replacement. Gamma starts with two copies and each
 * other kind with one, and constructor exclusions remove a copy up front. pick gathers the kinds
 * with weight left, passes them with its own exclusions to RandomUtil.pickExcluding, and consumes
 * one copy of the kind returned.
 */
package com.selrorix.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WeightedPicker {
	//////////////////////////////////////////
	// Public
	//
	public void decrement(RuleKind k) {
		// A kind missing from the map makes get return null, and unboxing it throws; a weight may
		// drop below zero, which only keeps that kind out of later picks.
		weights.put(k, weights.get(k) - 1);
	}

	public RuleKind pick(RuleKind... exclusions) {
		final List<RuleKind> candidates = new ArrayList<>();
		for(RuleKind k: weights.keySet()) {
			if (weights.get(k) > 0) {
				candidates.add(k);
			}
		}
		// Candidates are kinds with weight above zero; for example, one gamma pick lowers gamma
		// from 2 to 1 so it stays eligible, while a picked alpha drops to 0 and is left out
		// afterwards.
		RuleKind retVal = (RuleKind) RandomUtil.pickExcluding(candidates, (Object[]) exclusions);
		decrement(retVal);
		return retVal;
	}
	
	public WeightedPicker(RuleKind... exclusions) {
		weights.put(RuleKind.ALPHA, 1);
		weights.put(RuleKind.BETA, 1);
		weights.put(RuleKind.GAMMA, 2);
		weights.put(RuleKind.DELTA, 1);
		weights.put(RuleKind.EPSILON, 1);

		for (RuleKind e : exclusions) {
			decrement(e);
		}
	}


	public Map <RuleKind, Integer> weights = new HashMap<>();
}
