/*
 * Turns a leading and a trailing RuleKind into an ordered run of chunks. sequenceFor builds the
 * list of kinds: the lead comes first and, from length 2 up, the tail comes last, while for
 * lengths 3 and 4 the middle kinds come from a WeightedPicker built from both ends or from a fixed
 * random choice. buildChunks then draws a layout of counts at random, looks each kind up in the
 * ItemPool at NORMAL priority and pairs item and count in a ChunkSegment. Unsupported lengths or
 * kind pairs end in a RuntimeException.
 */
package com.selrorix.ui;

import java.util.ArrayList;
import java.util.List;

public final class SequenceBuilder {
	/**
	 * Returns min ChunkSegments in lineup order, one per kind from sequenceFor, each with the
	 * count at the same position of the chosen layout. Every layout's counts add up to 4 whatever
	 * min is; e.g. min 3, lead LONG, tail MEDIUM and layout {2, 1, 1} gives LONG x2, the middle
	 * kind x1, MEDIUM x1.
	 */
	public static List buildChunks(ItemPool pool, int min, RuleKind lead, RuleKind tail) {
		List chunks = new ArrayList();
		// Called before the min checks, so a kind pair or length that sequenceFor does not handle
		// throws from there; min 1 passes sequenceFor but matches no branch below and ends at the
		// empty-list check.
		List lineup = sequenceFor(lead, tail, min);
		int[][] layouts;
		int[] layout;

		// Each branch reads exactly min entries from lineup and layout, which is why every layout
		// array here has min elements; a shorter layout would throw
		// ArrayIndexOutOfBoundsException.
		if (min == 2) {
			layouts = new int[][] {
					new int[] {2, 2}
			};
			// layouts.length - 1 is 0 here, so the bounds passed are 0 and 0 and {2, 2} is the
			// single layout on offer.
			layout = layouts[RandomUtil.nextInRange(0, layouts.length - 1)];
			chunks.add(new ChunkSegment(pool.itemFor((RuleKind) lineup.get(0), Priority2.NORMAL), layout[0]));
			chunks.add(new ChunkSegment(pool.itemFor((RuleKind) lineup.get(1), Priority2.NORMAL), layout[1]));
		} else if (min == 3) {
			// {1, 1, 2} is listed twice, so it holds two of the three index slots and {2, 1, 1}
			// one; removing the duplicate changes how often each layout comes up.
			layouts = new int[][] {
					new int[] {1, 1, 2},
					new int[] {2, 1, 1},
					new int[] {1, 1, 2}
			};
			layout = layouts[RandomUtil.nextInRange(0, layouts.length - 1)];
			chunks.add(new ChunkSegment(pool.itemFor((RuleKind) lineup.get(0), Priority2.NORMAL), layout[0]));
			chunks.add(new ChunkSegment(pool.itemFor((RuleKind) lineup.get(1), Priority2.NORMAL), layout[1]));
			chunks.add(new ChunkSegment(pool.itemFor((RuleKind) lineup.get(2), Priority2.NORMAL), layout[2]));
		} else if (min == 4) {
			// noinspection PointlessArithmeticExpression
			layouts = new int[][] {
					new int[] {1 * 1, 1 * 1, 1 * 1, 1 * 1}
			};
			// All four counts are 1 (1 * 1 each), one per kind in the lineup.
			layout = layouts[RandomUtil.nextInRange(0, layouts.length - 1)];
			chunks.add(new ChunkSegment(pool.itemFor((RuleKind) lineup.get(0), Priority2.NORMAL), layout[0]));
			chunks.add(new ChunkSegment(pool.itemFor((RuleKind) lineup.get(1), Priority2.NORMAL), layout[1]));
			chunks.add(new ChunkSegment(pool.itemFor((RuleKind) lineup.get(2), Priority2.NORMAL), layout[2]));
			chunks.add(new ChunkSegment(pool.itemFor((RuleKind) lineup.get(3), Priority2.NORMAL), layout[3]));
		}

		// Empty only when min matched none of 2, 3 and 4 after sequenceFor returned, as for min 1;
		// the exception carries no message.
		if (chunks.isEmpty())
			throw new RuntimeException();

		return chunks;
	}


