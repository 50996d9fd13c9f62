/*
 * Reacts to a change of curve kind by building new processors for an envelope unit. For STEP and
 * HOLD, the unit's rangeParam replaces the envelope node's parameter as the time input. The
 * release and rate parameters always come from their nodes. ProcessorFactory.create is called
 * twice, and one result goes into buffers and the other into lastOutput.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;

public final class OscTypeChangeListener extends FlagChangeListener {
        public final EnvelopeUnit unit;

        public OscTypeChangeListener(EnvelopeUnit unit, boolean flag) {
            super(flag);
            this.unit = unit;
        }

        public void apply(ObservableValue observable, CurveKind oldValue, CurveKind newValue) {
            ru.es.audio.basics.AbstractFloatParameter seconds = ((AudioNode2) unit.envelope).parameter;
            if (newValue == CurveKind.STEP || newValue == CurveKind.HOLD) {
                seconds = unit.rangeParam;
            }
            unit.buffers.set(ProcessorFactory.create(newValue, seconds, ((AudioNode2) unit.release).parameter, ((AudioNode2) unit.rate).parameter));
            unit.lastOutput.set(ProcessorFactory.create(newValue, seconds, ((AudioNode2) unit.release).parameter, ((AudioNode2) unit.rate).parameter));
        }

        @Override
        public void changed(ObservableValue observable, Object oldValue, Object newValue) {
            // The casts assume the observed old and new values are CurveKind.
            apply(observable, (CurveKind) oldValue, (CurveKind) newValue);
        }
}
