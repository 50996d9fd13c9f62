package com.selrorix.ui;

import javafx.beans.value.ObservableValue;

import ru.es.audio.basics.AbstractFloatParameter;

/**
 * Change listener for mode parameter changes.
 * 
 * This listener monitors changes to the mode of an EnvelopeUnit and
 * rebuilds the unit's processors to match the selected mode.
 */
public final class WaveformModeListener extends FlagChangeListener {

    /** The EnvelopeUnit whose mode is being monitored */
    public final EnvelopeUnit unit;


    /**
     * Constructs a new WaveformModeListener for the specified EnvelopeUnit.
     * 
     * @param unit The EnvelopeUnit to monitor
     * @param invert Flag passed to the base listener
     */
    public WaveformModeListener(EnvelopeUnit unit, boolean invert) {
        super(invert);
        this.unit = unit;
    }


    /**
     * Called when the mode parameter changes.
     * 
     * This method delegates to onModeChanged to handle the change.
     * 
     * @param observable The ObservableValue that changed
     * @param oldValue The previous mode value
     * @param newValue The new mode value
     */
    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        onModeChanged(observable, (CurveKind) oldValue, (CurveKind) newValue);
    }

    /**
     * Updates the processors when the mode parameter changes.
     * 
     * This method creates new processors for the buffers and lastOutput components
     * based on the newly selected mode.
     * 
     * @param observable The ObservableValue that changed
     * @param oldMode The previous mode
     * @param newMode The new mode to configure for
     */
    public void onModeChanged(ObservableValue observable, CurveKind oldMode, CurveKind newMode) {
        AbstractFloatParameter modeParam = ((AudioNode2) unit.envelope).parameter;
        if(newMode == CurveKind.KIND_1 || newMode == CurveKind.KIND_2) {
            modeParam = unit.rangeParam;
        }
        unit.buffers.set(ProcessorFactory.create(newMode, modeParam, ((AudioNode2) unit.release).parameter, ((AudioNode2) unit.rate).parameter));
        unit.lastOutput.set(ProcessorFactory.create(newMode, modeParam, ((AudioNode2) unit.release).parameter, ((AudioNode2) unit.rate).parameter));
    }
}
