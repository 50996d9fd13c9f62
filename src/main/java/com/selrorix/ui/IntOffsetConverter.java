/*
 * Renders a number as its int value plus offset, optionally followed by a decoded separator and
 * the suffix; parsing always gives null.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class IntOffsetConverter extends StringConverter {
    public final int offset; public final String suffix;

    public IntOffsetConverter(int offset, String suffix) {
        this.offset = offset;
        this.suffix = suffix;
    }

    public String format(Number n) {
        // The fraction is dropped before the offset is added, so 4.9 with offset 2 gives "6".
        String s = n.intValue()+offset+"";
        // When the text contains the string SegmentOutputStream.decode returns, it is cut before
        // the first match of the string SlotBank.decode returns.
        if (s.contains(SegmentOutputStream.decode((Object) ""))) s = s.substring(0,s.indexOf(SlotBank.decode("")));
        return suffix.isEmpty() ? s : s + SegmentOutputStream.decode((Object) "") + suffix;
    }

    @Override
    public String toString(Object o) {
        return format((Number) o);
    }

    public Number parse(String s) {
        return null;
    }

    public Object fromString(String s) {
        return parse(s);
    }
}
