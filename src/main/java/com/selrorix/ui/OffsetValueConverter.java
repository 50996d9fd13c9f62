/*
 * Formats a number as itself minus 64, so 70 shows as 6 and 0 as -64; text is not parsed back.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class OffsetValueConverter extends StringConverter {

    public Float fromText(String string) {
        return null;
    }

    public String toText(Number number) {
        int v = number.intValue() - 64;
        // A raw value of 96 gives 32, which shows a fixed label instead.
        return v == 32 ? ru.es.SelrorixStudio.LogSink.decodeText((Object) "") : "" + v;
    }

    @Override
    public String toString(Object object) {
        return this.toText((Number) object);
    }

    public Object fromString(String string) {
        return this.fromText(string);
    }
}
