/*
 * Responds to any change of an observed Integer, ignoring both values, by passing the stored label
 * and task to TaskScheduler3's shared instance through addEventHandler. The changed callback
 * forwards to onChanged.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.Label;

public final class LabelUpdateListener implements ChangeListener<Integer> {
    public final ChannelSettings owner;
    public final Label label;
    public final RunnableTask state;

    public LabelUpdateListener(ChannelSettings owner, Label label, RunnableTask state) {
        this.owner = owner;
        this.label = label;
        this.state = state;
    }

    public void  onChanged(ObservableValue<? extends Integer> observableValue, Integer prev, Integer curr) {
        TaskScheduler3.getInstance().addEventHandler(label, state);
    }

    @Override
    public void changed(ObservableValue<? extends Integer> observableValue, Integer prev, Integer curr) {
        onChanged(observableValue, prev, curr);
    }
}
