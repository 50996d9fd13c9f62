/*
 * Keeps a DecibelScale's thickness in step with the sources it watches and refreshes the chart
 * after each resize. Side-aligned scales get a fixed width and a minimum height of 120, while any
 * other alignment gets a fixed height and a minimum width of 120. The constructor runs the
 * computation once, so the size is already set before any source changes.
 */
package ru.es.jfx.audio;

import com.selrorix.ui.ChartUpdateTask;
import com.selrorix.ui.ObservableWatcher;

import javafx.beans.Observable;

import ru.es.jfx.audio.enums.AlignFrom;

final class AutoSizeBinding extends ObservableWatcher
{
	final DecibelScale scale;
	final ChartUpdateTask listener;

	@Override
	public void onChanged()
	{
		if(scale.alignFrom.get() == AlignFrom.LeftFromSomething || scale.alignFrom.get() == AlignFrom.RightFromSomething)
		{
			// An enabled side scale adds 20 for itself; for example, delimLinesSize 4 and padding
			// 3 give 20 + 4 + 6 = 30. Other alignments add 12 instead, so the same settings give
			// 22.
			double lSize = ((Boolean)scale.enabled.get() ? 20 : 0) + (Double)scale.delimLinesSize.get()
					+ ((Double)scale.elementsPadding.get() * 2);

			scale.setMaxWidth(lSize);
			scale.setMinWidth(lSize);
			scale.setPrefWidth(lSize);
			scale.setMinHeight(120.0);
		}
		else
		{
			double lSize = ((Boolean)scale.enabled.get() ? 12 : 0) + (Double)scale.delimLinesSize.get()
					+ ((Double)scale.elementsPadding.get() * 2);
			scale.setMinHeight(lSize);
			scale.setMaxHeight(lSize);
			scale.setPrefHeight(lSize);
			scale.setMinWidth(120.0);
		}
		listener.refresh();
	}
	AutoSizeBinding(DecibelScale aScale, Observable[] aSources, ChartUpdateTask aListener)
	{
		super(aSources);
		scale = aScale;
		listener = aListener;
		onChanged();
	}

}
