package ru.es.jfx.audio;

public enum SliderStyle {
    DEFAULT,
    PLAIN,
    FLAT,
    RAISED,
    BUTTON,
    RADIO,
    REGULAR,
    SMALL,
    LARGE,
    VERTICAL_TOP_LABEL,
    VERTICAL_BOTTOM_LABEL,
    HORIZONTAL_LEFT_LABEL,
    HORIZONTAL_RIGHT_LABEL
}
