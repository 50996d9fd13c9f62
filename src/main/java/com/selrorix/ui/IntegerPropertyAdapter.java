package com.selrorix.ui;

public final class IntegerPropertyAdapter extends ParamBinding
{
	public final ResizablePanel panel;
	
	public IntegerPropertyAdapter(ResizablePanel panel, CursorState state)
	{
		super(state);
		this.panel = panel;
	}
	@Override
	public double getStep()
	{
		// The step is the panel width truncated to a whole number, so 123.7 yields 123.0.
		return (int)panel.widthProperty().get();
	}
}
