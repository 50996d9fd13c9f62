/*
 * Pane holding a canvas that shows count bars of 192 ticks each, starting from time; it repaints
 * every 100 ms and also on update, refresh and seek. Mouse presses go to MouseSeekHandler, and
 * seek stores position as the mark and pushes it to the transport.
 */
package com.selrorix.ui;

import java.util.List;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.beans.Observable;
import javafx.scene.canvas.Canvas;
import javafx.scene.layout.Pane;
import javafx.util.Duration;

public final class Timeline2 extends Pane {
	public final StageWindow window;
	public final Canvas canvas = new Canvas();
	public final TimelineRenderer renderer;
	public int count = 16;
	public long value;
	public long time;
	public int pointerX;
	public long position;
	public long anchor;
	/**
	 * Stays -1 until the first seek sets it.
	 */
	public long markTime = -1;

	public Timeline2(StageWindow window) {
		this.window = window;
		getChildren().add(canvas);
		renderer = new TimelineRenderer(this, canvas);
		new CanvasSizeBinding(this, new Observable[] { widthProperty(), heightProperty() }, canvas);
		canvas.setOnMousePressed(new MouseSeekHandler(this));
		Timeline repaint = new Timeline(new KeyFrame(Duration.millis(100), event -> renderer.run()));
		repaint.setCycleCount(Timeline.INDEFINITE);
		repaint.play();
	}

	public double getViewWidth() {
		return canvas.getWidth();
	}

	public double getViewHeight() {
		return canvas.getHeight();
	}

	public long getStartTime() {
		return time;
	}

	public long getEndTime() {
		// The span is count*192 ticks, so the default count of 16 gives 3072.
		return time + count * 192L;
	}

	public int timeToX(long ticksFromStart) {
		// Takes ticks relative to the start: on a 768-pixel canvas showing 3072 ticks, 192 ticks
		// map to x 48.
		return (int) (ticksFromStart * getViewWidth() / (getEndTime() - getStartTime()));
	}

	public long toTime(long x) {
		// Reverses timeToX and then adds the start, so x 48 in that case gives the start plus 192.
		return getStartTime() + (long) (x * (getEndTime() - getStartTime()) / getViewWidth());
	}

	public List<SequencerTrack> getTracks() {
		return (List<SequencerTrack>) window.window.currentPanel.tracks;
	}

	public static int trackIndex(Timeline2 timeline, SequencerTrack track) {
		// indexOf returns -1 when the track is not in the current panel.
		return timeline.getTracks().indexOf(track);
	}

	public static void update(Timeline2 timeline) {
		// Clamps count to at least 1, so the span never drops below 192 ticks.
		timeline.count = MathUtils.maxInt(1, timeline.count);
		timeline.renderer.run();
	}

	public static void refresh(Timeline2 timeline) {
		timeline.time = timeline.value;
		timeline.renderer.run();
	}

	public static void seek(Timeline2 timeline) {
		timeline.markTime = timeline.position;
		timeline.window.window.getTransport().position.set(timeline.position);
		timeline.renderer.run();
	}
}
