/*
 * Converts ChannelItem values to display text for a JavaFX control through the raw
 * StringConverter. Any item text comes from ChannelItem.toString and null gets a text from
 * StringUnscrambler. Turning text back into an item yields null for every input.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class ItemStringConverter2 extends StringConverter {
    public String itemToString(ChannelItem item) {
        if (item == null) {
            return StringUnscrambler.unscramble("");
        }
        return item.toString();
    }

    /**
     * fromString returns whatever this gives, so any text maps to null.
     */
    public ChannelItem itemFromString(String text) { return null; }

  @Override
  public String toString(Object channelItem) {
    // The cast throws ClassCastException for any non-null value that is not a ChannelItem.
    return itemToString((ChannelItem) channelItem);
  }

  @Override
  public Object fromString(String string) {
    return itemFromString(string);
  }
}
