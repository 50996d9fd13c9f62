package com.selrorix.ui;

import javafx.util.StringConverter;

/**Converts a Number into a String of its int value*/
public final class IntegerConverter2 extends StringConverter {
    public Number parse(String string) {
        return null;
    }

    @Override
    public String toString(Object o) {
        return format((Number) o);
    }

    public Object fromString(String s) {
        return parse(s);
    }

    public String format(Number object) {
        return ""+object.intValue();
    }
}
