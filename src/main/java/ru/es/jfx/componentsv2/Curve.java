/*
 * A layered pane holding a rolling list of float samples, newest first and at most maxBars long,
 * drawn by a HistogramPainter layer. The latest value is also kept as a rounded percentage text.
 * update queues a CpuLoadTask on the JavaFX application thread, and hidden mirrors the pane's
 * visibility.
 */
package ru.es.jfx.componentsv2;

import java.lang.management.ManagementFactory;
import java.util.List;

import com.selrorix.ui.ChartUpdateTask;
import com.selrorix.ui.LayeredPane;
import com.sun.management.OperatingSystemMXBean;

import javafx.application.Platform;

import javolution.util.FastTable;

public final class Curve extends LayeredPane
{
	public final OperatingSystemMXBean osBean = (OperatingSystemMXBean)ManagementFactory.getOperatingSystemMXBean();
	public final List samples = new FastTable();
	public int maxBars = 400;
	public boolean hidden;
	public String label = "";
	final ChartUpdateTask chart;

	public Curve()
	{
		chart = createLayer(new HistogramPainter(this));
		visibleProperty().addListener((observable, oldValue, newValue) -> hidden = !newValue);
	}

	// the newest sample comes first, the painter draws it at the right edge
	public void setValue(float value)
	{
		samples.add(0, Float.valueOf(value));
		// Trimming from the tail drops the oldest samples, so a lowered maxBars takes effect on
		// the next call.
		while(samples.size() > maxBars)
		{
			samples.remove(samples.size() - 1);
		}
		// Example: 0.376 times 100 is 37.6, which rounds to the label "38".
		label = String.valueOf(Math.round(value * 100.0f));
	}

	public void update()
	{
		Platform.runLater(new CpuLoadTask(this));
	}
}
