/*
 * Renders a number plus offset through TextUtils.formatFixed with 2, then appends either a decoded
 * string alone or a decoded separator and the suffix; parse always returns null.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class OffsetSuffixConverter extends StringConverter {
    public final float offset; public final String suffix;

    public OffsetSuffixConverter(float offset, String suffix) {
        this.offset = offset;
        this.suffix = suffix;
    }

    public Number parse(String s) { return null; }

    public String format(Number n) {
        // With offset 1.5, an input of 2 is passed to formatFixed as 3.5.
        String s = TextUtils.formatFixed(n.floatValue()+offset,2);
        return suffix.isEmpty() ? s + SynthSettings.decode("") : s + SettingsHub.decode("") + suffix;
    }

    @Override
    public String toString(Object o) {
        return format((Number) o);
    }

    public Object fromString(String s) {
        return parse(s);
    }
}
