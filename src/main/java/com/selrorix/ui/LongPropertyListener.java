/*
 * A JavaFX ChangeListener that copies the new numeric value into the timeline's time field as a
 * long. The old value is ignored.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class LongPropertyListener implements ChangeListener {

   public final Timeline2 timeline;

   @Override
   public void changed(ObservableValue paramObservableValue, Object paramObject1, Object paramObject2) {
       handleChange(paramObservableValue, (Number) paramObject1, (Number) paramObject2);
   }

   public void handleChange(ObservableValue paramObservableValue,
                       Number paramNumber1, Number paramNumber2) {
       // The new value must be a Double, or this throws ClassCastException. The fraction is cut
       // toward zero, so 1234.9 becomes 1234 and -2.7 becomes -2.
       long l = (long) ((Double) paramNumber2).doubleValue();
       this.timeline.time = l;
   }


   public LongPropertyListener(Timeline2 paramTimeline2) {
      this.timeline = paramTimeline2;
   }

 }
