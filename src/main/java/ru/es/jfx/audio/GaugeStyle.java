package ru.es.jfx.audio;

public enum GaugeStyle {
    NONE,
    NO_LABEL,
    LABELED,
    DEFAULT,
    KNOB,
    SLIDER,
    COMPACT,
    HEADER,
    BAND,
    TOP,
    BOTTOM,
    LEFT,
    RIGHT
}
