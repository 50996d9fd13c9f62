/*
 * Listens to an envelope unit's mode. It points the holder's value2 at the rate parameter when the
 * mode is triggered, and at the envelope parameter otherwise.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;

public final class ProviderSwitcher extends FlagChangeListener {
    public final EnvelopeUnit unit;

    public ProviderSwitcher(EnvelopeUnit owner, boolean triggerInitialUpdate) {
        super(triggerInitialUpdate);
        this.unit = owner;
    }

    @Override
    public void changed(ObservableValue envelopeRate, Object oldValue, Object newValue) {
        update(envelopeRate, (CurveKind) oldValue, (CurveKind) newValue);
    }

    public void update(ObservableValue fMode, CurveKind oldValue, CurveKind newValue) {
        // The current mode is read from the unit's property rather than from newValue. The holder
        // must be a FloatParameter2, or the cast throws.
        if (((CurveKind) this.unit.mode.get()).isTriggered()) {
            ((FloatParameter2) this.unit.holder).value2 = this.unit.rate.parameter;
        } else {
            ((FloatParameter2) this.unit.holder).value2 = this.unit.envelope.parameter;
        }
    }
}
