/*
 * Collects JavaFX string converters for parameter display, plus factory methods that build new
 * ones. The static fields hold single instances shared by every caller, while each of* method
 * makes a fresh converter per call; the remaining methods and upper-case fields are aliases that
 * forward to these. forValue picks a shared instance from the size of a step value.
 */
package com.selrorix.ui;

import java.util.List;

import javafx.util.StringConverter;

/** A set of string converters. */
public final class Converters
{
    /**
     * These are mutable static fields; reassigning one changes what later callers get, but the
     * aliases below keep the instance they captured at class initialisation.
     */
    public  static  StringConverter ratioConverter = new PercentConverter();
    public  static  StringConverter beatConverter  = new PanPercentConverter();    
    public  static  StringConverter noteConverter  = new NoteNameConverter();
    public  static  StringConverter onOffConverter = new OnOffConverter();
    public  static  StringConverter flagConverter  = new FilePathConverter();
    public  static  StringConverter integerConverter = new IntegerConverter();
    /**
     * Built through ofDecimals while the class initialises: no suffix, zero offset and three
     * decimals.
     */
    public  static  StringConverter decimalSuffixConverter = ofDecimals("", 0, 3);
    public  static  StringConverter floatSuffixConverter = ofOffsetSuffix("", 0f);
    public  static  StringConverter clampConverter = new IntegerConverter2();
    public  static  StringConverter octaveConverter = new OctaveConverter();
    /**
     * Chooses by step size: 0.0005 or anything up to 0.001 gets the three-decimal converter, 0.5
     * the float suffix converter, and 1 or more the integer converter.
     */
    public  static  StringConverter forValue(double value)
    {
        if (value <= 0.001d)
            return decimalSuffixConverter;
        else
            if (value < 1.0d)
                return floatSuffixConverter;
            else
                return integerConverter;
    }
    public static StringConverter ofList      (List items) { return  new ListConverter(items);                   }
    public static StringConverter ofArray     (Object[] items) { return  new ArrayConverter(items);               }
    public static StringConverter ofIntOffset (String suffix, int offset) { return  new IntOffsetConverter(offset, suffix);           }
    public static StringConverter ofBoolean   (String trueText, String falseText) { return  new BooleanTextConverter(trueText, falseText); }      
    public static StringConverter ofOffsetSuffix(String suffix, float offset) { return  new OffsetSuffixConverter(offset, suffix); }
    public static StringConverter ofDecimals  (String suffix, float offset, int decimals) { return  new OffsetFloatConverter(offset, decimals, suffix);   }
    public static StringConverter ofCurve(String name, Curve curve) { return new ScaledSuffixConverter(curve, name);                  }
    /**
     * Field initialisers run in order, so integerConverter is already set here; reassigning
     * integerConverter later does not change NUMBER.
     */
    public static StringConverter NUMBER = integerConverter;
    public static StringConverter FRACTION = floatSuffixConverter;
    public static StringConverter PAIRED = beatConverter;
    public static StringConverter PAIRED_ALT = octaveConverter;
    public static StringConverter forList(List items) { return ofList(items); }
    /**
     * withOffset is overloaded: an int offset builds an IntOffsetConverter and a float offset an
     * OffsetSuffixConverter, so 2 and 2f give different types.
     */
    public static StringConverter withOffset(String suffix, int offset) { return ofIntOffset(suffix, offset); }
    public static StringConverter forToggle(String trueText, String falseText) { return ofBoolean(trueText, falseText); }
    public static StringConverter withOffset(String suffix, float offset) { return ofOffsetSuffix(suffix, offset); }
    /**
     * Same as forToggle; zeroText is shown for every value other than exactly 1, not only for
     * zero.
     */
    public static StringConverter withZeroLabel(String trueText, String zeroText) { return ofBoolean(trueText, zeroText); }
    public static StringConverter create(String suffix, int offset) { return ofIntOffset(suffix, offset); }
    public static StringConverter create(String suffix, float offset) { return ofOffsetSuffix(suffix, offset); }
    public static StringConverter createConverter(String suffix, int offset) { return ofIntOffset(suffix, offset); }
    public static StringConverter createConverter(String suffix, float offset) { return ofOffsetSuffix(suffix, offset); }
    public static StringConverter choiceConverter(List items) { return ofList(items); }
}
