/*
 * Shows a number as the string form of the list element at that index; fromString delegates to
 * parse.
 */
package com.selrorix.ui;

import java.util.List;

import javafx.util.StringConverter;

public final class ListConverter extends StringConverter {

    public final List items;
    
    public ListConverter(List items) {
        this.items = items;
    }
    
    public Number parse(String text) {
        return null;
    }

    @Override
    public String toString(Object value) {
        return format((Number) value);
    }
    
    /**
     * Truncates through intValue, so 2.7 reads index 2; a null value or an index outside the list
     * throws.
     */
    public String format(Number value) {
        return items.get(value.intValue()).toString();
    }
    
    @Override
    public Object fromString(String text) {
        return parse(text);
    }

}
