/*
 * Assembles a list of TrainingSpec entries from random cell layouts, candidate holders and chunk
 * lists. build lays out the layouts, draws candidate segments from the second one, and builds
 * chunk lists from pairs of RuleKind through one shared PatternFinder. It then appends specs in a
 * fixed order: an optional header, a block per round and an optional tail. unscramble reverses a
 * character mask; the other four helpers return their argument as is.
 */
package com.selrorix.ui;

import java.util.ArrayList;
import java.util.List;

public final class TrainingSetBuilder {
	// Decodes a masked string from its end, alternating between two XOR keys.
	public static String unscramble(Object value) {
		final int n = (2 ^ 5) << 4 ^ (3 << 2 ^ 1);
		String s;
		s = (String) value;
		value = s;
		final int length;
		final char[] array = new char[length = ((String) value).length()];
		int n2;
		final int n3 = 3 ^ 5;
		// The walk starts at the last index and steps back two at a time, XORing the higher index
		// with n4 and the one below it with n3. An odd length therefore ends on n4 at index 0.
		int i = n2 = length - 1;
		final int n4 = (2 ^ 5) << 4 ^ (2 << 2 ^ 3);
		while (i >= 0) {
			final int n5;
			array[n5 = n2--] = (char) (((String) value).charAt(n5) ^ n4);
			if (n2 < 0) {
				break;
			}
			final int n6;
			final char c = ((String) value).charAt(n6 = n2--);
			i = n2;
			array[n6] = (char) (c ^ n3);
		}
		return new String(array);
	}

