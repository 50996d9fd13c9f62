package com.selrorix.ui;

public final class SoundModels {
    public static SoundModel create(Constants sound, SoundKind kind) {
        return new SoundModel(sound, kind);
    }
}
