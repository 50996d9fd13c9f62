/*
 * Builds a single shared table that maps each scale known to ScaleRegistry to the chord voicings
 * that fit inside it. The constructor first lists twenty three- and four-note interval templates,
 * each tagged with a Priority2 kind. It then moves every template to each root offset from -7 to
 * 7. Each moved chord is kept for a scale only when every note, folded into one octave, is one of
 * the scale's intervals. The kept chords are stored as notes around 60 with a note-name label.
 * getInstance creates the instance on first use, and findDefinition looks scales up among the keys
 * of the finished map.
 */
package com.selrorix.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ChordVoicingGenerator {

	public static void main(String[] args) {
		getInstance();
	}

	// Decodes a string whose characters are XORed with two alternating keys, starting from the last character.
	public static String decodeString(Object offset) {
		int bitsInLong = (1 << 3) ^ (3 ^ 5);
		String string = (String) offset;
		offset = string;
		int maxChar = string.length();
		char[] arr = new char[maxChar];
		int nextKey = (2 ^ 5) << 4 ^ 5;
		int index = maxChar - 1;
		int lastKey = (3 ^ 5) << 4 ^ 4 << 1;
		// The walk starts at the last index and uses lastKey there, then alternates with nextKey
		// going left. Which key a character gets therefore depends on its distance from the end of
		// the string. A one-character string uses lastKey only.
		while (index >= 0) {
			arr[index] = (char) (((String) offset).charAt(index) ^ lastKey);
			index--;
			if (index < 0) {
				break;
			}
			arr[index] = (char) (((String) offset).charAt(index) ^ nextKey);
			index--;
		}

		return new String(arr);
	}

	/**
	 * Keys are the ScaleDefinition objects from ScaleRegistry. Values are the matching rows built
	 * in the constructor. A scale with no fitting chord still gets an empty list.
	 */
	public Map voicingsByChord;
	
	/**
	 * Does a linear scan over the map keys and returns the first scale whose offset is equal and
	 * whose name contains the given text, or null if none match. HashMap order is unspecified, so
	 * when several scales match, which one is returned is not fixed.
	 */
	public ScaleDefinition findDefinition(int offset, String name) {
		Set<ScaleDefinition> candidates = voicingsByChord.keySet();
		for (ScaleDefinition candidate : candidates) {
			if (candidate.offset == offset && candidate.name.contains(name)) {
				return candidate;
			}
		}
		return null;
	}
	
	

	private static ChordVoicingGenerator instance;

	public final List<ScoreRow> voicings = new ArrayList<>();
	public final List<ScaleSpec> templates = new ArrayList<>();
	/**
	 * Creation is lazy. The first call pays for the whole constructor, including the scan over
	 * every registry scale.
	 */
	public static ChordVoicingGenerator getInstance() {
		if (instance == null) instance = new ChordVoicingGenerator();
		return instance;
	}

	private ChordVoicingGenerator() {
		voicingsByChord = new HashMap<>();
		// Each template pairs semitone intervals above a root with a display name and a Priority2
		// kind. The intervals are later shifted, never changed.
		templates.add(new ScaleSpec(new int[] { 0, 3, 7 } , StringCipher.decode(""), Priority2.MAJOR));
		templates.add(new ScaleSpec(new int[] { 0, 4, 7 }, ObjectCipher.decode((Object) ""), Priority2.MAJOR));
		
		templates.add(new ScaleSpec(new int[] { 0, 2, 5 }, StringCipher.decode(""),  Priority2.MINOR));
		templates.add(new ScaleSpec(new int[] { 0, 2, 6 }, ObjectCipher.decode((Object) ""), Priority2.MINOR));
		templates.add(new ScaleSpec(new int[] { 0, 2, 7 } , StringCipher.decode(""), Priority2.DIMINISHED));
		templates.add(new ScaleSpec(new int[] { 0, 3, 5 }, ObjectCipher.decode((Object) ""),  Priority2.MINOR));
		templates.add(new ScaleSpec(new int[] { 0, 3, 6 }, StringCipher.decode(""), Priority2.MINOR));
		templates.add(new ScaleSpec(new int[] { 0, 3, 11 } , ObjectCipher.decode((Object) ""), Priority2.AUGMENTED));
		templates.add(new ScaleSpec(new int[] { 0, 4, 6 }, StringCipher.decode(""), Priority2.MINOR));
		templates.add(new ScaleSpec(new int[] { 0, 4, 8 }, ObjectCipher.decode((Object) ""), Priority2.MINOR));
	
		
		templates.add(new ScaleSpec(new int[] { 0, 4, 11 } , StringCipher.decode(""), Priority2.AUGMENTED));
		templates.add(new ScaleSpec(new int[] { 0, 5, 11 }, ObjectCipher.decode((Object) ""),  Priority2.AUGMENTED));
		templates.add(new ScaleSpec(new int[] { 0, 6, 10 } , StringCipher.decode(""), Priority2.DIMINISHED));

		templates.add(new ScaleSpec(new int[] { 0, 3, 7, 9 } , ObjectCipher.decode((Object) ""), Priority2.SIXTH));
		templates.add(new ScaleSpec(new int[] { 0, 4, 7, 9 } , StringCipher.decode(""), Priority2.SIXTH));


		templates.add(new ScaleSpec(new int[] { 0, 3, 7, 10 } , ObjectCipher.decode((Object) ""),  Priority2.HALF_DIMINISHED));
		templates.add(new ScaleSpec(new int[] { 0, 4, 7, 10 } , StringCipher.decode(""), Priority2.HALF_DIMINISHED));

		
		templates.add(new ScaleSpec(new int[] { 0, 4, 7 , 11} , ObjectCipher.decode((Object) ""), Priority2.MAJOR7));
		templates.add(new ScaleSpec(new int[] { 0, 3, 7 , 11} , StringCipher.decode(""), Priority2.MAJOR7));
		templates.add(new ScaleSpec(new int[] { 0, 5, 7 , 11} , ObjectCipher.decode((Object) ""), Priority2.DOMINANT7));
	
		// Each template is moved by adding the offset to every interval. For example, offset -2
		// turns {0, 4, 7} into {-2, 2, 5}. With 15 offsets and 20 templates, voicings ends up
		// holding 300 rows.
		for (int offset = -7; offset <= 7; offset++) {
			for (ScaleSpec chord : templates) {
				Integer[] relocated = new Integer[chord.intervals.length];
				int i = 0;
				for (int inter : chord.intervals) {
					relocated[i++] = inter + offset;
				}
				ScoreRow row = new ScoreRow(offset, chord.name, relocated, offset, chord.priority);
				voicings.add(row);
			}
		}
		// Logs the number of moved rows between two decoded strings.
		AppLog.logError(StringCipher.decode("") + voicings.size() + ObjectCipher.decode((Object) ""));
		
		// Every scale gets its own fresh list, which is put into the map before it is filled.
		Set<Integer> offsets = ScaleRegistry.getInstance().scalesByIndex.keySet();
		for (Integer f : offsets) {
			
			List<ScaleDefinition> realChords = ScaleRegistry.getInstance().scalesByIndex.get(f);
			for (ScaleDefinition z : realChords) {
				List<ScoreRow> voicingList = new ArrayList<>();
				voicingsByChord.put(z, voicingList);
				for (ScoreRow chordNote :  voicings){
					boolean ok = true;
					for (int i : chordNote.values) {
						// Offsets reach -7, so adding 24 keeps every note positive before the % 12
						// fold. For example, -2 becomes 22, and 22 % 12 is 10. A note passes when
						// the scale holds either 10 or 22, so interval tables that run into the
						// second octave still match.
						i += 24;
						if (ArrayUtil.contains(z.intervals, i % 12) || ArrayUtil.contains(z.intervals, i % 12 + 12)) {
							continue;
						}
						ok = false;
						continue;
					}
					if (ok) {
						// For offset -2, count is 58, the label is the name of note 58 followed by
						// the chord name, and the notes -2, 2, 5 become 58, 62, 65.
						int count = 60 + chordNote.count;
						String r = NoteNames.noteName(count, true) + StringCipher.decode("") + chordNote.title ;
						Integer[] scalizedNotes = new Integer[chordNote.values.length];
						int col = 0;
						for (Integer i : chordNote.values) {
							i = i + 60;
							scalizedNotes[col++] =  i;
						}
						voicingList.add(new ScoreRow(count, r, scalizedNotes , chordNote.count, chordNote.kind));
					} 
				}
			} 
		}

	}
	

	/**
	 * Returns its argument unchanged.
	 */
	public static String decode(String s) {
		return s;
	}

	public static String text(String s) {
		return s;
	}
}
