/*
 * Repaints a track header's canvas. execute reads the header track's states and colour, then
 * queues paint on the JavaFX application thread.
 */
package com.selrorix.ui;

import javafx.application.Platform;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;

public final class HeaderRefreshTask extends RunnableTask {
    public final TrackHeader header;

    public HeaderRefreshTask(TrackHeader header) {
        this.header = header;
    }

    @Override
    public void execute() throws Exception {
        ItemGroup track = header.track;
        PageTreeModel project = track.project;
        // States are copied into locals now, so paint draws this snapshot even if the project
        // changes before it runs.
        boolean selected = project.selected.get() == track;
        boolean current = project.current.get() == track;
        boolean pending = project.pending.get() == track;
        Color color = (Color) track.colorProperty.get();
        Platform.runLater(() -> paint(selected, current, pending, color));
    }

    public void paint(boolean selected, boolean current, boolean pending, Color color) {
        Canvas c = header.headerCanvas;
        double w = c.getWidth();
        double h = c.getHeight();
        GraphicsContext g = c.getGraphicsContext2D();
        g.clearRect(0, 0, w, h);
        g.setFill(selected ? TrackHeader.accentColor : TrackHeader.backgroundColor);
        g.fillRect(0, 0, w, h);
        g.setFill(color);
        // A 4-pixel strip of the track colour runs along the left edge.
        g.fillRect(0, 0, 4, h);
        // A right-pointing triangle 4 to 12 pixels from the right edge, filled when current and
        // only outlined when pending; with h = 30 its y values are 11, 15 and 19.
        if (current) {
            g.setFill(TrackHeader.lightColor);
            g.fillPolygon(new double[]{w - 12, w - 4, w - 12}, new double[]{h / 2 - 4, h / 2, h / 2 + 4}, 3);
        } else if (pending) {
            g.setStroke(TrackHeader.lightColor);
            g.strokePolygon(new double[]{w - 12, w - 4, w - 12}, new double[]{h / 2 - 4, h / 2, h / 2 + 4}, 3);
        }
        g.setStroke(header.isFocused() ? TrackHeader.shadowColor : TrackHeader.borderColor);
        // The half-pixel offset puts the 1-pixel border on whole pixels rather than blurring it
        // across two.
        g.strokeRect(0.5, 0.5, w - 1, h - 1);
    }
}
