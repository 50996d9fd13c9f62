/*
 * Describes one adjustable parameter: name and display text, a float range, a step, a
 * number-to-text converter, a default value and an optional power scale. The constructors differ
 * in which of these they take; those without a converter get one from ConverterFactory based on
 * the step. toValue and toPosition map between a normalized position and a value in the range.
 * offsetValue moves a value by a delta, applied in position space under a power scale. unmask XORs
 * characters with two alternating keys.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

/**
 * Данные параметра
 */
public class ParameterModel {

    public SharedProperty nameProperty;
    public final BoundFloatProperty minProperty = new BoundFloatProperty(0.f);
    public final BoundFloatProperty maxProperty = new BoundFloatProperty(1.f);
    public final SharedProperty stepProperty = new SharedProperty(0.01);
    /**
     * In every constructor except the one taking both name and display, this is the same object as
     * nameProperty, so a change to one shows in the other.
     */
    public SharedProperty displayProperty;

    public final SharedProperty converterProperty = new SharedProperty(null);
    /**
     * Value written back by reset. It is 0 unless a constructor taking a value sets it.
     */
    public float defaultValue = 0;
    /**
     * Stays 1 except in the constructor taking displayMultiplier.
     */
    public double multiplier = 1f;
    /**
     * Null unless the scale-type constructor sets it. Any value other than POWER gives linear
     * mapping.
     */
    public ScaleType scaleType;
    public double exponent = 1;

    /**
     * Range, step and a step-based converter come from the four-number constructor; only then is
     * the default value set.
     */
    public ParameterModel(String nameProperty, double min, double max, double step, double value) {
        this(nameProperty, min, max, step);
        defaultValue = (float) value;
    }

    /**
     * The given property object itself becomes both name and display, so later changes to it show
     * in both.
     */
    public ParameterModel(SharedProperty displayProperty, double min, double max, double step, StringConverter<Number> converter) {
        this.nameProperty = new SharedProperty(app.SharedStrings.unmask(""));
        this.nameProperty = displayProperty;
        this.displayProperty = displayProperty;

        minProperty.set((float) min);

        maxProperty.set((float) max);

        stepProperty.set(step);

        converterProperty.set(converter);
    }

    public ParameterModel(String displayProperty, double min, double max, double step, StringConverter<Number> converter, double displayMultiplier) {
        nameProperty = new SharedProperty(ru.dalravik.AudioStrings.unmask(""));
        nameProperty.set(displayProperty);
        this.displayProperty = nameProperty;

        minProperty.set((float) min);

        maxProperty.set((float) max);

        stepProperty.set(step);

        converterProperty.set(converter);
        this.multiplier = displayMultiplier;
    }

    /**
     * Unit range 0 to 1 with a step of 1e-05 and the given converter.
     */
    public ParameterModel(String displayProperty, StringConverter<Number> converter) {
        this(displayProperty, 0.0, 1.0, 1e-05, converter);
    }

    public ParameterModel(String displayProperty, StringConverter<Number> converter, float value) {
        this(displayProperty, 0.0, 1.0, 1e-05, converter);
        defaultValue = value;
    }

    public ParameterModel(String displayProperty, double min, double max, double step, StringConverter<Number> converter) {
        nameProperty = new SharedProperty(app.SharedStrings.unmask(""));
        nameProperty.set(displayProperty);
        this.displayProperty = nameProperty;

        minProperty.set((float) min);

        maxProperty.set((float) max);

        stepProperty.set(step);

        converterProperty.set(converter);
    }

    /**
     * Replaces the shared display property with a separate one, so name and display text can
     * differ.
     */
    public ParameterModel(String name, String display, double min, double max, double step, StringConverter<Number> converter) {
        this(name, min, max, step, converter);
        this.displayProperty = new SharedProperty(display);
    }

    /**
     * Base for the constructors without a converter: the converter comes from
     * ConverterFactory.createConverter(step).
     */
    public ParameterModel(String nameProperty, double min, double max, double step) {
        this.nameProperty = new SharedProperty(ru.dalravik.AudioStrings.unmask(""));
        this.nameProperty.set(nameProperty);
        this.displayProperty = this.nameProperty;

        minProperty.set((float) min);

        maxProperty.set((float) max);

        stepProperty.set(step);

        converterProperty.set(ConverterFactory.createConverter(step));
    }

    public ParameterModel(String displayProperty) {
        this(displayProperty, 0.0, 1.0, 1e-05);
    }

    public ParameterModel(String displayProperty, double min, double max, double step, ScaleType scaleType, double exponent) {
        this(displayProperty, min, max, step);
        this.scaleType = scaleType;
        this.exponent = exponent;
    }

    /**
     * Linear gives min + (max - min) * position; power first raises position to exponent. Example
     * with min 0, max 100, exponent 2: position 0.5 gives 100 * 0.25 = 25. Positions are not
     * clamped here.
     */
    public double toValue(double position) {
        double min = minProperty.getFloat();
        double max = maxProperty.getFloat();
        if (scaleType == ScaleType.POWER) {
            return min + (max - min) * Math.pow(position, exponent);
        }
        return min + (max - min) * position;
    }

    /**
     * Inverse of toValue: the value's fraction of the range, then under power its 1/exponent root.
     * Negative fractions become 0 so pow stays defined. With min 0, max 100, exponent 2: 25 gives
     * 0.25, then 0.5. When min equals max the fraction is not finite.
     */
    public double toPosition(double value) {
        double min = minProperty.getFloat();
        double max = maxProperty.getFloat();
        double position = (value - min) / (max - min);
        if (scaleType == ScaleType.POWER) {
            return Math.pow(Math.max(0, position), 1 / exponent);
        }
        return position;
    }

    /**
     * Linear scale just adds delta. Under power, delta becomes a fraction of the span, is added to
     * the position, is limited to 0 and 1 by MathUtils.clampDouble, and is mapped back. Example:
     * min 0, max 100, exponent 2, value 25, delta 10 gives position 0.5 + 0.1 = 0.6, then value
     * 36.
     */
    public double offsetValue(double value, double delta) {
        if (scaleType != ScaleType.POWER) {
            return value + delta;
        }
        double span = maxProperty.getFloat() - minProperty.getFloat();
        return toValue(MathUtils.clampDouble(toPosition(value) + delta / span, 0, 1));
    }

    public void reset(Viewport viewport) {
        viewport.getProperty().setFloat(defaultValue);
    }

    /**
     * Walks from the last character to the first, using K1 and K0 in turn, so the last character
     * always uses K1. The cast throws ClassCastException for a non-String argument, and a null
     * argument fails on length.
     */
    public static String unmask(Object parameterModel) {
        String text = (String) parameterModel;
        int length = text.length();
        char[] chars = new char[length];
        final int K0 = (3 ^ 5) << 4 ^ (2 ^ 5) << 1;
        final int K1 = (3 ^ 5) << 4 ^ 5;

        // с конца строки, ключи чередуются
        int i = length - 1;
        while (i >= 0) {
            chars[i] = (char) (text.charAt(i) ^ K1);
            i--;
            // For an odd length this stops after index 0, so the K0 step never reads index -1.
            if (i < 0) {
                break;
            }
            chars[i] = (char) (text.charAt(i) ^ K0);
            i--;
        }

        return new String(chars);
    }

 /**
  * decode, decodeText, resolve and text all return their argument unchanged.
  */
 public static String decode(String s) {
  return s;
 }

 public static String decodeText(String s) {
  return s;
 }

 public static String resolve(String s) {
  return s;
 }

 public static String text(String s) {
  return s;
 }
}
