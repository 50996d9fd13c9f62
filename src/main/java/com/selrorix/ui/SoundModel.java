package com.selrorix.ui;

public final class SoundModel {
    public final Constants sound;
    public final SoundKind kind;

    public SoundModel(Constants sound, SoundKind kind) {
        this.sound = sound;
        this.kind = kind;
    }
}
