/*
 * A JavaFX row that shows a value label and a double-arrow marker, optionally with a name label,
 * and edits a Property. The five-argument layout constructor builds the nodes and styles. The main
 * constructor delegates to it, then wires a change listener, a ControlBinding for drag, range,
 * persitance and default, pressed-state handling and converter-change handling. Every other
 * constructor fills in defaults and ends in the main one, mostly taking persitance from
 * DragValueControl.computeOffset(min, max) and a converter from ConverterFactory. Label text comes
 * from format with the current converter and is set on the FX thread.
 */
package com.selrorix.ui;

import javafx.application.Platform;
import javafx.beans.property.Property;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.shape.Line;
import javafx.scene.shape.Polygon;
import javafx.scene.shape.Shape;
import javafx.util.StringConverter;

/**
 * Пользовательский элемент управления
 *
 */
public class ValueSlider extends HBox {

    /**
     * Starts false. It is tied to a pseudo-class by PseudoClassBinder only when alignment is END,
     * or on demand through bindPseudoClass.
     */
    public SharedProperty editable = new SharedProperty(false);
    /**
     * Assigned only by the main constructor, so refreshing the label needs that constructor to
     * have run.
     */
    public Property<Number> valueProperty;
    public double defaultValue;
    public Label valueLabel;
    public SimpleIntegerProperty intProperty = new SimpleIntegerProperty(0);
    /**
     * Индикатор: две стрелки, соединённые линией
     */
    public Shape marker;
    /**
     * Converter used by format. Replacing it is observed by the ConverterChangeListener added in
     * the main constructor.
     */
    public SharedProperty converterProperty = new SharedProperty(null);

    /**
     * Static entry that lets other classes trigger the private label update.
     */
    public static void refreshLabel(ValueSlider a) {
        a.updateLabelText();
    }

    /**
     * Takes defaultValue before min and max but passes them on in the main constructor's order.
     * Width is -1, and the converter comes from ConverterFactory.createConverter with fixed
     * arguments.
     */
    public ValueSlider(String name, Orientation2 orientation, Alignment alignment, boolean vertical, boolean drag, double persitance, double defaultValue, double min, double max, Property property) {
        this(name, orientation, alignment, -1, vertical, drag, persitance, min, max, defaultValue, ConverterFactory.createConverter("", 0), property);
    }

    /**
     * @param width         ширина, или -1
     */
    public ValueSlider(String labelText, Orientation2 placement, Alignment alignment, int width, boolean vertical, boolean drag, double persitance, Number min, Number max,
                double defaultValue,
                StringConverter<Number> converter,
                Property valueProperty) {
        // Layout runs first, so valueLabel and marker exist before the listeners and bindings
        // below refer to this control.
        this(labelText, width, vertical, placement, alignment);

        this.valueProperty = valueProperty;
        this.defaultValue = defaultValue;

        converterProperty.set(converter);
        valueProperty.addListener(new ResetOnChangeListener(this, true));
        // The ControlBinding is created for its side effects and not stored. drag, min, max,
        // persitance and defaultValue reach only it.
        new ControlBinding(this, this, vertical, valueProperty, drag, min, max, persitance, defaultValue);
        new PressedStateHandler(this);
        converterProperty.addListener(new ConverterChangeListener(this));
    }

    /**
     * Platform.runLater runs the update on the JavaFX thread whichever thread changed the value.
     * The value is read when the runnable executes, not when it is queued.
     */
    private void updateLabelText() {
        Platform.runLater(() -> {
            valueLabel.setText(format((Number) valueProperty.getValue()));
        });
    }

    /**
     * Same arguments as the first overload minus persitance, which is computed from min and max.
     */
    public ValueSlider(String text, Orientation2 orientation, Alignment alignment, boolean vertical, boolean drag, double defaultValue, double min, double max, Property property) {
        this(text, orientation, alignment, -1, vertical, drag, DragValueControl.computeOffset(min, max), min, max, defaultValue, ConverterFactory.createConverter("", 0), property);
    }

    public void bindPseudoClass(Property editable) {

        new PseudoClassBinder2(this, editable);
    }

    /**
     * @param width ширина, или -1
     */
    public ValueSlider(String text, Orientation2 placement, Alignment alignment, int width, boolean vertical, boolean drag, double min, double max,
                double value, StringConverter<Number> converter, Property property) {
        // Width is given, and persitance is computed from the range.
        this(text, placement, alignment, width, vertical, drag, DragValueControl.computeOffset(min, max), min, max, value, converter, property);
    }