	public static List build(final ParamHolder paramHolder, final int n, final int rounds, final boolean addHeader, final boolean addPairs, final boolean addTail, final boolean addSparse) {
		final RandomParams randomParams;
		(randomParams = new RandomParams()).jitter = 0.9f;
		randomParams.thickness = 0.9f;
		randomParams.sizeBias = 0.5f;
		final CellLayout cellLayout;
		(cellLayout = new CellLayout(randomParams)).layout(n, null, null);
		final RandomParams randomParams2;
		(randomParams2 = new RandomParams()).jitter = 0.9f;
		randomParams2.thickness = 0.9f;
		randomParams2.sizeBias = 0.8f;
		final CellLayout cellLayout2;
		(cellLayout2 = new CellLayout(randomParams2)).layout(n, null, null);
		final RandomParams randomParams3;
		(randomParams3 = new RandomParams()).jitter = 0.5f;
		new CellLayout(randomParams3).layout(n, null, null);
		final ArrayList list = new ArrayList();
		// The first holder never gets candidates, so its getCandidates falls back to a generated
		// Genome. The second takes candidates, and the third takes candidates2 plus a ListTrimmer
		// strategy.
		final CandidateHolder candidateHolder = new CandidateHolder();
		final CandidateHolder candidateHolder2 = new CandidateHolder();
		final CandidateHolder candidateHolder3 = new CandidateHolder();
		candidateHolder3.strategy = new ListTrimmer();
		final ArrayList candidates = new ArrayList();
		final ArrayList candidates2 = new ArrayList();
		int i = 0;
		// The bound is redrawn on every test, so the number of passes depends on successive draws.
		// Pass i takes the i-th segment of each side and group that has one.
		while (i < RandomUtil.nextInRange(1, 2)) {
			final ArrayList groups = new ArrayList();
			CollectionUtils.addAllVarargs(groups, cellLayout2.sides);
			CollectionUtils.addAllVarargs(groups, cellLayout2.groups);
			final ArrayList collection = new ArrayList();
			for (final VariationSequence glyphGroup : (List<VariationSequence>) groups) {
				if (glyphGroup.segments.size() > i) {
					collection.add(glyphGroup.segments.get(i));
				}
			}
			// candidates receives a pick even from an empty collection, while candidates2 grows
			// only when there is something to pick, so the two lists can differ in length.
			candidates.add(RandomUtil.pickOne(collection));
			if (collection.size() > 0) {
				candidates2.add(RandomUtil.pickOne(collection));
			}
			++i;
		}
		candidateHolder2.setCandidates(candidates);
		candidateHolder3.setCandidates(candidates2);
		// This one PatternFinder backs six fresh ItemPools, one per chunk list.
		final PatternFinder patternFinder = new PatternFinder(paramHolder);
		final GcPair gcPair;
		gcPair = new GcPair(RuleKind.DOWN, RuleKind.UP);
		final GcPair gcPair2 = new GcPair(RuleKind.LEFT, RuleKind.UP);
		final GcPair gcPair3 = new GcPair(RuleKind.LEFT, RuleKind.CENTER);
		final GcPair gcPair4 = new GcPair(RuleKind.UP, RuleKind.LEFT);
		final GcPair gcPair5 = new GcPair(RuleKind.UP, RuleKind.CENTER);
		final RuleKind up = RuleKind.UP;
		final ItemPool itemPool = new ItemPool(patternFinder, 0, true);
		// list2 comes from buildChunks with 2 from DOWN to UP, list3 with 3 from LEFT to UP, list4
		// with 3 from LEFT to CENTER, and list6 with 4 from UP to CENTER. list5 (UP then LEFT) and
		// list8 (UP alone) are built by hand from ChunkSegments.
		final List list2 = SequenceBuilder.buildChunks(itemPool, 2, gcPair.first, gcPair.second);
		final ItemPool itemPool2 = new ItemPool(patternFinder, 0, true);
		final List list3 = SequenceBuilder.buildChunks(itemPool2, 3, gcPair2.first, gcPair2.second);
		final ItemPool itemPool3 = new ItemPool(patternFinder, 0, true);
		final List list4 = SequenceBuilder.buildChunks(itemPool3, 3, gcPair3.first, gcPair3.second);
		final ItemPool itemPool4 = new ItemPool(patternFinder, 0, true);
		final List list5 = CollectionUtils.arrayToList(new ChunkSegment[] { new ChunkSegment(itemPool4.fetch(gcPair4.first, Priority2.HIGHEST), 1), new ChunkSegment(itemPool4.fetch(gcPair4.second, Priority2.HIGHEST), 1) });
		final ItemPool itemPool5 = new ItemPool(patternFinder, 0, true);
		final List list6 = SequenceBuilder.buildChunks(itemPool5, 4, gcPair5.first, gcPair5.second);
		final ItemPool itemPool6 = new ItemPool(patternFinder, 0, true);
		final List list8 = CollectionUtils.arrayToList(new ChunkSegment[] { new ChunkSegment(itemPool6.fetch(up, Priority2.HIGHEST), 1) });
		if (addHeader) {
			// The header uses first argument 8 with cellLayout2 and list2, a four-zero int array
			// and only the first two holders.
			list.add(new TrainingSpec(8, true, true, 0.5f, cellLayout2, new GridSpec(16, new int[] { 0, 0, 0, 0 }), list2, new CandidateHolder[] { candidateHolder, candidateHolder2, null }));
		}
		int round = 0;
		// Each round appends two main specs, plus two more with addPairs and one with addSparse.
		// With rounds = 3 and every flag set, the list holds 1 + 3 × 5 + 2 = 18 specs; rounds of 0
		// or less skips the block.
		while (round < rounds) {
			if (addPairs) {
				list.add(new TrainingSpec(4, true, true, 0.0f, cellLayout, new GridSpec(16, new int[] { 0, 0, 0, 0 }), list3, new CandidateHolder[] { candidateHolder, null, candidateHolder3 }));
				list.add(new TrainingSpec(4, true, true, 0.5f, cellLayout, new GridSpec(16, (int[]) RandomUtil.pickFromArray(new int[][] {})), list4, new CandidateHolder[] { candidateHolder, null, candidateHolder3 }));
			}
			final List list9 = CollectionUtils.arrayToList(new int[][] {});
			list.add(new TrainingSpec(4, true, true, 1.0f, cellLayout, new GridSpec(16, (int[]) RandomUtil.pickOne(list9)), list5, new CandidateHolder[] { candidateHolder, candidateHolder2, candidateHolder3 }));
			list.add(new TrainingSpec(4, true, true, 1.0f, cellLayout, new GridSpec(16, (int[]) RandomUtil.pickOne(list9)), list6, new CandidateHolder[] { candidateHolder, candidateHolder2, candidateHolder3 }));
			// The sparse spec uses a GridSpec of 8 instead of 16, sets the third flag to false and
			// passes only the third holder.
			if (addSparse) {
				list.add(new TrainingSpec(4, true, false, 0.8f, cellLayout2, new GridSpec(8, (int[]) RandomUtil.pickFromArray(new int[][] {})), list2, new CandidateHolder[] { null, null, candidateHolder3 }));
			}
			++round;
		}
		if (addTail) {
			// The tail adds two specs with first argument 2 over list8; the second also clears the
			// second flag and passes no holders.
			list.add(new TrainingSpec(2, true, false, 0.5f, cellLayout2, new GridSpec(16, (int[]) RandomUtil.pickFromArray(new int[][] {})), list8, new CandidateHolder[] { null, null, candidateHolder3 }));
			list.add(new TrainingSpec(2, false, false, 0.5f, cellLayout2, new GridSpec(16, (int[]) RandomUtil.pickFromArray(new int[][] {})), list8, new CandidateHolder[] { null, null, null }));
		}
		return list;
	}

	/**
	 * translate, decode, decodeText and name each return their argument unchanged.
	 */
	public static String translate(String s) {
		return s;
	}

	public static String decode(String s) {
		return s;
	}

	public static String decodeText(String s) {
		return s;
	}

	public static String name(String s) {
		return s;
	}
}
