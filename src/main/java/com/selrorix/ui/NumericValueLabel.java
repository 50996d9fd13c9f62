/*
 * A compact value display bound to a Viewport's property. It reads min, max and the converter from
 * the viewport's model and sizes itself by PaneMode: width 70 and padding 6 in FULL, otherwise
 * width 25 and padding 4. It refreshes its GaugeRenderer layer on every change of the value, and a
 * DragValueControl lets the user edit the value by dragging. Static accessors expose private
 * fields and helpers to code outside the instance.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.geometry.Pos;
import javafx.scene.text.Text;
import javafx.util.StringConverter;

public final class NumericValueLabel extends LayeredPane {
    private static final boolean enabled;
    private static final boolean verbose;
    public SharedProperty converter;
    private final double padding;
    public final SharedProperty value;
    public final double minValue;
    public final double maxValue;
    private final Text label;
    private final PaneMode mode;

    static {
        verbose = false;
        enabled = true;

    }

    private String format(Number number) {
        // All formatting goes through the converter currently held, so replacing it changes every
        // string produced afterwards.
        return ((StringConverter) converter.get()).toString(number);
    }


    private boolean isAtValue() {
        // Compares formatted text, not numbers: under a one-decimal converter a value of 0.001
        // formats like a minimum of 0 and counts as at the minimum.
        return format((Number) value.get()).equals(format(minValue));
    }

    public NumericValueLabel(Viewport labels, PaneMode mode) {
        super();
        // Starts with a default converter, which the model's converter replaces a few lines below.
        this.converter = new SharedProperty(ConverterFactory.createConverter("", 0.0F));
        this.mode = mode;
        this.padding = mode == PaneMode.FULL ? 6D : 4D;
        this.value = labels.getProperty();
        // The bounds are read once here as floats widened to double, so later changes to the
        // model's min or max are not reflected.
        this.minValue = ((ParameterModel) labels.getModel()).minProperty.getValue().floatValue();
        this.maxValue = labels.getModel().maxProperty.getValue().floatValue();
        converter.set(labels.getModel().converterProperty.getValue());
        NodeSupport.setWidth(this, mode == PaneMode.FULL ? 70D : 25D);
        NodeSupport.attach(this, labels);
        setAlignment(Pos.CENTER);
        label = new Text(LabelText.decode(""));
        label.setFill(Theme.highlightColor);
        label.setFont(Fonts.smallFont);
        ChartUpdateTask updater = createLayer(new GaugeRenderer(this));

        // Only FULL mode adds the text node; in other modes it is created but never shown.
        if (mode == PaneMode.FULL) {
            getChildren().add(label);
        }

        // Every invalidation of value triggers a refresh of the renderer layer.
        ViewUtils.bindInvalidation((InvalidationListener) ___ -> updater.refresh(), new Observable[]{value});
        new DragValueControl(this, false, labels.getProperty(), true, labels.getModel());
    }


    public static double getPadding(NumericValueLabel thisObj) {
        return thisObj.padding;
    }

    /**
     * Returns the same value as getPadding.
     */
    public static double getRadius(NumericValueLabel thisObj) {
        return getPadding(thisObj);
    }

    public static String formatValue(NumericValueLabel thisObj, Number value) {
        return thisObj.format(value);
    }

    public static Text getLabel(NumericValueLabel thisObj) {
        return thisObj.label;
    }

    public static boolean isAtValue(NumericValueLabel thisObj) {
        return thisObj.isAtValue();
    }

    public static PaneMode getMode(NumericValueLabel thisObj) {
        return thisObj.mode;
    }
}
