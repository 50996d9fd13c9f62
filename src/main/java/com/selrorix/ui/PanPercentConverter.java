/*
 * Renders a value as a signed percentage around 64, passing 1 to TextUtils.formatFixed; parsing
 * returns null.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class PanPercentConverter extends StringConverter {
    public String format(Number value) {
        float n = value.floatValue()-64f;
        // Values below 64 divide by 64, the rest by 63, so 0 gives -100, 64 gives 0 and 127 gives
        // 100.
        float percent = n<0 ? (float)((n/64.0)*100.0) : (float)((n/63.0)*100.0);
        return ""+ TextUtils.formatFixed(percent,1) + ChunkSegment.decode("");
    }

    public Number parse(String s) { return null; }

    @Override
    public String toString(Object o) {
        return format((Number) o);
    }

    public Object fromString(String s) {
        return parse(s);
    }
}
