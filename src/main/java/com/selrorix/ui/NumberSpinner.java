/*
 * Shows a numeric Property as a label with optional arrow buttons, and steps it on button presses
 * or mouse scroll. Every step goes through stepBy, which clamps or wraps at min and max and writes
 * an int or a double according to format. refresh redraws the label whenever the value or the
 * formatter changes. The property must hold a Number, since both methods cast it.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.shape.Polygon;
import javafx.util.StringConverter;

public final class NumberSpinner extends HBox {
    public final Property value;
    public final SimpleObjectProperty<Number> step;
    /**
     * Optional converter for the label text; when null, the label shows plain int or double text,
     * and setting the converter redraws the label.
     */
    public final SimpleObjectProperty<StringConverter<Number>> formatter = new SimpleObjectProperty<>(null);
    public final ValueFormat format;
    public final boolean wrap;
    public final double min;
    public final double max;
    public final Label valueLabel = new Label();

    public NumberSpinner(String text, ValueFormat format, SpinnerLayout layout, boolean buttons, boolean wrap, double width,
            double step, double min, double max, Property value) {
        // Puts 3 pixels of spacing between the caption, the value label and the arrows.
        super(3.0);
        this.value = value;
        this.step = new SimpleObjectProperty<>(step);
        this.format = format;
        this.wrap = wrap;
        this.min = min;
        this.max = max;

        // An empty caption adds no label at all.
        if (!text.isEmpty()) {
            getChildren().add(new Label(text));
        }
        // Min and pref width are both set, so the value label does not shrink below the given
        // width when its text gets shorter.
        valueLabel.setMinWidth(width);
        valueLabel.setPrefWidth(width);
        getChildren().add(valueLabel);

        if (buttons) {
            Button up = new Button();
            // The arrows are small triangles, 6 wide and 4 tall, pointing up and down.
            up.setGraphic(new Polygon(0, 4, 3, 0, 6, 4));
            up.setOnAction(event -> stepBy(1));
            Button down = new Button();
            down.setGraphic(new Polygon(0, 0, 3, 4, 6, 0));
            down.setOnAction(event -> stepBy(-1));
            // COMPACT stacks up over down; any other layout places down to the left of up, 1 pixel
            // apart.
            Pane arrows = layout == SpinnerLayout.COMPACT ? new VBox(up, down) : new HBox(1.0, down, up);
            getChildren().add(arrows);
        }

        // Any upward scroll steps +1 whatever its size; any other scroll, including a zero delta,
        // steps -1.
        setOnScroll(event -> stepBy(event.getDeltaY() > 0 ? 1 : -1));
        value.addListener(observable -> refresh());
        formatter.addListener(observable -> refresh());
        // Fills the label once now, since the listeners fire only on later changes.
        refresh();
    }

    // Moves the value by whole steps; past a bound it wraps round or stops there.
    public void stepBy(int count) {
        // With value 5, step 2 and count -1, next is 3.
        double next = ((Number) value.getValue()).doubleValue() + count * step.get().doubleValue();
        // Past a bound the value jumps straight to the other end, not by the leftover. With min 0,
        // max 10 and step 3, stepping up from 9 gives 12, which becomes 0 with wrap and 10
        // without.
        if (next > max) {
            next = wrap ? min : max;
        } else if (next < min) {
            next = wrap ? max : min;
        }
        // INTEGER rounds to the nearest whole number, so 2.5 is stored as 3.
        if (format == ValueFormat.INTEGER) {
            value.setValue((int) Math.round(next));
        } else {
            value.setValue(next);
        }
    }

    public void refresh() {
        Number number = (Number) value.getValue();
        // A null value shows empty text; a set formatter takes precedence over format.
        if (number == null) {
            valueLabel.setText("");
        } else if (formatter.get() != null) {
            valueLabel.setText(formatter.get().toString(number));
        } else if (format == ValueFormat.INTEGER) {
            valueLabel.setText(String.valueOf(number.intValue()));
        } else {
            valueLabel.setText(String.valueOf(number.doubleValue()));
        }
    }
}
