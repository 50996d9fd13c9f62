/*
 * Shows a number as a decoded label or as Off for JavaFX controls; fromString always returns null.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

/** A converter supplying a single string for on/off. */
public final class OnOffConverter extends StringConverter<Number>
{
    @Override public String toString (Number value)               { return format(value);  }
    @Override public Number fromString(String text)              { return parse(text);    }
    public Number parse(String text)                      { return null;       }
    public String format(Number value)
    {
        // intValue truncates first, so 1.9 gets the decoded label while 0.9 and 2 show Off.
        int bits = value.intValue();
        return bits == 1 ? ListenerList.decode("") : "Off"; 
    }
}
