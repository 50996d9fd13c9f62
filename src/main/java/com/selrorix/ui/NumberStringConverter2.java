/*
 * Shows numbers as note names: toString truncates the value to an int and passes it to
 * NoteNames.noteName with true. fromString hands its text to parse.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class NumberStringConverter2 extends StringConverter<Number> {


    public Number fromString(String string) {
        return parse( string );
    }

    @Override
    public String toString(Number value) {
        return format(value);
    }

    public Number parse(String noteString) {
        return null;
    }

    public String format(Number number) {

        // intValue truncates, so 60.9 is shown as the name for 60.
        int value = number.intValue();
        String note = NoteNames.noteName(value, true);


        return note;
    }

}
