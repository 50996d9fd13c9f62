/*
 * On any change, pins the task's host to a width of 75: both canvases, the header width, and the
 * max and min widths, then redraws its status and refreshes its state.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;

// Header width listener
public final class HeaderWidthListener extends FlagChangeListener
{
   

	public HeaderWidthListener(final ListenerTask task, final boolean warn) {
		super(warn);
		this.task = task;
	} 

    @Override
    public void changed(final ObservableValue value, final Object oldValue, final Object newValue) {
        // The casts expect Integer values and throw ClassCastException otherwise, although
        // onWidthChanged never reads them.
        this.onWidthChanged(value, (Integer) oldValue, (Integer) newValue);
    }

    public void onWidthChanged(final ObservableValue value, final Integer oldValue, final Integer newValue) {
        final ListenerTask task = this.task;
        task.host.headerCanvas.setWidth(75.0);
        task.host.statusCanvas.setWidth(75.0);
        TrackHeader.setHeaderWidth(task.host, 75.0);
        // Equal max and min widths of 75 keep layout from stretching or shrinking the host.
        task.host.setMaxWidth(75.0);
        task.host.setMinWidth(75.0);
        // Redrawing after every size is set makes drawing use the new width.
        task.host.redrawStatus();
        task.host.refreshState();
    }
 
	public final ListenerTask task;
}
