/*
 * Converts channel numbers for JavaFX text controls: toString goes through format, which returns
 * one text for zero and another for any other value, while fromString delegates to parse.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

import ru.dalravik.StringUnmasker;

public final class ChannelConverter extends StringConverter<Integer> {
    @Override
    public Integer fromString(String str) {
        return parse(str);
    }

    public String format(Integer object) {
        // The comparison unboxes the Integer, so a null value throws NullPointerException here.
        if (object == 0) {
            return StringUnmasker.text("");
        }
        return ButtonStyleCodec.text("");
    }

    public Integer parse(String value) {
        return null;
    }

    @Override
    public String toString(Integer object) {
        return this.format(object);
    }
}
