/*
 * Paints a horizontal bar gauge for a SliderPane on a canvas. Each paint clears the area and fills
 * it with lightColor. It then fills a left share, proportional to the value within min and max,
 * with textColor. The formatted value is drawn centered in strokeColor with the caption font, and
 * a darkColor border is drawn last. All colors are read from the pane's properties on every paint,
 * so changes take effect on the next repaint.
 */
package ru.es.jfx.audio;

import com.selrorix.ui.Fonts;
import com.selrorix.ui.ParameterModel;
import com.selrorix.ui.StringResources;

import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Paint;
import javafx.scene.text.TextAlignment;
import javafx.util.StringConverter;

final class SliderRenderer implements com.selrorix.ui.Painter {

    final SliderPane pane;
    final com.selrorix.ui.Viewport viewport;
    final GaugeStyle style;

    @Override
    public void paint(GraphicsContext g, double width, double height) {
        g.clearRect(0. , 0., width, height);
        g.setFill((Paint) pane.lightColor.get());
        g.fillRect(0 , 0, width, height);
        // Filled width is width times (value minus min) divided by (max minus min); for width 200,
        // min 0, max 10 and value 2.5 it is 50.
        double fx =
                width * ((viewport.valueProperty().getValue() - ((ParameterModel) viewport.getParameterModel()).minProperty.getValue()) /
                        (viewport.getParameterModel().maxProperty.getValue() - ((ParameterModel) viewport.getParameterModel()).minProperty.getValue()));
        g.setFill((Paint) pane.textColor.get());
        g.fillRect(0, 0, fx, height);
        g.setTextAlign(TextAlignment.CENTER);
        g.setFill((Paint) pane.strokeColor.get());
        g.setFont(Fonts.captionFont);

        String text = ((StringConverter) viewport.getParameterModel().converterProperty.get()).toString(viewport.valueProperty().getValue());

        // In LABELED style the display name and a fixed separator go before the value text.
        if (style ==  GaugeStyle.LABELED)
            text = (String) viewport.getParameterModel().displayProperty.get() +  StringResources.reveal( "") + text;

        // x is the center, matching TextAlignment.CENTER, and y sits 6 pixels below the middle.
        g.fillText(text, width / 2, height / 2 + 6);
        // A JavaFX stroke is centered on the rectangle's edge, so about half of this 3-pixel
        // border falls outside the canvas.
        g.setLineWidth(3);
        g.setStroke((Paint) pane.darkColor.get());
        g.strokeRect(0, 0, width, height);
    }

    SliderRenderer(SliderPane pane, com.selrorix.ui.Viewport viewport, GaugeStyle style) {
        this.pane = pane;
        this.viewport = viewport;
        this.style = style;
    }
}
