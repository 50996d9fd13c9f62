/*
 * Asks for a redraw of a LineRegulator's layer whenever a watched Number changes, going through
 * TaskScheduler3 rather than refreshing at once. One RefreshTask is made per listener and reused
 * for every change.
 */
package ru.es.jfx.audio;

import com.selrorix.ui.FlagChangeListener;
import com.selrorix.ui.RunnableTask;
import com.selrorix.ui.TaskScheduler3;

import javafx.beans.value.ObservableValue;

final class RefreshListener extends FlagChangeListener {
    RunnableTask refreshTask = new RefreshTask(this);
    final LineRegulator lineRegulator;

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        onValueChanged((ObservableValue<? extends Number>) observable, (Number) oldValue, (Number) newValue);
    }

    RefreshListener(LineRegulator regulator, boolean flag) {
        super(flag);
        this.lineRegulator = regulator;
    }

    /**
     * The old and new values are ignored; each change just hands this listener and its task to the
     * scheduler's pending tasks.
     */
    public void onValueChanged(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
        TaskScheduler3.getInstance().addPendingTask(this, refreshTask);
    }
}