    /**
     * @param width ширина, или -1
     */
    public ValueSlider(String text, Orientation2 placement, Alignment alignment, int width, boolean vertical, boolean drag, double min, double max,
                double value, Property property) {
        // The converter is derived from the default value.
        this(text, placement, alignment, width, vertical, drag, DragValueControl.computeOffset(min, max), min, max, value, ConverterFactory.createConverter(value), property);
    }

    /**
     * Integer slider with no name, RIGHT placement, START alignment, natural width, horizontal and
     * draggable. It uses the given range, a default of 1, and an IntegerValueProperty holding
     * value.
     */
    public static ValueSlider create(int min, int max, int value) {
        return new ValueSlider("",
                Orientation2.RIGHT,
                Alignment.START,
                -1,
                false,
                true,
                min,
                max,
                1,
                new IntegerValueProperty(value));
    }

    /**
     * @param width         ширина, или -1
     */
    public ValueSlider(String labelText, int width, boolean vertical, Orientation2 placement, Alignment alignment) {
        // HBox spacing 4. valueLabel is always added as the first child, followed by either the
        // bare marker or a box holding marker and name.
        super(4.0);

        // текст
        valueLabel = new Label();

        // frame style
        if (placement != Orientation2.NONE) {
            // Horizontal rows tighten spacing to 3; vertical ones keep the 4 passed to super.
            if (vertical) {
            } else {
                setSpacing(3);
            }


            // Only LEFT, RIGHT and CENTER get a frame style class and inline style.
            if (placement == Orientation2.LEFT) {
                getStyleClass().addAll(MaskedText.unmask(""));
                setStyle(MaskedStyle.unmask(""));
            } else if (placement == Orientation2.RIGHT) {
                getStyleClass().addAll(MaskedText.unmask(""));
                setStyle(MaskedStyle.unmask(""));
            } else if (placement == Orientation2.CENTER) {
                getStyleClass().addAll(MaskedText.unmask(""));
                setStyle(MaskedStyle.unmask(""));
            }

            if (alignment == Alignment.START) {
                valueLabel.getStyleClass().addAll(MaskedText.unmask(""));
            } else if (alignment == Alignment.END) {
                valueLabel.getStyleClass().addAll(MaskedStyle.unmask(""));
            } else {
                valueLabel.getStyleClass().addAll(MaskedText.unmask(""));
            }

            // Only END alignment binds the editable flag to a pseudo-class here.
            if (alignment == Alignment.END) {
                new PseudoClassBinder(this, editable);
            }

            // фикс ширины для выравнивания
            if (width != -1) {
                // Pref and min widths are both set, so the label cannot shrink below the given
                // width; -1 keeps its natural width.
                valueLabel.setPrefWidth(width);
                valueLabel.setMinWidth(width);
            }

            valueLabel.setStyle(MaskedStyle.unmask(""));
        } else {
            setStyle(MaskedText.unmask(""));
            valueLabel.setStyle(MaskedStyle.unmask(""));
        }
        getChildren().add(valueLabel);

        // индикатор
        Pane indicatorHBox;

        // Vertical sliders stack marker and name in a VBox; horizontal ones place them side by
        // side with spacing 3.
        if (vertical) {
            indicatorHBox = new VBox();
            if (labelText.isEmpty()) {
                indicatorHBox.setStyle(MaskedText.unmask(""));
            } else {
                indicatorHBox.setStyle(MaskedStyle.unmask(""));
            }
        } else {
            indicatorHBox = new HBox(3);
            indicatorHBox.setStyle(MaskedText.unmask(""));
        }
        if (vertical) {
            // Two arrowheads, one pointing left at x 0 to 4 and one pointing right at x 14 to 18,
            // joined by a line at y 2. Together they form a horizontal double arrow 18 wide and 4
            // tall.
            Line line = new Line(4, 2, 18, 2);
            Polygon polygon = new Polygon(4, 0, 0, 2, 4, 4);
            Polygon polygon2 = new Polygon(14, 0, 18, 2, 14, 4);
            Shape partialMarker = Shape.union(polygon, polygon2);
            marker = Shape.union(partialMarker, line);
            marker.getStyleClass().addAll(MaskedStyle.unmask(""));
            marker.setStyle(MaskedText.unmask(""));
        } else {

            // An upward arrowhead spanning y 0 to 4 and a downward one spanning y 14 to 18, joined
            // by a line at x 2. Together they form a vertical double arrow 4 wide and 18 tall.
            Polygon polygon = new Polygon(0, 4, 2, 0, 4, 4);
            Polygon arrowDownPolygon = new Polygon(0, 14, 2, 18, 4, 14);
            arrowDownPolygon.setStyle(MaskedStyle.unmask(""));
            Line line = new Line(2, 4, 2, 14);
            Shape partialMarker = Shape.union(polygon, arrowDownPolygon);
            marker = Shape.union(partialMarker, line);
            marker.getStyleClass().addAll(MaskedText.unmask(""));
            marker.setStyle(MaskedStyle.unmask(""));
        }
        // With a name, marker and name label go into the indicator box. Without one, only the
        // marker is added and the indicator box is not.
        if (!labelText.isEmpty()) {
            Label nameLabel = new Label(labelText);
            nameLabel.getStyleClass().addAll(MaskedText.unmask(""), MaskedStyle.unmask(""));
            if (vertical) {
                nameLabel.setStyle(MaskedText.unmask(""));
            }

            indicatorHBox.getChildren().add(marker);
            indicatorHBox.getChildren().add(nameLabel);
            getChildren().add(indicatorHBox);
        } else {
            getChildren().add(marker);
        }
    }

