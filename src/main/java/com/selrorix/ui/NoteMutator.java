/*
 * Fills a sequence track with random notes after clearing its existing events. Both methods walk
 * the track in fixed steps and roll against chance to decide whether a step gets a note. They then
 * choose a full or half length and a velocity in the given range, and add either one randomly
 * picked pitch or several. addNotes takes pitches from PercentRange entries that carry their own
 * probability; mutateNotes uses a fixed grid and a given note collection.
 */
package com.selrorix.ui;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class NoteMutator {

    public static void addNotes(SequenceTrack track, boolean pickRandom, List ranges, int[] velocityRange, int chance, int[] unusedRange, int step) {
        final int start = 0;
        // The walk covers measures times 16 times 12 positions; for example, 4 measures give 768,
        // so a step of 12 gives 64 candidate positions.
        final int end = track.getMeasureCount() * 16 * 12;
        track.clearEvents();
        for (int position = start; position < end; position += step) {
            // A step is kept when the roll is at most chance, so a larger chance keeps more steps.
            if (!(RandomUtil.randomInt(0, 100) <= chance)) {
                continue;
            }
            int length;
            if (RandomUtil.randomInt(0, 1) == 1) {
                length = step / 2;
            } else {
                length = step;
            }
            // Covers step 1, where halving gives 0, so every note is at least one position long.
            if (length < 1) {
                length = 1;
            }
            int velocity = RandomUtil.randomInt(velocityRange[0], velocityRange[1]);
            // With pickRandom, each kept step gets exactly one note; otherwise each range rolls
            // against its own limit, so a step can get several stacked notes or none.
            if (pickRandom) {
                PercentRange range = (PercentRange) RandomUtil.pickOne(ranges);
                track.addNote(position, velocity, length, new ScaleNote(range.value), false);
            } else {
                for (PercentRange range : (List<PercentRange>) ranges) {
                    if (RandomUtil.randomInt(0, 100) <= range.limit) {
                        track.addNote(position, velocity, length, new ScaleNote(range.value), false);
                    }
                }
            }
        }
    }

    public static void mutateNotes(SequenceTrack track, Collection notes, boolean pickRandom, int[] velocityRange, int chance) {
        track.clearEvents();
        final List noteList = new LinkedList();
        noteList.addAll(notes);
        int index = 0;
        // Grid of 16 cells per measure, each 12 wide, so cell 5 starts at 60; note lengths are 12
        // or 6.
        while (index < track.getMeasureCount() * 16) {
            if (RandomUtil.randomInt(0, 100) <= chance) {
                int position = index * 12;

                int length = 12;
                if (RandomUtil.randomInt(0, 1) == 1) {
                    length = 6;
                }

                int velocity = RandomUtil.randomInt(velocityRange[0], velocityRange[1]);
                // Without pickRandom, every note of the collection is stacked on the cell; the
                // LinkedList copy is used only for the random pick.
                if (!pickRandom) {
                    Iterator iterator = notes.iterator();
                    while (iterator.hasNext()) {
                        track.addNote(position, velocity, length, (ScaleNote) iterator.next(), false);
                    }
                } else {
                    track.addNote(position, velocity, length, (ScaleNote) RandomUtil.pickOne(noteList), false);
                }
            }
            ++index;
        }

    }

}
