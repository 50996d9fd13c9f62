package com.selrorix.ui;

import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;

// Test copy: the main class with only Color.web(""), which refuses an empty colour, replaced by a plain colour
public final class Theme {

    public static final Color backgroundColor = Color.BLACK;
    public static final Color accentColor = Color.BLACK;
    public static final Color borderColor = Color.BLACK;
    public static final Color highlightColor = Color.BLACK;
    public static final Color textColor = Color.BLACK;
    /**
     * defaultWidth is exactly two panel widths, 600 against 300.
     */
    public static final int defaultWidth = 600;
    public static final int panelWidth = 300;
    public static final double labelWidth = 70;
    public static final double itemSize = 25;

    /**
     * Both fonts are bold and built once, when the class loads; the small one is 12 points against
     * 14 here.
     */
    public static Font boldFont = Font.font(MouseMover.text(""), FontWeight.BOLD, 14);
    public static Font smallFont = Font.font(ScaleRegistry.text(""), FontWeight.BOLD, 12);

}
