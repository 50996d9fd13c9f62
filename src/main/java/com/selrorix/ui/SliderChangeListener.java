/*
 * Swaps per-track view ranges when the selected SequenceTrack changes. The pane's primary and size
 * ranges are saved into the old track's bounds, then restored from the new track's. A new track
 * without bounds, or one whose saved primary range runs past its length, gets a primary range
 * covering the whole track from offset 0.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;
import ru.dalravik.StringUnmasker;

public final class SliderChangeListener extends FlagChangeListener {
	public final ColoredLayerPane pane;

	public SliderChangeListener(final ColoredLayerPane pane, final boolean b) {
		super(b);
		this.pane = pane;
	}

	public void onTrackChanged(final ObservableValue observableValue, final SequenceTrack sequenceTrack, final SequenceTrack sequenceTrack2) {
		// Bounds2 is created on the first save, so switching back to this track later finds the
		// stored values.
		if (sequenceTrack != null) {
			if (sequenceTrack.bounds == null) {
				sequenceTrack.bounds = new Bounds2();
			}
			// The four fields serve as slots: primary offset goes to stepSize, size offset to
			// upperBound, primary length to lowerBound and size length to precision. The restore
			// below must use the same mapping.
			sequenceTrack.bounds.stepSize = ((RangeValue) this.pane.primaryBinding).bounds.offset.get();
			sequenceTrack.bounds.upperBound = ((RangeValue) this.pane.sizeBinding).bounds.offset.get();
			sequenceTrack.bounds.lowerBound = ((RangeValue) this.pane.primaryBinding).bounds.length.get();
			sequenceTrack.bounds.precision = ((RangeValue) this.pane.sizeBinding).bounds.length.get();
			AppLog.logError(StringUnmasker.unscramble("") + sequenceTrack.bounds.lowerBound);
		}
		if (sequenceTrack2 != null) {
			if (sequenceTrack2.bounds != null) {
				((RangeValue) this.pane.primaryBinding).bounds.setOffset(sequenceTrack2.bounds.stepSize);
				((RangeValue) this.pane.sizeBinding).bounds.setOffset(sequenceTrack2.bounds.upperBound);
				((RangeValue) this.pane.primaryBinding).bounds.setLength(sequenceTrack2.bounds.lowerBound);
				((RangeValue) this.pane.sizeBinding).bounds.setLength(sequenceTrack2.bounds.precision);
				AppLog.logError(Keys.unscramble("") + sequenceTrack2.bounds.lowerBound);
				// Only the primary range is clamped. Offset 100 and length 50 on a 120-tick track
				// give 150 > 120, so the range becomes offset 0, length 120; the size range is
				// left as restored.
				if (((RangeValue) this.pane.primaryBinding).bounds.offset.get() + ((RangeValue) this.pane.primaryBinding).bounds.length.get() > sequenceTrack2.getLengthTicks()) {
					((RangeValue) this.pane.primaryBinding).bounds.offset.setValue(0);
					((RangeValue) this.pane.primaryBinding).bounds.setLength(sequenceTrack2.getLengthTicks());
					AppLog.logError(StringUnmasker.unscramble(""));
				}
			} else {
				// A track without saved bounds resets only the primary range, so the size range
				// keeps what the previous track left.
				AppLog.logError(Keys.unscramble("") + sequenceTrack2.getLengthTicks());
				((RangeValue) this.pane.primaryBinding).bounds.offset.setValue(0);
				((RangeValue) this.pane.primaryBinding).bounds.setLength(sequenceTrack2.getLengthTicks());
			}
		}
	}

	@Override
	public void changed(final ObservableValue observableValue, final Object o, final Object o2) {
		// Both values are cast to SequenceTrack; either may be null, and the matching step is then
		// skipped.
		this.onTrackChanged(observableValue, (SequenceTrack) o, (SequenceTrack) o2);
	}
}
