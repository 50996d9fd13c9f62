/*
 * String converter for a 0 to 127 value centred on 64: 0, 64 and 127 get fixed labels and every
 * other value becomes a percentage of the distance from centre.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

// Formats a 0..127 value around the centre 64 as a percentage label.
public final class PanStringConverter extends StringConverter {

    public String format(final Number snapshot) {
        final int value = snapshot.intValue();
        // Integer division truncates: 32 gives (64-32)*100/64 = 50 and 96 gives 32*100/63 = 50;
        // values outside 0 to 127 fall to the last branch.
        if (value == 0) return ParameterModel.text("");
        else if (value == 64) return StreamSocketClient.text("");
        else if (value == 127) return ParameterModel.text("");
        else if (value > 0 && value < 64) return StreamSocketClient.text("") + ((64 - value) * 100 / 64) + ParameterModel.text("");
        else return StreamSocketClient.text("") + ((value - 64) * 100 / 63) + ParameterModel.text("");
    }

    @Override
    public String toString(final Object val) {
        return format((Number)val);
    }

    public Float parse(final String input) {
        return null;
    }

    public Object fromString(final String string) {
        return parse(string);
    }

}
