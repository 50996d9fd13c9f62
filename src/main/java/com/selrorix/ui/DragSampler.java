/*
 * Turns mouse-driven edits into undo entries once the edits pause. The first sample records the
 * time and schedules a FlushTask every 100 ms; later samples only refresh lastEventTime. The task
 * records target after 300 ms without a sample. dirty, allowRelease, target and flushTask are
 * shared with FlushTask, which clears flushTask when done so the next sample starts a new cycle.
 */
package com.selrorix.ui;

import java.util.List;
import java.util.concurrent.ScheduledFuture;

import javafx.scene.input.MouseEvent;

public final class DragSampler {
	public boolean dirty;
	public ScheduledFuture flushTask;
	public boolean allowDrag;
	public boolean allowRelease;
	public long lastEventTime;
	public Refreshable target;

	public DragSampler(final boolean b, final boolean b2) {
		super();
		this.dirty = false;
		this.lastEventTime = 0L;
		this.allowDrag = false;
		this.allowDrag = b;
		this.allowRelease = b2;
	}

	public void markDirty() {
		this.dirty = true;
	}

	public void sample(final UndoHistory undoHistory, final XmlSerializable2 xmlSerializable2) {
		this.sample(undoHistory, CollectionUtils.arrayToList(new XmlSerializable2[] { xmlSerializable2 }));
	}

	public void sample(final UndoHistory undoHistory, final MouseEvent mouseEvent, final List list) {
		// A press starts a new gesture by clearing dirty. Presses and releases always sample;
		// drags sample only when allowDrag was given.
		final boolean b = mouseEvent.getEventType() == MouseEvent.MOUSE_RELEASED;
		final boolean b2 = mouseEvent.getEventType() == MouseEvent.MOUSE_DRAGGED;
		final boolean b3 = mouseEvent.getEventType() == MouseEvent.MOUSE_PRESSED;
		if (b3) {
			this.dirty = false;
		}
		if (b3 || b || (this.allowDrag && b2)) {
			this.sample(undoHistory, list);
		}
	}

	public void sample(final UndoHistory undoHistory, final List list) {
		this.lastEventTime = System.currentTimeMillis();
		// target is captured only when no flush is pending, so a list passed during an active
		// cycle only refreshes the timestamp.
		if (this.flushTask == null) {
			this.target = Mappings.createHolder(list);
			final TaskScheduler3 taskScheduler3 = TaskScheduler3.getInstance();
			final FlushTask task = new FlushTask(this, undoHistory);
			final long n = 100L;
			this.flushTask = taskScheduler3.scheduleRepeatingTimer(task, n, n);
		}
	}
}
