/*
 * A range slider over a RangeModel, where model.value is the first visible unit and model.scale is
 * the visible extent within min..max. TrackPainter draws it on a layer tied to model.binding,
 * SliderMouseHandler gets every mouse event, and wheel events scroll the visible range.
 * installMouseScroll lets another node pass on wheel gestures: control zooms a second renderer,
 * shift or a horizontal delta scrolls that renderer, and plain vertical motion scrolls this one.
 */
package ru.es.jfx.componentsv2;

import com.selrorix.ui.ChartUpdateTask;
import com.selrorix.ui.LayeredPane;
import com.selrorix.ui.MathUtils;
import com.selrorix.ui.RangeModel;
import com.selrorix.ui.SharedProperty;

import javafx.geometry.Insets;
import javafx.geometry.Orientation;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;
import javafx.scene.paint.Color;

public final class Renderer extends LayeredPane
{
	public final RangeModel model = new RangeModel();
	public final SharedProperty fill = new SharedProperty(Color.GRAY);
	public final SharedProperty padding = new SharedProperty(new Insets(2));
	public boolean hovered;
	public boolean pressed;
	public double thumbStart;
	public double thumbEnd;

	public Renderer()
	{
		ChartUpdateTask layer = createLayer(new TrackPainter(this), model.binding);
		addEventHandler(MouseEvent.ANY, new SliderMouseHandler(this, layer));
		addEventHandler(ScrollEvent.SCROLL, event -> {
			// Falls back to the horizontal delta so that a purely sideways scroll still moves the
			// range.
			scroll(event.getDeltaY() != 0 ? event.getDeltaY() : event.getDeltaX());
			event.consume();
		});
	}

	public Orientation getOrientation()
	{
		// A square pane counts as horizontal.
		return getWidth() >= getHeight() ? Orientation.HORIZONTAL : Orientation.VERTICAL;
	}

	public double getFullSize()
	{
		return model.max.get() - model.min.get();
	}

	public double getEndVisible()
	{
		// Example: value 10 with scale 30 gives 40, the far end of the visible range.
		return model.value.get() + model.scale.get();
	}

	public double getMoveableSize()
	{
		return thumbEnd - thumbStart;
	}

	public double valueAt(double x, double y)
	{
		boolean horizontal = getOrientation() == Orientation.HORIZONTAL;
		double length = horizontal ? getWidth() : getHeight();
		if(length <= 0)
		{
			return model.min.get();
		}
		// Maps across the full min..max range, not the visible part; e.g. min 0, max 100, x 50 on
		// a 200-wide pane gives 25.
		return model.min.get() + (horizontal ? x : y) / length * getFullSize();
	}

	public double convertPaperXPositionToUnit(double x, boolean clamp)
	{
		// Unlike valueAt, maps only across the visible range and always uses the width; e.g. value
		// 10, scale 20, x 50 of width 100 gives 20.
		double unit = model.value.get() + x / getWidth() * model.scale.get();
		if(clamp)
		{
			unit = MathUtils.clampDouble(unit, model.min.get(), model.max.get());
		}
		return unit;
	}

	// one wheel notch moves the visible range by a tenth of its size
	void scroll(double delta)
	{
		// When the model is disabled, the extent counts as 0, so the step is a twentieth of the
		// full range and the value may reach max.
		double extent = (Boolean)model.enabled.getValue() ? model.scale.get() : 0.0;
		double step = (Boolean)model.enabled.getValue() ? extent / 10.0 : getFullSize() / 20.0;
		// Only the sign of delta matters, and a positive delta moves toward min. E.g. min 0, max
		// 100, scale 30, value 68: a negative delta gives 71, which is clamped to 70 so the range
		// ends at max.
		double value = model.value.get() - Math.signum(delta) * step;
		// maxDouble keeps the upper bound from dropping below min when the extent is larger than
		// the full range.
		model.value.set(MathUtils.clampDouble(value, model.min.get(), MathUtils.maxDouble(model.min.get(), model.max.get() - extent)));
	}

	public void installMouseScroll(Node target, boolean scrollThis, Renderer other, boolean scrollOther, boolean zoomOther)
	{
		target.addEventHandler(ScrollEvent.SCROLL, event -> {
			// Control is checked first and always ends handling, so control-wheel never scrolls;
			// without zoomOther the event is left unconsumed.
			if(event.isControlDown())
			{
				if(zoomOther && other != null)
				{
					double x = event.getX();
					// The unit under the pointer is read from the other renderer's visible range
					// spread across this target's width, and the zoom then keeps that unit under
					// the pointer.
					ctrlZoomEvent(other.model, target.getLayoutBounds().getWidth(),
							other.model.value.get() + x / target.getLayoutBounds().getWidth() * other.model.scale.get(),
							x, event.getDeltaY());
					event.consume();
				}
				return;
			}
			// Shift turns vertical wheel motion into scrolling of the other renderer, and any
			// horizontal delta does the same without shift.
			if(event.isShiftDown() || event.getDeltaX() != 0)
			{
				if(scrollOther && other != null)
				{
					other.scroll(event.isShiftDown() ? event.getDeltaY() : event.getDeltaX());
					event.consume();
				}
				return;
			}
			// Only plain vertical wheel motion gets here.
			if(scrollThis)
			{
				scroll(event.getDeltaY());
				event.consume();
			}
		});
	}

	// zooms the visible range around the unit under the pointer, keeping that unit at the same x
	public static void ctrlZoomEvent(RangeModel model, double width, double unit, double x, double delta)
	{
		if(delta == 0 || width <= 0)
		{
			return;
		}
		double full = model.max.get() - model.min.get();
		// Zooming in shrinks the extent to 0.8 times its size and zooming out grows it 1.25 times,
		// so one step each way restores it.
		double factor = delta > 0 ? 0.8 : 1.25;
		// The extent stays between one increment and the full range.
		double scale = MathUtils.clampDouble(model.scale.get() * factor, model.increment.get(), full);
		// Example: width 200, unit 50, x 100, new scale 40 gives value 50 - 0.5 * 40 = 30, which
		// keeps unit 50 in the middle.
		double value = unit - x / width * scale;
		model.scale.set(scale);
		// Clamping near min or max can still shift the range, and the pointer's unit then moves.
		model.value.set(MathUtils.clampDouble(value, model.min.get(), MathUtils.maxDouble(model.min.get(), model.max.get() - scale)));
	}
}
