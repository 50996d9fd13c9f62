/*
 * Replaces an envelope's processor whenever the observed config changes, building the new
 * processor from the new config and the default curve.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;
import ru.dalravik.DefaultConfig;

public final class SelectionChangeListener11 extends FlagChangeListener {
   public final EnvelopeBase envelope;

   public SelectionChangeListener11(EnvelopeBase envelope, boolean enabled) {
      super(enabled);
      this.envelope = envelope;
   }

   public void onChanged(ObservableValue<? extends DefaultConfig> observable, DefaultConfig oldValue, DefaultConfig newValue) {
      // The old value is ignored and a fresh processor is built on every change, so earlier
      // processor state is not carried over.
      this.envelope.processor = DspHelper.createProcessor(newValue, Constants.defaultCurve);
   }

   @Override
   public void changed(ObservableValue observable, Object oldValue, Object newValue) {
      // A value that is not a DefaultConfig throws ClassCastException here before the envelope is
      // touched.
      this.onChanged(observable, (DefaultConfig)oldValue, (DefaultConfig)newValue);
   }
}
