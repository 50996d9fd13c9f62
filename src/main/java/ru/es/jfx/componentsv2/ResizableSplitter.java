/*
 * A numeric control: a BorderPane shows the value as a label, with a drag handle on its right. A
 * click on the label goes to an EditorRevealHandler holding the text field. The field's action
 * parses its text, stores it through setNumber and puts the label back. Handle drags go through
 * SpinnerDrag, which also calls setNumber, so every edit is clamped and snapped once a
 * ParameterModel is set. A listener on value keeps the label and field text in step.
 */
package ru.es.jfx.componentsv2;

import com.selrorix.ui.MathUtils;
import com.selrorix.ui.ParameterModel;
import com.selrorix.ui.SharedProperty;

import javafx.geometry.Orientation;
import javafx.scene.control.Control;
import javafx.scene.control.Label;
import javafx.scene.control.Skin;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Region;
import javafx.util.StringConverter;

public final class ResizableSplitter extends Control
{
	public final SharedProperty value = new SharedProperty(0.0);
	public final SharedProperty orientation = new SharedProperty(Orientation.VERTICAL);
	public final BorderPane pane = new BorderPane();
	public final Label defaultCenter = new Label();
	public final TextField field = new TextField();
	public final Region handle = new Region();
	public final SpinnerDrag divider = new SpinnerDrag(this);
	public final SpinnerEditor editor = new SpinnerEditor();
	ParameterModel info;

	public ResizableSplitter()
	{
		handle.setPrefWidth(8.0);
		pane.setCenter(defaultCenter);
		pane.setRight(handle);
		OrientationCursorListener lCursor = new OrientationCursorListener(this, true);
		orientation.addListener(lCursor);
		// Calling the listener once by hand applies the cursor for the starting orientation.
		lCursor.changed(orientation, null, orientation.get());
		handle.addEventHandler(MouseEvent.ANY, divider);
		defaultCenter.setOnMouseClicked(new EditorRevealHandler(this, field));
		field.focusedProperty().addListener(new CenterResetListener(this));
		field.setOnAction(event -> {
			try
			{
				// Text that does not parse is ignored, so the value stays unchanged while the
				// label still returns; surrounding spaces are trimmed first.
				setNumber(Double.parseDouble(field.getText().trim()));
			}
			catch(NumberFormatException e)
			{
			}
			pane.setCenter(defaultCenter);
		});
		value.addListener((observable, oldValue, newValue) -> showValue());
		// Fills both texts from the starting value.
		showValue();
	}

	public void setInfo(ParameterModel aInfo)
	{
		info = aInfo;
		// Redisplays at once, since the new info can bring a different converter.
		showValue();
	}

	// clamps to the range and snaps to the step of the parameter info, when there is one
	void setNumber(double aValue)
	{
		if(info != null)
		{
			double lMin = info.minProperty.getFloat();
			double lMax = info.maxProperty.getFloat();
			double lStep = ((Number)info.stepProperty.get()).doubleValue();
			if(lStep > 0)
			{
				// Steps are counted from the minimum; e.g. min 0.5, step 0.25, value 1.1: (1.1 -
				// 0.5) / 0.25 = 2.4, which rounds to 2 and gives 1.0. A step of 0 or less skips
				// snapping but still clamps.
				aValue = lMin + Math.round((aValue - lMin) / lStep) * lStep;
			}
			aValue = MathUtils.clampDouble(aValue, lMin, lMax);
		}
		value.set(aValue);
	}

	double getNumber()
	{
		Object lValue = value.get();
		// A value that is not a Number, such as null, reads as 0.0.
		return lValue instanceof Number ? ((Number)lValue).doubleValue() : 0.0;
	}

	void showValue()
	{
		StringConverter lConverter = info == null ? null : (StringConverter)info.converterProperty.get();
		// Without a converter the label shows the raw object's text, while the field always shows
		// getNumber.
		String lText = lConverter == null ? String.valueOf(value.get()) : lConverter.toString(getNumber());
		defaultCenter.setText(lText);
		field.setText(String.valueOf(getNumber()));
	}

	@Override
	protected double computePrefWidth(double aHeight)
	{
		// A width of 0 or less falls back to the default; otherwise the handle's width is added to
		// it.
		if(editor.width > 0)
		{
			return editor.width + handle.prefWidth(aHeight);
		}
		return super.computePrefWidth(aHeight);
	}

	@Override
	protected Skin createDefaultSkin()
	{
		return new ContainerSkin(this);
	}
}
