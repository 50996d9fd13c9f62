/*
 * Turns a Boolean into display text for a JavaFX control by choosing one of two decoded strings.
 * toString casts its argument and hands it to format, and fromString hands its text to parse.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class BooleanStringConverter extends StringConverter {
   public final ChannelSettings settings;

   public BooleanStringConverter(ChannelSettings settings) {
      this.settings = settings;
   }

   public String format(Boolean value) {
      return value ? FileExporter.decode("") : SampleInterpolator.decode("");
   }

   public Boolean parse(String text) {
      return null;
   }

   @Override
   public String toString(Object object) {
      return this.format((Boolean)object);
   }

   public Object fromString(String text) {
      return this.parse(text);
   }
}
