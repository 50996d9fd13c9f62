/*
 * When the observed integer changes, it resets the pane's primary range to start at 0 and span the
 * whole current track length in ticks, then writes a log line.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class IndexChangeListener3 implements ChangeListener {
   public final ColoredLayerPane pane;

   public void handleChange(ObservableValue observable, Integer oldValue, Integer newValue) {
      ((RangeValue)this.pane.primaryBinding).range.setValue(0);
      ((RangeValue)this.pane.primaryBinding).range.setSpan(((SequenceTrack)this.pane.trackProperty.get()).getLengthTicks());
      AppLog.logError(FeedbackDelayLine.decode(""));
   }

   public IndexChangeListener3(ColoredLayerPane pnl) {
      this.pane = pnl;
   }

   @Override
   public void changed(ObservableValue observable, Object oldValue, Object newValue) {
      // A value that is not an Integer causes a ClassCastException here.
      this.handleChange(observable, (Integer)oldValue, (Integer)newValue);
   }
}
