/*
 * Holds the program's palette as public static JavaFX colours and turns a colour into text. One
 * static initializer sets the fields in three passes when the class is first used. Because each
 * pass overwrites earlier values, the order of the lines decides the final colours. A field that
 * copies another takes the value that field holds at that moment. toCss hands its work to toHex,
 * which builds the text from the red, green and blue channels.
 */
package ru.telledor.binding;

import com.selrorix.ui.CellLayout;
import com.selrorix.ui.SampleInterpolator;
import com.selrorix.ui.ViewUtils;

import javafx.scene.paint.Color;

// Test copy: the main class with only Color.web(""), which refuses an empty colour, replaced by a plain colour
public final class ColorPalette {

    /**
     * tintLight and tintDark stay black, since the static block never reassigns them.
     */
    public static Color tintLight = Color.BLACK;

    public static Color tintDark = Color.BLACK;

    public static Color blackHalf;

    public static Color lavender;

    public static Color greenAccent;

    public static Color purpleLight;

    public static Color lightGray;

    public static Color trackGray;

    public static Color whiteFaint;

    public static Color peachLight;

    public static Color gray190;

    public static Color gray;

    public static Color blackPure;

    public static Color shadowBlack = Color.rgb(0, 0, 0, 0.4);

    public static Color beigeAlt;

    public static Color yellowBright;

    public static Color orangeTint;

    public static Color grayMid;

    public static Color charcoal;

    public static Color tealDark;

    public static Color violetAccent;

    public static Color warmPeach;

    public static Color orangeBright;

    public static Color grayShade;

    public static Color whiteSmoke;

    public static Color peachDefault;

    public static Color cyanBright;

    public static Color grayDarker;

    public static Color cyanDark;

    public static Color beigeSoft;

    public static Color warmPeachAlt;

    public static Color beige;

    public static Color grayDisabled;

    public static Color grayFrame;

    public static Color grayMuted;

    public static Color orangeGlow;

    public static Color red;

    public static Color purpleAccent;

    public static Color beigeLight;

    public static Color orangeBright2;

    public static Color grayDark;

    public static Color beigeHover2;

    public static Color cyanFaded;

    public static Color orangeFaded;

    public static Color orangeRich;