    /**
     * value seeds a new SharedProperty that becomes the edited property. defValue serves as the
     * default and as the source of the converter.
     */
    public ValueSlider(double value, double min, double max, double defValue) {
        this("", Orientation2.RIGHT, Alignment.END, -1, false, true, DragValueControl.computeOffset(min, max), min, max, defValue, ConverterFactory.createConverter(defValue), new SharedProperty(Double.valueOf(value)));
    }

    /**
     * @param width         ширина, или -1
     */
    public ValueSlider(String text, Orientation2 placement, Alignment alignment, int width, boolean vertical, boolean drag, double min, double max,
                double value, Property property, StringConverter<Number> converter) {
        // Same as the overload above, with property and converter given in the other order.
        this(text, placement, alignment, width, vertical, drag, DragValueControl.computeOffset(min, max), min, max, value, converter, property);
    }

    /**
     * @param width         ширина, или -1
     */
    public ValueSlider(String labelText, Orientation2 placement, Alignment alignment, int width, boolean vertical, boolean drag, double persitance, double min, double max,
                double defaultValue,
                Property valueProperty) {
        // Persitance is passed in, and the converter is derived from defaultValue.
        this(labelText, placement, alignment, width, vertical, drag, persitance, min, max, defaultValue, ConverterFactory.createConverter(defaultValue), valueProperty);
    }

    /**
     * @param width         ширина, или -1
     */
    public ValueSlider(String labelText, Orientation2 placement, Alignment alignment, int width, boolean vertical, Viewport viewport) {
        // Range, step and converter are read from the viewport's model, and the viewport's
        // property is edited. Drag is on only when not vertical. The step value goes into the
        // default-value position, and the Double cast requires the step property to hold a Double.
        this(labelText,
                placement,
                alignment,
                width,
                vertical,
                !vertical,
                DragValueControl.computeOffset(viewport.getModel().minProperty.getFloat().floatValue(), viewport.getModel().maxProperty.getFloat().floatValue()),
                viewport.getModel().minProperty.getFloat(),
                viewport.getModel().maxProperty.getFloat(),
                (Double) viewport.getModel().stepProperty.getValue(),
                (StringConverter) viewport.getModel().converterProperty.getValue(),
                viewport.getProperty());
    }

    public void release() {

    }

    public void reset() {

    }

    public void setValue(double value) {
    }

    public ValueSlider(SharedProperty scaleProperty, double min, double max, double defaultValue) {
        // scaleProperty is edited directly, with END alignment and a converter derived from
        // defaultValue.
        this("", Orientation2.RIGHT, Alignment.END, -1, false, true, DragValueControl.computeOffset(min, max), min, max, defaultValue, ConverterFactory.createConverter(defaultValue), scaleProperty);
    }

    public String format(Number value) {
        // Uses the converter as a raw StringConverter. If the converter property holds null, this
        // throws NullPointerException.
        return ((StringConverter) converterProperty.get()).toString(value);
    }

    public ValueSlider(Orientation2 placement, Alignment alignment, int width, boolean vertical, boolean svp, ParameterModel model, Property property) {
        // Like the viewport constructor but reads a ParameterModel and edits a separate property.
        // The name comes from nameProperty, and the step goes into the default-value position.
        this((String) model.nameProperty.get(), placement, alignment, -1, vertical, svp, DragValueControl.computeOffset(model.minProperty.getFloat().floatValue(), model.maxProperty.getFloat().floatValue()),
                model.minProperty.getFloat(), model.maxProperty.getFloat(), (Double) model.stepProperty.get(), (StringConverter) model.converterProperty.get(), property);
    }
}
