/*
 * Forwards incoming MIDI to the session of the panel's owner. Both command overloads apply the
 * command the same way and ignore the channel. Notes are applied with both flags true, and the
 * receiver reports its name as "custom".
 */
package com.selrorix.ui;

public final class ChartEventForwarder extends AbstractMidiReceiver {

    public final ToolPanel panel;

    public ChartEventForwarder(ToolPanel panel) { this.panel = panel; }

    @Override
    public void handleCommand(MidiCommand command) {
        this.panel.owner.session.applyCommand(command);
    }

    @Override
    public void handleCommand(int channel, MidiCommand command) {
        this.panel.owner.session.applyCommand(command);
    }

    @Override
    public String getName() {
        return "custom";
    }

    @Override
    public void handleNote(int channel, MidiNoteEvent event) {
        this.panel.owner.session.applyNoteEvent(event, true, true);
    }
}
