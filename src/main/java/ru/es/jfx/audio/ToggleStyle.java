/*
 * Two ways a toggle can be shown: as a button or as a checkbox.
 */
package ru.es.jfx.audio;

public enum ToggleStyle {
    BUTTON,
    CHECKBOX
}