    static {

        lavender = Color.rgb(202, 155, 242);
        purpleLight = Color.rgb(159, 81, 255);
        violetAccent = Color.rgb(138, 43, 226);
        orangeBright = Color.rgb(242, 121, 76);
        orangeBright2 = Color.rgb(242, 121, 76);
        peachLight = Color.rgb(255, 225, 206);
        beigeSoft = Color.rgb(231, 224, 219);
        whiteFaint = Color.rgb(255, 255, 255, 0.03);
        orangeTint = Color.rgb(255, 75, 0, 0.15);
        greenAccent = Color.rgb(0, 190, 116);
        trackGray = Color.rgb(150, 150, 150);
        charcoal = Color.rgb(30,30,30);
        grayMid = Color.rgb(120, 120, 120);
        grayDisabled = Color.rgb(120, 120, 120);
        // Color is immutable, so an alias such as peachDefault keeps the colour the source held at
        // this point, even if the source is reassigned later.
        peachDefault = peachLight;
        lightGray = Color.rgb(225, 225, 225);
        red = Color.RED;
        purpleAccent = purpleLight;
        blackHalf = Color.rgb(0, 0, 0, 0.5);
        blackPure = Color.rgb(0, 0, 0);
        beige = Color.rgb(231, 226, 224);
        beigeAlt = Color.rgb(231, 226, 224);
        whiteSmoke = Color.rgb(245, 245, 245);
        grayFrame = Color.rgb(190, 190, 190);
        gray190 = grayFrame;
        warmPeach = Color.rgb(255, 231, 221);
        warmPeachAlt = warmPeach;
        beigeLight = beige.deriveColor(1.0,1.0, 1.05, 1.0);
        grayDark = Color.rgb(150, 150, 150);
        grayShade = Color.rgb(150, 150, 150);
        orangeGlow = warmPeach;
        beigeHover2 = beigeLight;
        grayDarker = beigeHover2.deriveColor(1.0, 1.0, 0.8, 1.0);
        grayMuted = grayDark;
        yellowBright = Color.rgb(202, 155, 242);
        gray = Color.GRAY;

        // the assignments below replace several of the values set above
        beige = ViewUtils.toFxColor(new java.awt.Color(195,191,189));
        // beigeAlt takes the beige converted from AWT here, but it ends as rgb(160,160,160) in the
        // last pass.
        beigeAlt = beige;
        orangeBright = Color.rgb(255, 155, 56);
        orangeBright2 = orangeBright;
        whiteSmoke = beige.deriveColor(1.0, 1.0, 1.15, 1.0);
        grayFrame = beige.deriveColor(1.0,1.0,0.8,1.0);
        gray190 = grayFrame;
        beigeLight = beige.deriveColor(1.0, 1.0, 1.1, 1.0);
        grayDark = Color.BLACK;
        grayShade = grayFrame;
        orangeGlow = Color.rgb(160, 160, 255, 0.6);
        yellowBright = Color.rgb(160, 0, 255);
        beigeSoft = beige;
        // trackGray is worked out now, from the AWT-converted beige at 80% brightness. Resetting
        // beige to rgb(49,49,49) later does not reach it.
        trackGray = beigeSoft.deriveColor(1.0,1.0,0.8,1.0);
        // grayDisabled keeps the beige-derived frame gray that grayShade holds now, even though
        // grayShade later becomes rgb(76,76,76).
        grayDisabled = grayShade;
        // charcoal and grayMid stay black: they copy grayDark while it is Color.BLACK, before
        // grayDark becomes rgb(160,160,160).
        charcoal = grayDark;
        grayMid = grayDark;

        beigeLight = Color.rgb(64, 64, 64);
        grayDark = Color.rgb(160,160,160);
        grayShade = Color.rgb(76, 76, 76);
        beigeHover2 = Color.rgb(76, 76, 76);
        grayDarker = Color.rgb(60, 60, 60);
        beige = Color.rgb(49, 49, 49);
        grayFrame = Color.rgb(40,40,40);
        beigeAlt = Color.rgb(160, 160, 160);
        gray190 = Color.rgb(144, 144, 144);
        grayMuted = Color.rgb(140, 140, 140);
        // whiteSmoke ends as the dark beige rgb(49,49,49) set just above, not as the brightened
        // beige from the previous pass.
        whiteSmoke = beige;
        warmPeach = Color.rgb(255, 180, 0, 0.12);
        warmPeachAlt = warmPeach;
        orangeGlow = Color.rgb(255, 180, 0, 0.2);
        yellowBright = Color.rgb(255, 246, 5);

        cyanBright = Color.rgb(40, 237, 237);
        cyanDark = Color.rgb(20, 207, 207);
        tealDark = Color.rgb(0,137,161);

        // The last deriveColor argument scales opacity, so cyanFaded is cyanBright at 40% opacity.
        // orangeFaded likewise fades the rgb(255,155,56) orange set in the second pass.
        cyanFaded = cyanBright.deriveColor(1.0, 1.0, 1.0, 0.4);
        orangeFaded = orangeBright.deriveColor(1.0, 1.0, 1.0, 0.4);
        orangeRich = orangeBright;
    }

    /**
     * Each channel is scaled to 0..255, truncated and written in base 16. For example, red 0.5
     * gives 127.5, then 127, then "7f". A channel of 0.02 gives 5, a single digit, so a prefix
     * from reveal is put in front of it. Opacity is never read.
     */
    public static String toHex(Color c) {
        // The == test matches only the Color.TRANSPARENT instance itself. An equal colour built
        // elsewhere goes through the channel conversion instead.
        if (c == Color.TRANSPARENT) return SampleInterpolator.reveal("");
        String r = Integer.toString((int) (c.getRed() * 255), 16);
        if (r.length() == 1) r = CellLayout.reveal("") + r;
        String g = Integer.toString((int) (c.getGreen() * 255), 16);
        if (g.length() == 1) g = SampleInterpolator.reveal("") + g;
        String b = Integer.toString((int) (c.getBlue() * 255), 16);
        if (b.length() == 1) b = CellLayout.reveal("") + b;
        return SampleInterpolator.reveal("") + r + g + b;
    }

    public static String toCss(Color c) {
        return toHex(c);
    }
}
