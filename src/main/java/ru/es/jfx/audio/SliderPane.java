/*
 * Builds a value slider for a Viewport: a LayeredPane drawn by SliderRenderer, with a display-name
 * label placed according to GaugeStyle. The renderer's layer is registered with the model's value
 * and four colour properties, a DragValueControl attaches drag editing to the pane, and a
 * double-click handler is installed on the whole pane.
 */
package ru.es.jfx.audio;

import com.selrorix.ui.CaseMode;
import com.selrorix.ui.DragValueControl;
import com.selrorix.ui.GainProcessor;
import com.selrorix.ui.LayeredPane;
import com.selrorix.ui.RandomParams;
import com.selrorix.ui.SharedProperty;
import com.selrorix.ui.StyledLabel;
import com.selrorix.ui.Viewport;

import ru.telledor.binding.ColorPalette;

import javafx.geometry.Pos;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;

public final class SliderPane extends BorderPane {
    /**
     * These four colours are passed to the slider layer along with the value, so callers can
     * change them through these public fields.
     */
    public SharedProperty lightColor = new SharedProperty(Color.rgb(217, 217, 217));
    public SharedProperty textColor = new SharedProperty(ColorPalette.tintDark);
    public SharedProperty strokeColor = new SharedProperty(Color.BLACK);
    public SharedProperty darkColor = new SharedProperty(Color.rgb(29, 29, 29));
    public StyledLabel label;
    public LayeredPane slider;

    public SliderPane(Viewport model, GaugeStyle style, double height) {
        setOnMouseClicked(new DoubleClickOpenHandler(this, model));
        slider = new LayeredPane();
        slider.setMinSize(45, 22);
        slider.setPrefSize(45, 22);
        // The height argument becomes the maximum width: the slider is 45 × 22 by default and may
        // widen up to height (65 from ControlFactory) while staying 22 high.
        slider.setMaxSize(height, 22);
        Pane container = null;
        // RIGHT puts the label column in the centre and the slider right-aligned at the right;
        // LEFT puts the slider at the left; BOTTOM puts the label row below the slider; TOP puts
        // it above. Any other style shows only the slider.
        if (style == GaugeStyle.RIGHT) {
            container = new VBox();
            setCenter(container);
            HBox wrapper = new HBox();
            wrapper.setAlignment(Pos.CENTER_RIGHT);
            wrapper.getChildren().add(slider);
            setRight(wrapper);
            container.setStyle(GainProcessor.style(""));
        } else if (style == GaugeStyle.LEFT) {
            container = new VBox();
            setCenter(container);
            setLeft(slider);
            container.setStyle(RandomParams.style(""));
        } else if (style == GaugeStyle.BOTTOM) {
            container = new HBox();
            setBottom(container);
            setCenter(slider);
            container.setStyle(GainProcessor.style(""));
        } else if (style == GaugeStyle.TOP) {
            container = new HBox();
            setTop(container);
            setCenter(slider);
            container.setStyle(RandomParams.style(""));
        } else {
            setCenter(slider);
        }
        // Without a container label stays null; its text is read from displayProperty once here,
        // not bound.
        if (container != null) {
            label = new StyledLabel((String) model.model().displayProperty.get(),
                                    CaseMode.DEFAULT);
            container.getChildren().add(label);
        }
        // The renderer receives this pane, the model and the style, and the layer gets the value
        // and the colour properties in this order: light, dark, text, stroke.
        slider.createLayer(new SliderRenderer(this, model, style),
                           model.valueProperty(),
                           lightColor,
                           darkColor,
                           textColor,
                           strokeColor);
        // The DragValueControl is not kept in a field; it is given this pane, the value property
        // and the model.
        new DragValueControl(this, false, model.valueProperty(), true, model.model());
    }
}
