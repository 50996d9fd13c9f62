package ru.es.jfx.audio;

// the places of a slider's label that SliderPane makes; without one the slider writes its name beside its value
public enum GaugeStyle {
    NO_LABEL,
    TOP,
    BOTTOM,
    LEFT,
    RIGHT;

    /**
     * All these aliases are NO_LABEL, so they compare equal to it and to each other.
     */
    public static final GaugeStyle NONE = NO_LABEL, LABELED = NO_LABEL, DEFAULT = NO_LABEL, COMPACT = NO_LABEL,
            BAND = NO_LABEL, SLIDER = NO_LABEL, HEADER = NO_LABEL;
    public static final GaugeStyle KNOB = TOP;
}
