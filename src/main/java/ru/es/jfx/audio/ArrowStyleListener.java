/*
 * Reacts to changes of an ESFXLineRegulator style property by forcing a LineRegulator's sizes when
 * an arrow style is chosen. changed only casts its untyped arguments and delegates to
 * onStyleChanged.
 */
package ru.es.jfx.audio;

import com.selrorix.ui.FlagChangeListener;

import javafx.beans.value.ObservableValue;

final class ArrowStyleListener extends FlagChangeListener {
    final LineRegulator lineRegulator;

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        onStyleChanged((ObservableValue<? extends ESFXLineRegulator.ESFXLineRegulatorStyle>) observable,
                       (ESFXLineRegulator.ESFXLineRegulatorStyle) oldValue,
                       (ESFXLineRegulator.ESFXLineRegulatorStyle) newValue);
    }

    /**
     * Only the two arrow styles act and oldValue is ignored; switching to any other style leaves
     * the sizes at 16 and 14.0 until something else sets them.
     */
    public void onStyleChanged(ObservableValue<? extends ESFXLineRegulator.ESFXLineRegulatorStyle> observable,
                               ESFXLineRegulator.ESFXLineRegulatorStyle oldValue,
                               ESFXLineRegulator.ESFXLineRegulatorStyle newValue) {
        // arrow styles use fixed sizes
        if (newValue == ESFXLineRegulator.ESFXLineRegulatorStyle.ArrowToLeftOrTop
            || newValue == ESFXLineRegulator.ESFXLineRegulatorStyle.ArrowToRightOrBottom) {
            lineRegulator.fixedSize.set(16);
            lineRegulator.moveableSize.set(14.0);
        }
    }

    /**
     * The flag is handed unchanged to FlagChangeListener.
     */
    ArrowStyleListener(LineRegulator regulator, boolean flag) {
        super(flag);
        this.lineRegulator = regulator;
    }
}
