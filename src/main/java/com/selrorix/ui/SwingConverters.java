/*
 * Two mutable static StringConverter fields, each created by Converters.ofIntOffset with the same
 * arguments.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class SwingConverters {
    public static StringConverter valueConverter = Converters.ofIntOffset("", 0);
    public static StringConverter typeConverter = Converters.ofIntOffset("", 0);
}
