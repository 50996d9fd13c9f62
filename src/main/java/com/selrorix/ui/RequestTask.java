/*
 * A task whose execute sends the panel a MidiNoteEvent built from 60, 100 and false.
 */
package com.selrorix.ui;

public final class RequestTask extends RunnableTask {
    public final ModePanel panel;

    public RequestTask(ModePanel panel2) {
        this.panel = panel2;
    }

    @Override
    public void execute() throws Exception {
        this.panel.sendNote(new MidiNoteEvent(60, 100, false));
    }
}
