/*
 * Supplies the envelope unit's rate property when its curve mode is smoothed and its envelope
 * property otherwise. Each call also sets the unit's enabled flag to match.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;

public final class PropertySelector implements ValueSupplier {
   public final EnvelopeUnit unit;

   @Override
   public Property get() {
      if (((CurveKind)this.unit.mode.get()).isSmoothed()) {
         this.unit.enabled.set(true);
         return ((AudioNode2)this.unit.rate).property;
      } else {
         this.unit.enabled.set(false);
         return ((AudioNode2)this.unit.envelope).property;
      }
   }

   public PropertySelector(EnvelopeUnit unit) {
      this.unit = unit;
   }
}
