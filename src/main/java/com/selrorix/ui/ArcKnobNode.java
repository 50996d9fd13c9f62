/*
 * Builds a knob node whose look depends on a KnobMode and whose value comes from the viewport's
 * shared property and parameter model. The constructor creates colour properties, several of which
 * are aliases of one another. It then picks stroke width, colours and style by mode and adds a
 * layer drawn by KnobPainter. Any invalidation of the shared value property refreshes that layer,
 * and a DragValueControl is attached to the node. position maps the current value through the
 * model, and the static helpers expose the private arc setter and the stroke width.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.scene.paint.Color;
import javafx.scene.shape.Arc;
import ru.telledor.binding.ColorPalette;

public final class ArcKnobNode extends LayeredPane
{
    private static final int MAX_CHANNEL = 255;
    private static final int HIGHLIGHT_CHANNEL = 220;
    public final SharedProperty layerModel;
    public SharedProperty hoverFill;
    public final double minValue;
    public final double maxValue;
    public final ParameterModel model;
    public SharedProperty kindProperty;
    public SharedProperty strokeColor;
    public SharedProperty valueProperty;
    private int strokeWidth;
    public SharedProperty activeFill;
    public SharedProperty baseFill;
    public SharedProperty valueStroke, fill, fillColor, colorProperty, color, baseColor;
    private static final boolean ENABLED = true;
    private static final boolean DISABLED = false;

    public ArcKnobNode(final Viewport viewport, final KnobMode mode) {
        super();

        baseFill =new SharedProperty(ColorPalette.tintDark);
        hoverFill =new SharedProperty(Color.rgb(60,60,60));
        strokeColor=new SharedProperty(Color.BLACK);
        // These assignments share objects rather than copy them: activeFill is baseFill,
        // valueStroke is strokeColor, and the five fields on the next line are all hoverFill. A
        // later set on hoverFill or strokeColor therefore shows through every alias.
        activeFill =baseFill;
        valueStroke =strokeColor;
        fill =fillColor =colorProperty =color =baseColor =hoverFill;

        this.valueProperty =new SharedProperty(Converters.ofOffsetSuffix("", 0.0F));
        // Stays 8 unless the mode is RING, which narrows it to 2.
        strokeWidth=8;
        this.kindProperty=new SharedProperty(KnobMode.DEFAULT);
        this.kindProperty.set((Object)mode);
        this.layerModel=viewport.getProperty();
        this.minValue=((ParameterModel)viewport.getModel()).minProperty.getFloat().floatValue();
        this.maxValue=viewport.getModel().maxProperty.getFloat().floatValue();
        this.model=viewport.getModel();
        this.valueProperty.set((Object)viewport.getModel().converterProperty.getValue());
        if (mode == KnobMode.RING) {
            this.strokeWidth=2;
            this.setStyle(ProjectTools.text(""));
        }
        else if (mode == KnobMode.FLAT || mode == KnobMode.DOT || mode == KnobMode.ARC) {
            this.strokeColor.set((Object)Color.rgb(0,0,0));
            this.hoverFill.set((Object)Color.BLACK);
            this.setStyle(StyleSheets.text((Object)""));
        }
        else {
            this.strokeColor.set((Object)Color.rgb(50,50,50));
            this.hoverFill.set((Object)Color.BLACK);
            this.setStyle(ProjectTools.text(""));
        }
        // Kept in a local so the listener below can refresh the painter's layer whenever
        // layerModel is invalidated.
        final ChartUpdateTask io = this.createLayer(new KnobPainter(this, mode));
        ViewUtils.listen((InvalidationListener) observable -> io.refresh(), new Observable[]{layerModel});
        new DragValueControl(this, false, viewport.getProperty(), true , viewport.getModel());
    }
    
    public static void drawCap(final ArcKnobNode node, final double centerX, final double centerY, final double radiusX, final double radiusY) {
        node.setArc(centerX, centerY, radiusX, radiusY);
    }
    
    private void setArc(final double centerX, final double centerY, final double radiusX, final double radiusY) {
        // A 0 to 360 degree arc, so the shape is a full ellipse with the given radii.
        this.setShape(new Arc(centerX, centerY, radiusX, radiusY, 0.0, 360.0));
    }

    public double position() {
        // Expects layerModel to hold a Float; any other type fails the cast.
        return model.toPosition(((Float) layerModel.get()).floatValue());
    }

    public static int strokeWidth(final ArcKnobNode node) {
        return node.strokeWidth;
    }
}
