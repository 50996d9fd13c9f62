/*
 * Fills a combo box or choice box with integer length values and a converter that renders them.
 * The list starts with 0 or 1, depending on displayWithoutValue. It is followed by every entry of
 * the shared values array that is no greater than baseSeconds, in array order. The constructor
 * also binds the box's value both ways to the given property.
 */
package com.renmenia;

import com.selrorix.ui.*;
import java.util.List;

import javafx.beans.property.Property;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.ComboBox;
import javafx.util.StringConverter;

import javolution.util.FastTable;

public final class NoteLengthComboBox extends ComboBox {

  public NoteLengthComboBox(boolean displayWithoutValue, int baseSeconds,
      Property valueProperty) {
    valueProperty().bindBidirectional(valueProperty);
    populate(this, displayWithoutValue, baseSeconds);
  }

  public static void populate(ComboBox selector, boolean displayWithoutValue,
      int baseSeconds) {
    selector.getItems().addAll(buildValues(baseSeconds, displayWithoutValue));
    selector.converterProperty()
        .set(createConverter(displayWithoutValue, false, "", ""));
  }

  /**
   * With values {2, 4, 8} and baseSeconds 4, this returns [0, 2, 4] when displayWithoutValue is
   * true and [1, 2, 4] when it is false.
   */
  public static List buildValues(int baseSeconds,
      boolean displayWithoutValue) {
    List values = new FastTable();
    if (displayWithoutValue) {
      values.add(Integer.valueOf(0));
    } else {
      values.add(Integer.valueOf(1));
    }
    for (int i : NoteLengthComboBox.values) {
      if (i > baseSeconds)
        continue;
      values.add(Integer.valueOf(i));
    }

    return values;
  }

  /**
   * Here the leading 0 and 1 depend on separate flags, so both, one or neither may appear; with
   * both flags false, only array entries are returned.
   */
  public static List buildValues(int baseSeconds,
      boolean displayWithoutValue, boolean visibleBar) {
    List values = new FastTable();
    if (displayWithoutValue) {
      values.add(Integer.valueOf(0));
    }
    if (visibleBar) {
      values.add(Integer.valueOf(1));
    }
    for (int i : NoteLengthComboBox.values) {
      if (i > baseSeconds)
        continue;
      values.add(Integer.valueOf(i));
    }

    return values;
  }

  /**
   * Both populate overloads pass visibleBar false, so the two-flag list variant is only used by
   * callers that build their own items.
   */
  public static StringConverter createConverter(
      boolean displayWithoutValue, boolean visibleBar, String formatter, String mappings) {

    return new NoteLengthConverter(displayWithoutValue, visibleBar, formatter, mappings);
  }

  /**
   * Static and mutable: any change to this array affects every later buildValues call.
   */
  public static int[] values = {};

  /**
   * Same filling as the ComboBox overload, applied to a ChoiceBox.
   */
  public static void populate(ChoiceBox selector, boolean displayWithoutValue,
      int baseSeconds) {
    selector.getItems().addAll(buildValues(baseSeconds, displayWithoutValue));
    selector.converterProperty()
        .set(createConverter(displayWithoutValue, false, "", ""));
  }
}
