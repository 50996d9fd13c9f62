/*
 * Formats a number as a percentage of 127 with one decimal; fromString delegates to parse.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

import ru.es.SelrorixStudio.fxml.controllers.IndexController;

public final class PercentConverter extends StringConverter {

    public Number parse(String text) {
        return null;
    }

    @Override
    public String toString(Object value) {
        return format((Number) value);
    }
    
    // Maps the 0..127 range onto a percentage
    public String format(Number value) {
        // The division runs in double before the float cast: 127 gives 100, 64 gives about 50.4,
        // and values above 127 are not clamped.
        float percent = (float) ((value.floatValue() / 127.0d) * 100);
        float rounded = percent;
        return "" + TextUtils.formatFloat(rounded, 1) + IndexController.textOf("");
    }
    
    @Override
    public Object fromString(String text) {
        return parse(text);
    }

}
