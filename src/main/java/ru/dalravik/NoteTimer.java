/*
 * Records the state of one note for a PolyVoiceUnit: start time, level, position and a deadline
 * that is open until set.
 */
package ru.dalravik;

final class NoteTimer {
    float level;
    final PolyVoiceUnit owner;
    int position;
    final int note;
    final int voiceIndex;
    long deadline;
    final long startTime;

    public NoteTimer(PolyVoiceUnit polyVoiceUnit, long time, int note) {
        this.owner = polyVoiceUnit;
        this.deadline = Long.MAX_VALUE;
        this.position = 0;
        this.level = 0.0F;
        this.startTime = time;
        this.note = note;
        // Voice index is measured from note 60, so 60 gives 0 and 48 gives -12.
        this.voiceIndex = note - 60;
    }
}
