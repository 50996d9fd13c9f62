/*
 * Formats integer note lengths as text between a fixed prefix and suffix. A fixed set of values
 * gets named text, and other values fall back to the number itself. Conversion back from text
 * always yields null.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class NoteLengthConverter extends StringConverter<Integer> {

    public final String suffix;
    public final boolean dotted;
    public final boolean triplet;
    public final String prefix;

    public NoteLengthConverter(boolean dotted, boolean triplet, String prefix, String suffix) {
        super();

        this.dotted = dotted;
        this.triplet = triplet;
        this.prefix = prefix;
        this.suffix = suffix;
    }

    @Override
    public String toString(Integer value) {
        return format(value);
    }

    @Override
    public Integer fromString(String string) {
        return parse(string);
    }

    public String format(Integer integer) {
        String parsed = null;

        // Unboxing here throws NullPointerException for a null value.
        int pull = integer;

        parsed = LimitedSetMap.text("") + pull;

        // The dotted flag moves the special case from 1 to 0: undotted 1 and dotted 0 choose their
        // text by the triplet flag, while dotted 1 and undotted 0 match no branch and keep the
        // numeric default.
        if ((dotted == false) && (pull == 1)) {
            if (this.triplet) {
                parsed = DelayLine2.text("");
            } else {
                parsed = LimitedSetMap.text("");
            }
        } else if ((dotted == true) && (pull == 0)) {
            if (this.triplet) {
                parsed = DelayLine2.text("");
            } else {
                parsed = LimitedSetMap.text("");
            }
        } else if (pull == 3) {
            parsed = DelayLine2.text("");
        } else if (pull == 6) {
            parsed = LimitedSetMap.text("");
        } else if (pull == 12) {
            parsed = DelayLine2.text("");
        } else if (pull == 16) {
            parsed = LimitedSetMap.text("");
        } else if (pull == 32) {
            parsed = DelayLine2.text("");
            
        } else if (pull == 8) {
            parsed = LimitedSetMap.text("");
        } else if (pull == 24) {
            parsed = DelayLine2.text("");
        } else if (pull == 48) {
            parsed = LimitedSetMap.text("");
        } else if (pull == 96) {
            parsed = DelayLine2.text("");

        } else if (pull == 192) {
            parsed = LimitedSetMap.text("");

        } else if (pull == 384) {
            parsed = DelayLine2.text("");

        } else if (pull == 768) {
            parsed = LimitedSetMap.text("");

        }

        return prefix + parsed + suffix;
    }

    // Parsing text back is not supported
    public Integer parse(String text) {
        return null;
    }
}
