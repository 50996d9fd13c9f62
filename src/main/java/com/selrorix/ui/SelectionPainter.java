/*
 * Paints a curve view's selection highlight onto a canvas. A disabled state only turns the
 * selection layer on. A read-only state draws one band over the selected ticks when this view is
 * selected. Otherwise the background is filled, and under the track conditions the selection is
 * drawn as one rectangle in row mode or as one rectangle per 192-tick row.
 */
package com.selrorix.ui;

import javafx.scene.canvas.GraphicsContext;
import com.common.TextTable;
import ru.telledor.binding.ColorPalette;

public final class SelectionPainter implements Painter {
    public final CurveState m;
    public final BorderPaneView v;
    public final SequencerTrack vs;
    public final ParameterControl c;

    public SelectionPainter(CurveState m, BorderPaneView v, SequencerTrack vs, ParameterControl c) {
        this.m = m;
        this.v = v;
        this.vs = vs;
        this.c = c;
    }

    @Override
    public void paint(final GraphicsContext gc, double w, double h) {
        // The selection layer is active exactly when the curve is disabled, and nothing else is
        // painted in that case.
        if (!(Boolean) m.enabled.get()) {
            m.selectionLayer.active.set(true);
            return;
        } else
            m.selectionLayer.active.set(false);
        // ticks covered by one row when not in row mode
        int beatCount = 192;
        AppLog.log(m.getClass(), TextTable.text(""));
        if (m.readOnly) {
            gc.clearRect(0, 0, w, h);
            if (!m.session.selectionModel.selected.contains(v)) {
                return;
            }
            gc.setFill(ColorPalette.warmPeach);
            double sx = m.getViewContext().viewState.toCanvasX(m.selection.getStartTick(), true);
            double ex = m.getViewContext().viewState.toCanvasX(m.selection.getEndTick(), true);
            // The left edge is clamped to 0, which makes the width ex - clippedX + 2. For sx = -10
            // and ex = 50, clippedX is 0, dx is -10 and the width is 52.
            double clippedX = MathUtils.maxDouble(0, sx);
            double dx = sx - clippedX;
            gc.fillRect(clippedX, 0, ex - sx + dx + 2, h);
            return;
        } else {
            gc.setFill(ColorPalette.beige);
            gc.fillRect(0, 0, w, h);
        }

        gc.setFill(CurveState.gridColor);
        // Drawing requires muteState to be true, both ticks to be set rather than -1, and either
        // an active mode or the current undo entry being the active tool.
        if (vs.muteState.get() && //
                m.selection.getStartTick() != -1 && m.selection.getEndTick() != -1 && (vs.mode.get().active
                        || m.session.undoHistory.current == m.activeTool)) {
            if (m.isRowMode()) {
                double[] p1, p2;
                long et = m.selection.getEndTick();
                // Spans from the start point at the control's level to the end point at 0; abs and
                // min make the result independent of point order.
                p1 = m.getPoint((int) (long) m.selection.getStartTick(), c.level.getFloat().floatValue(), true);
                p2 = m.getPoint((int) (long) et, 0, true);
                double wd = Math.abs(p2[0] - p1[0]);
                double hi = Math.abs(p2[1] - p1[1]);
                double x = MathUtils.minDouble(p1[0], p2[0]);
                double y = MathUtils.minDouble(p1[1], p2[1]);
                gc.fillRect(x, y, wd, hi);

            } else {
                double x, y, width, height;
                long et = m.selection.getEndTick();

                // Rows run from start/192 to end/192 inclusive. For ticks 100 to 450, row 0 spans
                // tick 100 to full width, row 1 covers the whole row, and row 2 runs from tick 0
                // to tick 66.
                for (int beat = (int) (long) m.selection
                        .getStartTick() / beatCount; beat < (long) et / beatCount + 1; beat++) {
                    double[] p1, p2;
                    if (m.selection.getStartTick() / beatCount < beat) {
                        p1 = m.getPoint(0, c.level.getFloat().floatValue(), false);
                    } else {
                        p1 = m.getPoint((int) (long) m.selection
                                .getStartTick() % beatCount, c.level.getFloat().floatValue(), false);
                    }
                    p1[1] += beat * m.getRowHeight();
                    if ((long) et / beatCount > beat) {
                        p2 = new double[] { m.getBaseWidthInPixels(), m.getRowHeight() * (beat + 1) };
                    } else {
                        p2 = m.getPoint((int) (long) et % beatCount, 0, false);
                        p2[1] += beat * m.getRowHeight();
                    }
                    width = Math.abs(p2[0] - p1[0]);
                    height = Math.abs(p2[1] - p1[1]);
                    x = MathUtils.minDouble(p1[0], p2[0]);
                    y = MathUtils.minDouble(p1[1], p2[1]);
                    gc.fillRect(x, y, width, height);

                }
            }
        }
    }

}
