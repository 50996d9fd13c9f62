/*
 * Holds the settings for adjusting a value from a node: lower and upper bounds, step, unit scale,
 * sensitivity and the target property. The constructors chain down to the eight-argument one,
 * which stores these and then registers mouse press, release, drag and scroll handlers plus a
 * listener on stateProperty, each given this instance. The static accessors let those handlers
 * reach the private lock flag and target property. An attached ParameterModel supplies bounds,
 * step and sensitivity and takes over offset computation.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;

public class DragValueControl {

    public boolean active;
    private boolean locked = false;

    public SharedProperty stateProperty = new SharedProperty(true);

    public ValueSetter valueSink;
    public Number lowerBound = Double.MIN_VALUE;
    public Number upperBound = Double.MAX_VALUE;
    public Number stepSize = 1;
    public Number unitScale = 1;

    public double startY = 0;
    public double startX = 0;
    public double lastDragValue = 0;
    public double lastOffset = 0;

    public Number originValue = 0;
    public Number currentValue = 0;
    public Number offset = 0;
    private Property valueProperty;
    public Number accumulator = 0;
    public double sensitivity = 1;
    public boolean dragging = false;
    public boolean enabled = true;

    public ValueSetter displaySink;
    public ParameterModel model;

    // Reverses the alternating XOR applied to stored strings
    public static String unscramble(Object a) {
        final String lObj = (String) a;
        final int lLimit = lObj.length();
        final char[] lScrambled = new char[lLimit];
        final int lLow1 = 2 ^ 5;
        final int lLow2 = (3 ^ 5) << 4 ^ (3 << 2 ^ 1);
        // Works from the last character backwards, so the last character always takes the second
        // key and the keys alternate toward the start whatever the length; an empty string gives
        // an empty string, and a non-String argument throws ClassCastException.
        int i = lLimit - 1;
        while (i >= 0) {
            lScrambled[i] = (char)(lObj.charAt(i) ^ lLow2);
            i--;
            if (i < 0) {
                break;
            }
            lScrambled[i] = (char)(lObj.charAt(i) ^ lLow1);
            i--;
        }
        return new String(lScrambled);
    }

    public DragValueControl(Node a, boolean state, Property a2, boolean active, ParameterModel model) {
        // Bounds come from the model's min and max, the scale derived from them goes into the
        // stepSize slot and the model's step value becomes unitScale; sensitivity and model are
        // set only after the chained constructor has installed the handlers.
        this(a, state, a2, active, model.minProperty.getFloat(), model.maxProperty.getFloat(), computeScale(model.minProperty.getFloat(), model.maxProperty.getFloat()), (Number)model.stepProperty.getValue());
        sensitivity = model.multiplier;
        this.model = model;
    }

    public double offsetValue(double delta) {
        // Without a model the delta is simply added: current 5 and delta 2 give 7.
        return model != null ? model.offsetValue(currentValue.doubleValue(), delta) : currentValue.doubleValue() + delta;
    }

    public DragValueControl(Node a, boolean state, Property a2, boolean active, Number lowerBound, Number upperBound, Number unitScale) {
        // The step is derived from the bounds, so 0 to 100 gives a step of 1.85.
        this(a, state, a2, active, lowerBound, upperBound, computeScale(lowerBound.doubleValue(), upperBound.doubleValue()), unitScale);
    }

    public DragValueControl(Node a, boolean state, Property a2, boolean active, Number lowerBound, Number upperBound, Number stepSize, Number unitScale) {
        super();
        stateProperty.set(state);
        this.active = active;
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.stepSize = stepSize;
        this.unitScale = unitScale;
        this.valueProperty = a2;
        // Runs last, after bounds, step, scale and target property are stored, since each handler
        // registered there is given this instance.
        installHandlers(a);
    }

    public void installHandlers(Node a) {
        stateProperty.addListener(new ResizeCursorListener(this, true, a));
        a.addEventHandler(MouseEvent.MOUSE_PRESSED, new DragPressHandler(this, a));
        a.addEventHandler(MouseEvent.MOUSE_RELEASED, new ResizeCursorHandler(this, a));
        a.addEventHandler(MouseEvent.MOUSE_DRAGGED, new DragHandler4(this));
        a.addEventHandler(ScrollEvent.ANY, new ScrollConsumeHandler(this));
    }

    /**
     * setLocked returns the flag it has just stored.
     */
    public static boolean setLocked(DragValueControl a, boolean a1) {
        a.locked = a1;
        return a1;
    }

    public static Property getValueProperty(DragValueControl a) {
        return a.valueProperty;
    }

    public static boolean isLocked(DragValueControl a) {
        return a.locked;
    }

    /**
     * Gives the same result as getValueProperty.
     */
    public static Property targetOf(DragValueControl a) {
        return getValueProperty(a);
    }

    public static double computeOffset(double lowerBound, double upperBound) {
        // Gives the same result as computeScale.
        return computeScale(lowerBound, upperBound);
    }

    public void setActive(boolean a) {
        active = a;
    }

    public void setValue(double a) {
        // With no sink attached the value is dropped without error.
        if (valueSink != null) {
            valueSink.set(a);
        }
    }

    public static double computeScale(double lowerBound, double upperBound) {
        // Equals 185 divided by the range: bounds 0 and 100 give 1.85, bounds -1 and 1 give 92.5;
        // equal bounds give positive infinity, and a reversed range gives a negative result.
        return 1.0/((upperBound-lowerBound) / 185.0);
    }

    public boolean isActive() {
        return active;
    }

    public void onDragStart() {
    }

    public void onDragEnd() {

    }

    /**
     * decode, label and text each return their argument unchanged.
     */
    public static String decode(String s) {
        return s;
    }

    public static String label(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }
}
