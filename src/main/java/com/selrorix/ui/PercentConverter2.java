package com.selrorix.ui;

import javafx.util.StringConverter;

/**
 * String converter that formats a 0-127 value as a percentage of either half of the range.
 */
public final class PercentConverter2 extends StringConverter<Number> {

    @Override
    public String toString(Number number) {
        return toText(number);
    }

    public Number parseText(String text) {
        return null;
    }

    public String toText(Number number) {
        int value = number.intValue();
        if (value <= 64) {
            return StreamSocketClient.decode("") + value * 100 / 64 + "";
        }
        return ButtonStyleCodec.decode("") + (value - 64) * 100 / 63;
    }

    @Override
    public Number fromString(String text) {
        return parseText(text);
    }
}
