/*
 * Five label placements, plus aliases mapping other names onto them: four onto PLAIN, FLAT and
 * RAISED onto the vertical placements, two onto HORIZONTAL_RIGHT_LABEL.
 */
package ru.es.jfx.audio;

// the places of a button's label that ActionButtonPane makes
public enum SliderStyle {
    PLAIN,
    VERTICAL_TOP_LABEL,
    VERTICAL_BOTTOM_LABEL,
    HORIZONTAL_LEFT_LABEL,
    HORIZONTAL_RIGHT_LABEL;

    public static final SliderStyle BUTTON = PLAIN, REGULAR = PLAIN, SMALL = PLAIN, LARGE = PLAIN;
    public static final SliderStyle FLAT = VERTICAL_TOP_LABEL, RAISED = VERTICAL_BOTTOM_LABEL;
    public static final SliderStyle DEFAULT = HORIZONTAL_RIGHT_LABEL, RADIO = HORIZONTAL_RIGHT_LABEL;
}
