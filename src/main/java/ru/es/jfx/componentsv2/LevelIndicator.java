/*
 * A layered pane with one layer, painted by LevelIndicatorPainter and created together with the
 * peak and rms properties. parameters holds the power scale used for drawing.
 */
package ru.es.jfx.componentsv2;

import com.selrorix.ui.ChartUpdateTask;
import com.selrorix.ui.LayeredPane;
import com.selrorix.ui.SharedProperty;

import ru.es.audio.basics.PowerParameters;

public final class LevelIndicator extends LayeredPane
{
	public final SharedProperty peak = new SharedProperty(null);
	public final SharedProperty rms = new SharedProperty(null);
	public PowerParameters parameters = PowerParameters.DEFAULT;
	final ChartUpdateTask layer;

	public LevelIndicator()
	{
		layer = createLayer(new LevelIndicatorPainter(this), peak, rms);
	}

	public void update()
	{
		layer.refresh();
	}
}
