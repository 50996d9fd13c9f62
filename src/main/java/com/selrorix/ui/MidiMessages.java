/*
 * Builds a MIDI Control Change message for controller 123, All Notes Off in the MIDI standard,
 * with value 0 on a given channel.
 */
package com.selrorix.ui;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.ShortMessage;

public final class MidiMessages {

    public static ShortMessage allNotesOffMessage(int paramInt) {
       try {
          byte byte_1 = (byte) paramInt;
         // ORs the channel into status 0xB0 (-80 as a signed byte), so channel 3 gives 0xB3.
         byte byte_2 = (byte)(byte_1 |= -80);
         int i = 123;
          int j = 0;
          return new ShortMessage(byte_2, i, j);
          } catch (InvalidMidiDataException localInvalidMidiDataException) {
           localInvalidMidiDataException.printStackTrace();
           }
    // Reached only after InvalidMidiDataException, so callers must handle a null result.
    return (ShortMessage)null;
   }

}
