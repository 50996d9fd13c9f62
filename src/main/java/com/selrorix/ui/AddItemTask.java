/*
 * When run, sends one note event built from the fixed values 60, 100 and false to the engine given
 * at construction.
 */
package com.selrorix.ui;

public final class AddItemTask extends RunnableTask {
    public final PolySynthEngine synth;

    @Override
    public void execute() throws Exception {
        MidiNoteEvent noteEvent;
        noteEvent = new MidiNoteEvent(60, 100, false);
        synth.sendNote(noteEvent);
    }

    public AddItemTask(PolySynthEngine synth) {
        super();
        this.synth = synth;
    }
}
