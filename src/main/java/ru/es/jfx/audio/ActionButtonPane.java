/*
 * Builds a toggle button bound to a Viewport's value, with an optional name label placed before or
 * after it according to SliderStyle. The constructor picks an HBox or VBox container, adds the
 * label first for top or left styles and last for bottom or right styles, and installs a
 * ToggleValueHandler that switches the model between firstValue and secondValue on each click. The
 * button's content comes from an ObservableBinding built from a PaletteMatchSupplier and the
 * model's value property.
 */
package ru.es.jfx.audio;

import com.selrorix.ui.ObservableBinding;
import com.ui.Prefixes;
import com.selrorix.ui.StyledButton;
import com.selrorix.ui.StyledLabel;
import com.selrorix.ui.Viewport;

import ru.dalravik.StringUnmasker;
import ru.telledor.binding.ParameterStyles;

import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

public final class ActionButtonPane extends BorderPane {
    public Pane content;
    public StyledButton button;
    public StyledLabel label;

    public ActionButtonPane(Viewport model, double firstValue, double secondValue, SliderStyle style) {
        // PLAIN and the two horizontal styles use an HBox and the vertical styles a VBox, all with
        // 5 px spacing; a style in the last branch other than the two horizontal ones gets no
        // container style at all.
        if (style == SliderStyle.PLAIN) {
            content = new HBox(5.0d);
            content.setStyle(StringUnmasker.unmask(""));
        } else if (style == SliderStyle.VERTICAL_TOP_LABEL || style == SliderStyle.VERTICAL_BOTTOM_LABEL) {
            content = new VBox(5.0d);
            content.setStyle(Prefixes.style(""));
        } else {
            content = new HBox(5.0d);
            if (style == SliderStyle.HORIZONTAL_LEFT_LABEL)
                content.setStyle(StringUnmasker.unmask(""));
            if (style == SliderStyle.HORIZONTAL_RIGHT_LABEL)
                content.setStyle(Prefixes.style(""));
        }
        setCenter(content);
        // The supplier is given this pane, the model and firstValue, and the binding is tied to
        // the model's value property, so the button is built from both.
        var observableBinding = new ObservableBinding(new PaletteMatchSupplier(this, model, firstValue), model.valueProperty());
        button = new StyledButton(observableBinding);
        button.setOnMouseClicked(new ToggleValueHandler(this, model, firstValue, secondValue));
        button.getStyleClass().add(StringUnmasker.unmask(""));
        // For PLAIN, or any style not named in either check, label stays null, which is why
        // ControlFactory.actionButton tests it before use; the label text is read from
        // nameProperty once here, not bound.
        if (style == SliderStyle.VERTICAL_TOP_LABEL || style == SliderStyle.HORIZONTAL_LEFT_LABEL) {
            label = new StyledLabel((String) model.model().nameProperty.get());
            label.getStyleClass().add(ParameterStyles.LABEL_COLOR_STYLE);
            content.getChildren().add(label);
        }
        content.getChildren().add(button);
        if (style == SliderStyle.VERTICAL_BOTTOM_LABEL || style == SliderStyle.HORIZONTAL_RIGHT_LABEL) {
            label = new StyledLabel((String) model.model().nameProperty.get());
            label.getStyleClass().add(ParameterStyles.LABEL_COLOR_STYLE);
            content.getChildren().add(label);
        }
    }
}
