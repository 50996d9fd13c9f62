/*
 * Holds one AWT color in several derived forms, all built once in the constructor: a JavaFX color,
 * its CSS string from ViewUtils, a solid Background and two style strings. Each style string puts
 * the CSS string between pieces of text returned by SocketClient.decode. The static helpers
 * convert an AWT color to JavaFX without building the other forms.
 */
package com.selrorix.ui;

import java.awt.Color;

import javafx.scene.layout.Background;

public final class ColorStyle {

    public Background background;

    public javafx.scene.paint.Color fxColor;

    public Color awtColor;

    public String hex;

    public String wrappedStyle;

    public String style;

    public ColorStyle(Color awtColor) {
        this.awtColor = awtColor;
        // Must come first, because hex and background are both derived from fxColor.
        this.fxColor = ViewUtils.toFxColor(awtColor);
        this.hex = ViewUtils.toCssString(this.fxColor);
        this.background = ViewUtils.createColorBackground(this.fxColor);
        this.wrappedStyle = SocketClient.decode("") + this.hex + SocketClient.decode("");
        this.style = SocketClient.decode("") + this.hex + SocketClient.decode("");
    }

    public static javafx.scene.paint.Color toFxColor(Color color) {
        return ViewUtils.toFxColor(color);
    }

    /**
     * Both of and fromAwt just forward to toFxColor.
     */
    public static javafx.scene.paint.Color of(Color color) {
        return toFxColor(color);
    }

    public static javafx.scene.paint.Color fromAwt(Color color) {
        return toFxColor(color);
    }
}
