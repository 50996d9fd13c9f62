package ru.es.jfx.componentsv2;

/**
 * Mutable holder read by ResizableSplitter.computePrefWidth.
 */
public final class SpinnerEditor
{
	// preferred width of the value display; not set while it is 0
	public double width;
}
