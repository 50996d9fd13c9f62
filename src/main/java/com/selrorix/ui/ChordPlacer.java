/*
 * Holds the XML-bound settings of a chord generator and turns a list of pitches plus a seed into a
 * set of chord notes. computeChord first picks a candidate list, then works out a step from the
 * seed and the playback mode. It gathers qualifying root notes from the candidates and takes one
 * of them as the base note. Finally it stacks further voices from the candidates that follow it.
 */
package com.selrorix.ui;

import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import javolution.util.FastTable;

import org.jdom2.Element;

import ru.es.SelrorixStudio.MainWindow;
import ru.telledor.binding.AbstractParameterItem;
import ru.telledor.binding.ParameterProperty;
import ru.telledor.binding.XmlBinder;

public final class ChordPlacer extends XmlBinder{

	public ParameterProperty enabled = new ParameterProperty(this, true, Strings.text(""));
	public ParameterProperty offset =new ParameterProperty(this, 0, Texts.text((Object) ""));
	public ParameterProperty baseOffset =new ParameterProperty(this, 0, Strings.text(""));
	public ParameterProperty noteCount =new ParameterProperty(this, 7, Texts.text((Object) ""));
	public ParameterProperty voiceCount =new ParameterProperty(this, 2, Strings.text(""));
	public ParameterProperty minGap =new ParameterProperty(this, 1, Texts.text((Object) ""));
	public ParameterProperty minSpacing =new ParameterProperty(this, 1, Strings.text(""));
	public ParameterProperty octaveShift =new ParameterProperty(this, 0, Texts.text((Object) ""));
	public ParameterProperty startIndex =new ParameterProperty(this, 0, Strings.text(""));
	public ParameterProperty stepSize =new ParameterProperty(this, 12, Texts.text((Object) ""));
	/**
	 * The default seed is random for each new instance; uniqueId and valueProperty point to this
	 * same property object.
	 */
	public ParameterProperty seed =new ParameterProperty(this, new Random().nextLong(), "");
	public ParameterProperty uniqueId = seed, valueProperty = seed;
	public AbstractParameterItem patternType =new EnumOptionProperty(this, DistributionType.DEFAULT, Strings.text(""));
	public AbstractParameterItem playbackMode =new ChordPatternItem(this, ChoiceOption.FORWARD, Texts.text((Object) ""));
	
	
	
	@Override
	public String getTagName() {
		return Texts.text((Object) "");
	}
	
	
	
	/**
	 * Fields start at their defaults and are then overwritten by whatever load reads from the
	 * element.
	 */
	public ChordPlacer(Element element){
		super();
		load(element);
	}
	
	public Set computeChord(MainWindow host, List<Integer> pitches, int seedValue) {
		
		// SCALE uses the list held by the host toolbar's BandSet; every other pattern uses the
		// pool expanded from the given pitches.
		List<Integer> safePool = MathUtils.moduloExpandList(pitches, 12, 10);
		List<Integer> spread = (List<Integer>) ((BandSet) host.toolbar.items.get()).refreshTimer.getValue();
		List<Integer> availablePitches = new FastTable<Integer>();
		if (patternType.get() == DistributionType.SCALE) {
			availablePitches = spread;
		} else {
			availablePitches = safePool;
		}

		// pitches must not be empty, or the modulo by size zero throws; for example startIndex 9
		// with 7 pitches picks index 2.
		int root = pitches.get((Integer)startIndex.get() % pitches.size());
		int maxVoices = MathUtils.minInt((Integer)voiceCount.get(), pitches.size());
		// Clamped to at least 1 so the modulo by availableSteps below can never divide by zero;
		// stepSize must still be nonzero.
		int availableSteps = MathUtils.maxInt(1, (Integer)noteCount.get());
		int growth = seedValue + ((Integer)octaveShift.get()) * 12;
		int stepSize1 = (Integer)stepSize.get();
		// position in the root list, walked according to the playback mode
		int direction;
		// With seedValue 30, octaveShift 0, stepSize 12 and noteCount 7, growth/stepSize is 2, so
		// FORWARD gives 2 and BACKWARD gives 6 - 2 = 4.
		if (playbackMode.get() == ChoiceOption.FORWARD) {
			direction = growth / stepSize1 % availableSteps;
		} else if (playbackMode.get() == ChoiceOption.BACKWARD) {
			direction = availableSteps-1 - growth / stepSize1 % availableSteps;
		} else if (playbackMode.get() == ChoiceOption.PING_PONG) {
			// With 4 steps the cycle is 8, and the step sequence 0..7 yields positions
			// 0,1,2,3,3,2,1,0.
			int cycle = availableSteps * 2;
			int pos = growth / stepSize1 % cycle;
			if (pos < availableSteps) {
				direction = growth / stepSize1 % availableSteps;
			} else {
				direction = availableSteps - 1 - growth / stepSize1 % availableSteps;
			}
		} else if (playbackMode.get() == ChoiceOption.PING_PONG_NO_REPEAT) {
			if (availableSteps == 1) {
				direction = growth / stepSize1 % availableSteps;
			} else {
				// With 4 steps the cycle is 6 and the positions run 0,1,2,3,2,1, so neither end is
				// repeated.
				int cycle = (availableSteps - 1) * 2;
				int pos = growth / stepSize1 % cycle;
				if (pos < availableSteps - 1) {
					direction = growth / stepSize1 % (availableSteps - 1);
				} else {
					direction = availableSteps - 1 - growth / stepSize1 % (availableSteps - 1);
				}
			}
		} else {
			direction = 0;
		}

		final int BASE_ROOT_OFFSET = (Integer)startIndex.get();
		List<Integer> rootPositions = new FastTable<Integer>();
		int idx = 0;
		int lastAdded = 0;
		// A candidate must be at or above the root and at least minSpacing above the last accepted
		// one. OCTAVE also requires the root's pitch class; other patterns skip list indexes below
		// startIndex, while idx counts every candidate.
		for (int n : availablePitches) {
			if (n >= root && lastAdded + (Integer)minSpacing.get() <= n) {
				if (patternType.get() == DistributionType.OCTAVE) {
					if (n % 12 == root % 12) {
						rootPositions.add(n);
						lastAdded = n;
					}
				} else {
					if (idx >= BASE_ROOT_OFFSET) {
						rootPositions.add(n);
						lastAdded = n;
					}
				}
			}
			idx++;
		}

		// At least one root position must qualify, or the modulo by size zero throws.
		final int baseNote = rootPositions.get(direction % rootPositions.size()) + ((Integer)offset.get()) + ((Integer)baseOffset.get());
		Set<Integer> notes = new HashSet<Integer>();
		notes.add(baseNote);
		lastAdded = baseNote;
		int nextNote = baseNote;
		int loopIdx = 1;

		if (maxVoices > 1) {
			// If the offsets move baseNote off the list, indexOf gives -1 and the walk starts at
			// the first entry. With list 60,62,64,65,67, base 60, minGap 3 and 3 voices, it skips
			// 62 and 65, giving 60,64,67.
			while (notes.size() < maxVoices && availablePitches.indexOf(baseNote) + loopIdx < availablePitches.size()) {
				int idx1 = availablePitches.indexOf(baseNote) + loopIdx;
				int addedNote = availablePitches.get(idx1);
				if (lastAdded + (Integer)minGap.get() <= addedNote) {
					lastAdded = addedNote;
					nextNote = addedNote;
					notes.add(nextNote);
				}
				loopIdx++;
			}
		}
		return notes;
	}
	
	
	
	
	
	public ChordPlacer(){
		super();
	}
}
