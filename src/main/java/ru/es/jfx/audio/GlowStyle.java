/*
 * Two glow styles, with every named alias constant resolving to SHORT.
 */
package ru.es.jfx.audio;

public enum GlowStyle {
    SHORT,
    FULL;

    public static final GlowStyle DEFAULT = SHORT, STANDARD = SHORT, SOFT = SHORT, RING = SHORT, OUTER = SHORT, LABEL = SHORT;
}
