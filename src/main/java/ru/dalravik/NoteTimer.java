package ru.dalravik;

final class NoteTimer {
    float level;
    final PolyVoiceUnit owner;
    int count;
    final int length;
    final int threshold;
    long deadline;
    final long startTime;

    public NoteTimer(PolyVoiceUnit polyVoiceUnit, long time, int length) {
        this.owner = polyVoiceUnit;
        this.deadline = Long.MAX_VALUE;
        this.count = 0;
        this.level = 0.0F;
        this.startTime = time;
        this.length = length;
        this.threshold = length - 60;
    }
}
