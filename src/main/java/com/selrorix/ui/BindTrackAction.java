package com.selrorix.ui;

import org.jdom2.Element;

// pastes the preset last copied from a device of this kind into the track
public final class BindTrackAction extends RunnableTask {
    public final ClipKind kind;
    public final AudioTrack track;

    public BindTrackAction(ClipKind kind, AudioTrack track) {
        this.kind = kind;
        this.track = track;
    }

    @Override
    public void execute() throws Exception {
        // The element property must hold an Element. Instrument presets go to loadActive, audio
        // effects to the inputs, and every other kind to the outputs.
        Element preset = (Element) kind.elementProperty.get();
        if (kind == ClipKind.INSTRUMENT) {
            track.loadActive(preset);
        } else if (kind == ClipKind.AUDIO_EFFECT) {
            track.addToInputs(preset);
        } else {
            track.addToOutputs(preset);
        }
    }
}
