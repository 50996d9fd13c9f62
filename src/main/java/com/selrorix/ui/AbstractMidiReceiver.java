/*
 * Receives MIDI messages and routes each one by its status byte to abstract handlers that
 * subclasses implement. Note on and note off become a MidiNoteEvent passed to handleNote with its
 * channel, and pitch bend becomes a MidiCommand passed to the two-argument handleCommand. Control
 * change, polyphonic aftertouch and system exclusive messages are wrapped whole and passed to the
 * one-argument handleCommand, and any other status is dropped. The XML tag name comes from
 * getName.
 */
package com.selrorix.ui;

import javax.sound.midi.MidiMessage;
import javax.sound.midi.Receiver;

public abstract class AbstractMidiReceiver extends ru.telledor.binding.XmlBinder implements Receiver {
    /**
     * Static, so one flag is shared by every receiver; while true, send drops each message before
     * decoding it.
     */
    public static boolean ignoreMessages = false;

    public AbstractMidiReceiver() {
        super();
    }

    public abstract void handleCommand(int channel, MidiCommand cmd);

    @Override
    public void send(MidiMessage message, long timeStamp) {
        if (ignoreMessages) {
            return;
        }

        try {
            // note on / note off
            if ((message.getStatus() & 0xf0) == 0x90 || (message.getStatus() & 0xf0) == 0x80) {
                // The low nibble of the status byte is the channel, 0 to 15.
                int channelId = message.getStatus() & 0xf;
                // Bytes 1 and 2 are the note number and velocity; the flag is true only for status
                // 0x9n, so a note on with velocity zero is still flagged as on.
                MidiNoteEvent event = new MidiNoteEvent(message.getMessage()[1], message.getMessage()[2], (message.getStatus() & 0xf0) == 0x90);
                handleNote(channelId, event);
                return;
            }
            // pitch bend, only the high data byte is used
            if ((message.getStatus() & 0xf0) == 0xe0) {
                int channelId = message.getStatus() & 0xf;
                // The low data byte is ignored, so the value moves in steps of 128; for example, a
                // high byte of 64 gives 8192.
                int value = message.getMessage()[2] * 128;
                handleCommand(channelId, new MidiCommand(3, 0, value));
                return;
            }
            // control change / polyphonic aftertouch
            if ((message.getStatus() & 0xf0) == 0xb0 || (message.getStatus() & 0xf0) == 0xa0) {
                MidiCommand command = new MidiCommand(message);
                handleCommand(command);
                return;
            }
            // system exclusive
            if (message.getStatus() == 0xf0) {
                MidiCommand command = new MidiCommand(message);
                handleCommand(command);
                return;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public abstract void handleCommand(MidiCommand cmd);

    public abstract void handleNote(int channel, MidiNoteEvent evt);

    public abstract String getName();

    @Override
    public String getTagName() {
        return getName();
    }

    @Override
    public void close() {
        AppLog.logError(TimedCache.describe(""));
    }

}