	/**
	 * Builds the ordered kind list for min slots: rhythm first, harmonies last from min 2 up, and
	 * min - 2 middle kinds chosen per (rhythm, harmonies) pair. Each case makes a new
	 * WeightedPicker from rhythm and harmonies, and the kinds passed to pick vary by case and are
	 * interpreted by WeightedPicker. Values of min other than 1 to 4, or a rhythm or harmonies
	 * kind with no branch, end at the final throw.
	 */
	public static List sequenceFor(RuleKind rhythm, RuleKind harmonies, int min) {
		// Lengths 1 and 2 need no middle slots, so they return without looking at the kinds; min 1
		// leaves harmonies out entirely.
		if (min == 1) {
			return CollectionUtils.arrayToList(new RuleKind[] {rhythm});
		} else if (min == 2) {
			return CollectionUtils.arrayToList(new RuleKind[] {rhythm, harmonies});

		} else if (rhythm == RuleKind.LONG) {
			if (harmonies == RuleKind.REST) {
				if (min == 3) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(RuleKind.TINY), harmonies});
				} else if (min == 4) {
					// One of two min 4 cases without a WeightedPicker (the other is TINY then
					// SHORT): one of three fixed lists whose middle pair is SHORT-SHORT,
					// SHORT-MEDIUM or MEDIUM-SHORT, chosen by RandomUtil.pickFromArray.
					return (List) RandomUtil.pickFromArray(new List[] {
							CollectionUtils.arrayToList(new RuleKind[] {rhythm, RuleKind.SHORT, RuleKind.SHORT, harmonies}),
							CollectionUtils.arrayToList(new RuleKind[] {rhythm, RuleKind.SHORT, RuleKind.MEDIUM, harmonies}),
							CollectionUtils.arrayToList(new RuleKind[] {rhythm, RuleKind.MEDIUM, RuleKind.SHORT, harmonies}),
					});
				}
			} else if (harmonies == RuleKind.TINY) {
				if (min == 3) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(RuleKind.REST), harmonies});
				} else if (min == 4) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					// Java evaluates the array initializer left to right, so the first pick call
					// fills middle slot 1 and the second fills slot 2.
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(), wp.pick(RuleKind.REST), harmonies});
				}
			} else if (harmonies == RuleKind.LONG) {
				if (min == 3) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(RuleKind.REST), harmonies});
				} else if (min == 4) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(RuleKind.REST), wp.pick(RuleKind.REST), harmonies});
				}
			} else if (harmonies == RuleKind.MEDIUM) {
				if (min == 3) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(), harmonies});
				} else if (min == 4) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(RuleKind.REST), wp.pick(RuleKind.TINY), harmonies});
				}
			} else if (harmonies == RuleKind.SHORT) {
				if (min == 3) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(RuleKind.REST), harmonies});
				} else if (min == 4) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(RuleKind.REST, RuleKind.SHORT), wp.pick(RuleKind.TINY, RuleKind.MEDIUM, RuleKind.REST), harmonies});
				}
			}
		} else if (rhythm == RuleKind.SHORT) {
			if (harmonies == RuleKind.REST) {
				if (min == 3) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(RuleKind.TINY, RuleKind.MEDIUM), harmonies});
				} else if (min == 4) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(), wp.pick(RuleKind.TINY, RuleKind.MEDIUM), harmonies});
				}
			} else if (harmonies == RuleKind.TINY) {
				if (min == 3) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(), harmonies});
				} else if (min == 4) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(RuleKind.SHORT), wp.pick(RuleKind.MEDIUM, RuleKind.REST, RuleKind.LONG), harmonies});
				}
			} else if (harmonies == RuleKind.LONG) {
				if (min == 3) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(RuleKind.REST), harmonies});
				} else if (min == 4) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(RuleKind.REST, RuleKind.SHORT), wp.pick(RuleKind.REST), harmonies});
				}
			} else if (harmonies == RuleKind.MEDIUM) {
				if (min == 3) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(), harmonies});
				} else if (min == 4) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(RuleKind.REST), wp.pick(RuleKind.TINY), harmonies});
				}
			} else if (harmonies == RuleKind.SHORT) {
				if (min == 3) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(RuleKind.TINY, RuleKind.MEDIUM), harmonies});
				} else if (min == 4) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(), wp.pick(RuleKind.TINY, RuleKind.MEDIUM), harmonies});
				}
			}

		} else if (rhythm == RuleKind.TINY) {
			if (harmonies == RuleKind.REST) {
				if (min == 3) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(), harmonies});
				} else if (min == 4) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(), wp.pick(), harmonies});
				}
			} else if (harmonies == RuleKind.TINY) {
				if (min == 3) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(RuleKind.REST), harmonies});
				} else if (min == 4) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(RuleKind.REST), wp.pick(RuleKind.REST), harmonies});
				}
			} else if (harmonies == RuleKind.LONG) {
				if (min == 3) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(RuleKind.MEDIUM), harmonies});
				} else if (min == 4) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(), wp.pick(RuleKind.MEDIUM), harmonies});
				}
			} else if (harmonies == RuleKind.MEDIUM) {
				if (min == 3) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(RuleKind.REST), harmonies});
				} else if (min == 4) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(RuleKind.REST), wp.pick(), harmonies});
				}
			} else if (harmonies == RuleKind.SHORT) {
				if (min == 3) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(), harmonies});
				} else if (min == 4) {
					// one of three fixed middle pairs, chosen at random
					int choice = RandomUtil.nextInRange(0, 2);
					// choice picks the middle pair: 0 gives LONG, SHORT; 1 gives MEDIUM, REST; 2
					// gives LONG, REST. A value outside 0 to 2 matches none of these ifs and falls
					// to the final throw.
					if (choice == 0) {
						return CollectionUtils.arrayToList(new RuleKind[] {rhythm, RuleKind.LONG, RuleKind.SHORT, harmonies});
					}
					if (choice == 1) {
						return CollectionUtils.arrayToList(new RuleKind[] {rhythm, RuleKind.MEDIUM, RuleKind.REST, harmonies});
					}
					if (choice == 2) {
						return CollectionUtils.arrayToList(new RuleKind[] {rhythm, RuleKind.LONG, RuleKind.REST, harmonies});
					}
				}
			}
		} else if (rhythm == RuleKind.MEDIUM) {
			if (harmonies == RuleKind.REST) {
				if (min == 3) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(), harmonies});
				} else if (min == 4) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(), wp.pick(), harmonies});
				}
			} else if (harmonies == RuleKind.TINY) {
				if (min == 3) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(RuleKind.REST), harmonies});
				} else if (min == 4) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(), wp.pick(RuleKind.REST), harmonies});
				}
			} else if (harmonies == RuleKind.LONG) {
				if (min == 3) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(RuleKind.REST), harmonies});
				} else if (min == 4) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(), wp.pick(RuleKind.REST), harmonies});
				}
			} else if (harmonies == RuleKind.MEDIUM) {
				if (min == 3) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(), harmonies});
				} else if (min == 4) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(), wp.pick(), harmonies});
				}
			} else if (harmonies == RuleKind.SHORT) {
				if (min == 3) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(RuleKind.REST, RuleKind.TINY), harmonies});
				} else if (min == 4) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(), wp.pick(RuleKind.REST, RuleKind.TINY), harmonies});
				}
			}
		} else if (rhythm == RuleKind.REST) {
			if (harmonies == RuleKind.MEDIUM) {
				if (min == 3) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(RuleKind.SHORT), harmonies});
				} else if (min == 4) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(), wp.pick(RuleKind.SHORT), harmonies});
				}
			} else if (harmonies == RuleKind.TINY) {
				if (min == 3) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(RuleKind.MEDIUM), harmonies});
				} else if (min == 4) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(RuleKind.MEDIUM), wp.pick(RuleKind.MEDIUM), harmonies});
				}
			} else if (harmonies == RuleKind.LONG) {
				if (min == 3) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(RuleKind.MEDIUM, RuleKind.TINY), harmonies});
				} else if (min == 4) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(RuleKind.MEDIUM, RuleKind.TINY), wp.pick(RuleKind.MEDIUM), harmonies});
				}
			} else if (harmonies == RuleKind.SHORT) {
				if (min == 3) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(RuleKind.MEDIUM), harmonies});
				} else if (min == 4) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(RuleKind.MEDIUM), wp.pick(RuleKind.MEDIUM), harmonies});
				}
			} else if (harmonies == RuleKind.REST) {
				if (min == 3) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(RuleKind.TINY), harmonies});
				} else if (min == 4) {
					WeightedPicker wp = new WeightedPicker(rhythm, harmonies);
					return CollectionUtils.arrayToList(new RuleKind[] {rhythm, wp.pick(), wp.pick(RuleKind.TINY), harmonies});
				}
			}
		}
		// Reached for min below 1 or above 4, for a rhythm or harmonies kind outside the five
		// handled, or for a choice outside 0 to 2; the exception has no message.
		throw new RuntimeException();
	}
}
