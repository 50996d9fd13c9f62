/*
 * Scrolls a RangeModel's value when a drag nears a pane edge. Press, drag and release events on
 * the start pane set a hotspot for the start or end edge, and scroll moves the value within the
 * model's bounds. The pressed flag and hotspot persist between events, so a press must come first.
 * The static helpers expose these private members to the handlers the constructor registers.
 */
package com.selrorix.ui;

import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;

public final class DragScroller
{
	public final boolean horizontal;
	private Direction2 hotspot;
	public boolean locked = false;
	
	public boolean pressed = false;
	
	private void handleDrag(MouseEvent e, double originHeight, double originBottom)
	{	
		double scalar = horizontal ? e.getX() : e.getY();
		
		// A press arms dragging only when it lands beyond originBottom along the chosen axis; a
		// press exactly at originBottom leaves pressed false.
		if(e.getEventType() == MouseEvent.MOUSE_PRESSED)
		{
			if(scalar > originBottom)
			{
				pressed = true;
			}
			else pressed = false;
			
			AppLog.logError(EqualizerSettings.unscramble("") + pressed);
		}
		
		// With originBottom 0 and originHeight 200, a drag at 5 gives START, at 195 gives END
		// because 200 minus 195 is under 10, and at 100 gives no hotspot.
		if(e.getEventType() == MouseEvent.MOUSE_DRAGGED)
		{
			
			if(!pressed)
			{
				hotspot = null;
				return;
			}
			
			// within 10 units of either edge the drag picks the scroll direction
			if(scalar < 10D + originBottom)
			{
				hotspot =  Direction2.START;
			}
			else if((originHeight - scalar) + originBottom < 10D)
			{
				hotspot = Direction2.END;
			}
			else hotspot = null;
		}
		
		if(e.getEventType() == MouseEvent.MOUSE_RELEASED)
		{
			hotspot = null;
			pressed = false;
		}
	}
	
	public double scrollRatio = 0.035;
	public double edgeMargin = 0.03;
	
	public DragScroller(RangeModel modelsource, boolean horizontal, ChangeNotifier source, Pane startPane, Pane endPane)
	{
		this.horizontal = horizontal;
		source.addListener(new DeltaStepSetter(this, modelsource, horizontal));
		
		PaneResizeHandler ii = new PaneResizeHandler(this, endPane, horizontal, startPane);
		
		// Press is a handler but drag and release are filters, so those two reach it during
		// capture even if a child's handler consumes them later.
		startPane.addEventHandler(MouseEvent.MOUSE_PRESSED, ii);
		startPane.addEventFilter(MouseEvent.MOUSE_DRAGGED, ii);
		startPane.addEventFilter(MouseEvent.MOUSE_RELEASED, ii);
	}
	
	
	private void scroll(RangeModel model, double scale, double delta)
	{	
		delta = model.scale.getValue() * delta;
		
		// With model scale 50, delta 0.035 and scale 2, the step is 50 × 0.035 × 2 = 3.5.
		double deltaScaled = delta * (scale);
		
		
		double trackWidth = model.scale.getValue();
		
		if(!(Boolean)model.enabled.getValue()) trackWidth = 0D;
		
		// With max 1000 and scale 50 the upper bound is 950; a disabled model counts track width
		// as zero, giving 1000.
		double maxPixel = MathUtils.maxDouble(0f, model.max.getValue().doubleValue() - trackWidth);

		// when locked the upper bound is effectively removed
		if(locked) maxPixel = Integer.MAX_VALUE;
		
		// The stepped value is bounded by the model's min and maxPixel before being written back.
		double updated = MathUtils.clampDouble(model.value.getValue().doubleValue() + deltaScaled, model.min.getValue().doubleValue(), maxPixel);
		
		model.value.setValue(updated);
	}
	
	public static void dispatchDrag(DragScroller scroller, MouseEvent e, double h, double bottom) 
	{ scroller.handleDrag(e, h, bottom); }
	
	public static void scrollBy(DragScroller scroller, RangeModel model, double scale, double delta)
	{
		scroller.scroll(model, scale, delta);
	}
	
	public static Direction2 hotspotOf(DragScroller scroller){ return scroller.hotspot;}
	
	public static String unscramble(Object encoded)
	{
		int unusedKey = (2 ^ 5) << 4 ^ 3 << 1;
		String text = (String) encoded;
		int length = text.length();
		char[] chars = new char[length];
		int secondKey = (3 ^ 5) << 4 ^ (2 << 2 ^ 1);
		int index = length - 1;
		int firstKey = 4 << 4 ^ 5;
		
		// walks backwards from the last character, alternating between the two keys
		while(index >= 0)
		{
			chars[index] = (char) (text.charAt(index) ^ firstKey);
			index--;
			if(index < 0) break;
			chars[index] = (char) (text.charAt(index) ^ secondKey);
			index--;
		}
		return new String(chars);
	}

	public static String decode(String s) {
		return s;
	}

	public static String text(String s) {
		return s;
	}
}
