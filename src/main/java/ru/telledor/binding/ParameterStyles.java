/*
 * Style class and CSS property names for parameter labels.
 */
package ru.telledor.binding;

public final class ParameterStyles {
    public static String LABEL_STYLE_CLASS = "parameter-label";

    public static String LABEL_COLOR_STYLE = "-es-parameter-label-color";
}
