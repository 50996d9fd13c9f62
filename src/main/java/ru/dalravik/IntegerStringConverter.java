/*
 * Turns a Number into text by taking its int value and passing it to SequenceTrack.formatPosition,
 * for use wherever JavaFX takes a StringConverter.
 */
package ru.dalravik;

import com.selrorix.ui.SequenceTrack;

import javafx.util.StringConverter;

final class IntegerStringConverter extends StringConverter
{
  public String format(Number o)
  {
    return SequenceTrack.formatPosition(o.intValue());
  }

  @Override
  public Object fromString(String s)
  {
    return parse(s);
  }

  @Override
  public String toString(Object o)
  {
    // A non-Number value throws ClassCastException, and intValue truncates any fraction toward
    // zero.
    return format((Number)o);
  }

  public Number parse(String o1)
  {
    return null;
  }
}
