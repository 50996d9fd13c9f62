/*
 * Turns mouse drags on the splitter's handle into value changes. A press records the screen
 * position and the current number. Each drag then sets the number from that start plus the
 * distance moved times the step, through setNumber, so clamping and snapping still apply.
 */
package ru.es.jfx.componentsv2;

import com.selrorix.ui.SharedProperty;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class SpinnerDrag implements EventHandler<MouseEvent>
{
	final ResizableSplitter spinner;
	public boolean enabled = true;
	public final SharedProperty horizontal = new SharedProperty(false);
	double pressPosition;
	double pressValue;

	SpinnerDrag(ResizableSplitter aSpinner)
	{
		spinner = aSpinner;
	}

	// one pixel of mouse travel moves the value by one step; up or right increases it
	@Override
	public void handle(MouseEvent aEvent)
	{
		boolean lHorizontal = (Boolean)horizontal.get();
		// Negating screen Y makes upward motion positive, just as screen X grows to the right.
		double lPosition = lHorizontal ? aEvent.getScreenX() : -aEvent.getScreenY();
		// Presses are recorded even while enabled is false, but drags are then ignored.
		if(aEvent.getEventType() == MouseEvent.MOUSE_PRESSED)
		{
			pressPosition = lPosition;
			pressValue = spinner.getNumber();
			aEvent.consume();
		}
		else if(aEvent.getEventType() == MouseEvent.MOUSE_DRAGGED && enabled)
		{
			// With no info, each pixel counts as 1.0; e.g. a step of 0.5 and 20 pixels upward add
			// 10.
			double lStep = spinner.info == null ? 1.0 : ((Number)spinner.info.stepProperty.get()).doubleValue();
			spinner.setNumber(pressValue + (lPosition - pressPosition) * lStep);
			aEvent.consume();
		}
	}
}
