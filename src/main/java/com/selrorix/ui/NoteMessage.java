package com.selrorix.ui;

public final class NoteMessage {
    public final int note;
    public final int velocity;
    public final boolean pressed;
    public final long time;

    public NoteMessage(int note, int velocity, boolean pressed, long time) {
        this.note = note;
        this.velocity = velocity;
        this.pressed = pressed;
        this.time = time;
    }

    public int getNote() {
        return note;
    }

    public int getVelocity() {
        return velocity;
    }

    public boolean isPressed() {
        return pressed;
    }

    public Integer getTag() {
        return note;
    }
}
