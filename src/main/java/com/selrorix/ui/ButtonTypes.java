/*
 * Three button type constants.
 */
package com.selrorix.ui;

public enum ButtonTypes {
    PLAIN,
    INFO,
    ERROR;

    /**
     * Aliases are the same objects: TEXT and DEFAULT are PLAIN, ICON_PRIMARY and SUCCESS are INFO.
     */
    public static final ButtonTypes TEXT = PLAIN;
    public static final ButtonTypes ICON_PRIMARY = INFO;
    public static final ButtonTypes ICON_SECONDARY = ERROR;
    public static final ButtonTypes DEFAULT = PLAIN;
    public static final ButtonTypes SUCCESS = INFO;
}
