/*
 * Shows a track's segment store as a wrapping, non-compact timeline whose time-to-x and x-to-time
 * conversions go through a chart range model. The range follows the store's length in ticks, and
 * its size picks the tick spacing. Selection queries read events from the store, either within the
 * marquee or within the track's loop.
 */
package com.selrorix.ui;

import java.util.List;

import javafx.beans.InvalidationListener;
import javafx.beans.property.Property;

public final class TimelineView extends AbstractTimelinePane implements Lifecycle {
	public final ValueSupplier tickSizeSupplier;
	public final RangeValue chartModel = new RangeValue();
	private final SharedProperty pageModel;
	public final SelectTool viewport;
	public final SharedProperty<SegmentStore> content = viewState;

	@Override
	public double frameToX(long time, boolean snap) {
		// Ignores the snap argument and always calls the chart model with true.
		return chartModel.positionToValue(time, true);
	}
	
	@Override
	public boolean isCompact() {
		return false;
	}

	// Picks a larger tick size the further the scale value exceeds the row count
	@Override
	public int totalLength() {
		// With 4 visible rows, n becomes 512, and the range value is compared against 512, 256,
		// 128 and so on down. For example, 600 gives 1536, 300 gives 768 and 100 gives 192 (100 >
		// 64). At 8 or below, both remaining branches return the grid size.
		int n = visibleRowCount();
		int d =SelectionController.getGridSize();
		int chartVal =  (int) this.chartModel.range.value.get();
		int m =128;
		n = n * m;
		return (chartVal > n) ? 1536 : 
				(chartVal > (n /= 2)) ? 768 : 
				(chartVal > (n /= 2)) ? 384 : 
				(chartVal > (n /= 2)) ?192 : 
			 	(chartVal > (n /= 2)) ?96 : 
			 	(chartVal > (n /= 2)) ?48 : 
			 	(chartVal > (n /= 2)) ?24 : 
			 	(chartVal > (n /= 2)) ? SelectionController.getGridSize() : 
					d;
	}

	@Override
	public double[] rowYRange(long time) {
		// Spans the whole int range, so no row limit applies at any time.
		return new double[] { Integer.MIN_VALUE, Integer.MAX_VALUE };
	}

	@Override
	public List eventsInRegion(TimeMapper mapper) {
		// The row under the marquee pointer is the upper row bound. Events are taken from the
		// marquee start over its length, between rowIndex and that row, with both start and length
		// cast to int.
		int maxPosition = mapper.rowAt(marquee.pointerX, marquee.pointerY, true);
		return ((SegmentStore) viewState.get()).eventsInRange((int) marquee.start,
				(int) marquee.length, rowIndex, maxPosition);
	}

	@Override
	public void clearSegments() {
		segments.clear();
	}

	@Override
	public int rowCount() {
		return visibleRowCount();
	}

	@Override
	public void reloadSegments() {
		// Queries rows 0 to 128 between the track's loop start and end. The result is added to
		// segments without clearing it first; clearSegments does the emptying.
		List listing = ((SegmentStore) viewState.get()).eventsInRange(
				((SequencerTrack) stateHolder.get()).getSelectionState().loop
						.getStart(),
				((SequencerTrack) stateHolder.get()).getSelectionState().loop
						.getEnd(),
				0, 128);
		CollectionUtils.addAllTo(segments, listing);
	}

	public TimelineView(ru.es.SelrorixStudio.MainWindow window) {
		super(window.menuBar, window.counters,
				window.hoverBinder, window.transportModel,
				window.toolbar);
		this.pageModel = window.pageModel;

		// Recomputes the tick size on every call from the current range and row count.
		this.tickSizeSupplier = this::totalLength;
		this.viewport = new SelectTool(this, window.factory);

		stateHolder.addListener(new SelectionChangeListener4(this));

		// When the loop property or the view state invalidates, the chart range is reset: to the
		// store's length in ticks, or to 192 when no store is set.
		new ManagedProperty(new LoopProperty(this), new Property[] { viewState })
				.addListener((InvalidationListener) crn -> {
					if (viewState.get() == null) {
						this.chartModel.range.setValue(192);
					} else {
						this.chartModel.range.setValue(((SegmentStore) viewState.get())
								.getLengthTicks());
					}
				});
	}

	@Override
	public double timeAt(double x, double y, boolean resetOffset,
			boolean snap) {
		return this.chartModel.convert(x, y, resetOffset, snap);
	}

	@Override
	public boolean wrapsRows() {
		return true;
	}
}
