/*
 * Chooses black or white to contrast with a colour. Weighted brightness above 0.5 gives black, so
 * yellow (0.886) gets black; null also gives black.
 */
package com.selrorix.ui;

import javafx.scene.paint.Color;

public final class ColorUtils {

    public static Color contrastColor(Color color) {
        if (color == null) {
            return Color.BLACK;
        }
        double luminance = 0.299 * color.getRed() + 0.587 * color.getGreen() + 0.114 * color.getBlue();
        return luminance > 0.5 ? Color.BLACK : Color.WHITE;
    }
}
