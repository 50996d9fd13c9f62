/*
 * Renders a number mapped through curve.apply, formatted by TextUtils.formatFixed with 2, then
 * appends a decoded string or a decoded separator and the suffix; parsing always gives null.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class ScaledSuffixConverter extends StringConverter {
    public final String suffix;
    /**
     * Must be non-null; it is applied to the float value of every number formatted.
     */
    public final Curve curve;

    public ScaledSuffixConverter(Curve curve, String suffix) {
        this.curve = curve;
        this.suffix = suffix;
    }

    public Number parse(String s) { return null; }

    public String format(Number n) {
        String s = TextUtils.formatFixed(curve.apply(n.floatValue()),2);
        return suffix.isEmpty() ? s + ObjectBuffer.decode("") : s + NodeFactory.decode("") + suffix;
    }

    @Override
    public String toString(Object o) {
        return format((Number) o);
    }

    public Object fromString(String s) {
        return parse(s);
    }
}
