/*
 * Enum giving each constant one icon-font character, which getGlyph returns.
 */
package com.selrorix.ui;

// Glyphs of the icon font.
public enum IconSource {
    ARROW_LEFT('\uf060'),
    ARROW_RIGHT('\uf061'),
    MENU('\uf0c9'),
    SAVE('\uf0c7'),
    actionIcon('\uf013'),
    checkIcon('\uf00c'),
    nextIcon('\uf054'),
    previousIcon('\uf053'),
    visibleIcon('\uf06e');

    /**
     * Set once, by the constructor, for each constant.
     */
    private final char glyph;

    IconSource(char glyph) {
        this.glyph = glyph;
    }

    public char getGlyph() {
        return glyph;
    }
}
