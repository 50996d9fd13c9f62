package ru.es.jfx.audio;

public enum GlowStyle {
    DEFAULT,
    STANDARD,
    SOFT,
    RING,
    OUTER,
    LABEL,
    SHORT,
    FULL
}
