/*
 * Keeps a MIDI short message in one int, with the status in bits 0–7, the first data byte in bits
 * 8–15 and the second in bits 16–23, and answers its getters from that int. getDataLength checks
 * each status and throws InvalidMidiDataException for an invalid one. The int constructor and the
 * setters pass that exception on, while getLength, getMessage and clone turn it into 0, an empty
 * array or null.
 */
package com.selrorix.ui;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.ShortMessage;

/**
 * ShortMessage, хранящий статус и оба байта данных в одном упакованном int.
 */
public final class PackedShortMessage extends ShortMessage {

    private int packed;

    public PackedShortMessage(ShortMessage message) {
        // Status 0x90, key 60 and velocity 100 pack as 0x90 | 0x3C << 8 | 0x64 << 16 = 0x643C90.
        packed = message.getStatus() | message.getData1() << 8 | message.getData2() << 16;
    }

    public PackedShortMessage(int packedInput) throws InvalidMidiDataException {
        packed = packedInput;
        int status = packed & 0xff;
        getDataLength(status); //lets validate the input.
    }

    public int getPacked() {
        return packed;
    }

    @Override
    public int getLength() {
        int length;
        try {
            int status = packed & 0xff;
            length = 1 + getDataLength(status);
        } catch (InvalidMidiDataException ignored) {
            length = 0;
        }
        return length;
    }

    @Override
    public byte[] getMessage() {
        byte[] message;
        int length;
        try {
            int status = packed & 0xff;
            length = 1 + getDataLength(status);
        } catch (InvalidMidiDataException ignored) {
            length = 0;
        }
        // Only the bytes the status needs are copied: 0x643C90 gives {0x90, 0x3C, 0x64}, while a
        // status with one data byte drops bits 16–23.
        message = new byte[length];
        if (length > 0) {
            message[0] = (byte) (packed & 0xff);
            if (length > 1) {
                message[1] = (byte) ((packed & 0xff00) >> 8);
                if (length > 2) {
                    message[2] = (byte) ((packed & 0xff0000) >> 16);
                }
            }
        }
        return message;
    }

    @Override
    public int getStatus() {
        return packed & 0xff;
    }

    @Override
    public void setMessage(int statusByte) throws InvalidMidiDataException {
        int expectedDataLength = getDataLength(statusByte);
        // Statuses that need data bytes go to super.setMessage, which rejects them, so packed
        // changes only for statuses without data; both data bytes are kept.
        if (expectedDataLength != 0) super.setMessage(statusByte);
        packed = (packed & 0xffff00) | (statusByte & 0xff);
    }

    @Override
    public void setMessage(int statusByte, int data1, int data2) throws InvalidMidiDataException {
        getDataLength(statusByte); //lets validate the input.
        packed = (statusByte & 0xff) | ((data1 & 0xff) << 8) | ((data2 & 0xff) << 16);
    }

    @Override
    public void setMessage(int command, int channel, int data1, int data2) throws InvalidMidiDataException {
        getDataLength(command); //lets validate the input.
        // The high nibble of the command and the low nibble of the channel form the status: 0x90
        // with channel 3 gives 0x93.
        packed = (command & 0xf0) | (channel & 0xf) | ((data1 & 0xff) << 8) | ((data2 & 0xff) << 16);
    }

    @Override
    public int getData1() {
        return (packed & 0xff00) >> 8;
    }

    @Override
    public int getData2() {
        return (packed & 0xff0000) >> 16;
    }

    @Override
    public int getCommand() {
        return packed & 0xf0;
    }

    @Override
    public int getChannel() {
        return packed & 0x0f;
    }

    @Override
    public Object clone() {
        PackedShortMessage clone;
        try {
            clone = new PackedShortMessage(packed);
        } catch (InvalidMidiDataException ignored) {
            clone = null;
        }
        return clone;
    }
}
