/*
 * Converts MIDI note numbers to equal-tempered frequencies around A4 = 440 Hz. It has float and
 * double variants, and a variant that stretches each note's distance from middle C by a signal
 * value.
 */
package com.selrorix.ui;

public final class PitchMath {
   public static final int MIDDLE_C = 60;
   public static final float SEMITONE_RATIO = 1.0594631F;
   public static final int A4_NOTE = 69;
   /**
    * Nine semitones below A4, about 261.63 Hz. It is returned directly for note 60 instead of
    * being recomputed.
    */
   public static final double MIDDLE_C_HZ = (double)440.0F * Math.pow((double)1.0594631F, (double)-9.0F);

   public static float noteToFrequency(float note) {
      if ((double)note == (double)60.0F) {
         return (float)MIDDLE_C_HZ;
      } else {
         return 440.0F * (float)Math.pow((double)1.0594631F, (double)(note - 69.0F));
      }
   }

   public static float midiToHz(float note) {
      return noteToFrequency(note);
   }

   public static float fromMidi(float note) {
      return noteToFrequency(note);
   }

   public static double noteToFrequency(double note) {
      if (note == (double)60.0F) {
         return MIDDLE_C_HZ;
      } else {
         return (double)440.0F * Math.pow((double)1.0594631F, note - (double)69.0F);
      }
   }

   public static float noteToFrequency(float note, Signal spread, int index) {
      // A spread value v scales the distance from middle C by (v - 0.5) * 4, so a constant 0.75
      // gives a factor of 1 and takes the plain formula. With v = 1.0, note 72 becomes 60 + 12 * 2
      // = 84, and note 60 stays 60 for any v.
      if (spread.constant && spread.value == 0.75F) {
         if ((double)note == (double)60.0F) {
            return (float)MIDDLE_C_HZ;
         } else {
            return 440.0F * (float)Math.pow((double)1.0594631F, (double)(note - 69.0F));
         }
      } else {
         // Scale the distance from middle C by the signal value
         note -= 60.0F;
         note *= (spread.valueAt(index) - 0.5F) * 4.0F;
         note += 60.0F;
         return 440.0F * (float)Math.pow((double)1.0594631F, (double)(note - 69.0F));
      }
   }
}
