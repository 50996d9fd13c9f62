/*
 * Draws the position marker strip for the selected track: a background, a triangle pointing at the
 * current position with a label to its left, and, when the track's length property differs from
 * its tick length, a rounded badge to the right. It also moves the ruler and bubble bindings onto
 * the drawn shapes.
 */
package com.selrorix.ui;

import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;
import javafx.scene.text.TextAlignment;
import ru.telledor.binding.ColorPalette;

/**
 * Отрисовка панели с отметкой позиции.
 */
public final class MeterPainter implements Painter {

    public final ResizablePanel tracker;
    public final CursorState stats;
    public final ParamBinding ruler;
    public final ParamBinding bubble;

    public MeterPainter(ResizablePanel tracker, CursorState stats,
                        ParamBinding ruler, ParamBinding bubble) {
        this.tracker = tracker;
        this.stats = stats;
        this.ruler = ruler;
        this.bubble = bubble;
    }

    @Override
    public void paint(GraphicsContext g, double width, double height) {

        // Текущая выбранная дорожка.
        SequenceTrack track = tracker.selectionState.get();
        if (track == null) return;

        // Фон.
        g.setFill(ColorPalette.beigeLight);
        g.fillRect(0, 0, width, height);

        // Собственно отметка.
        double pos = tracker.viewModel.toPixel(stats.positionProperty.get(), true);
        // Shifts the tip left by height/1.75 so that the triangle's base sits on the position
        // pixel; with height 20 and pixel 100, the tip lands near 88.6.
        pos = pos - height / 1.75;
        g.setFont(Fonts.smallFont);
        // Equal lengths draw a dark gray label and a dim gray triangle; otherwise both the label
        // and the triangle are coral.
        if ((int) track.lengthProperty.get() == track.getLengthTicks()) {
            g.setFill(ColorPalette.grayDark);
            g.setTextAlign(TextAlignment.RIGHT);
            g.fillText(GainProcessor.text(""), pos - 5, 13);
            g.setFill(Color.DIMGRAY);
        } else {
            g.setFill(Color.CORAL);
            g.setTextAlign(TextAlignment.RIGHT);
            g.fillText(PseudoClassBinder2.text(""), pos - 5, 13);
        }
        g.fillPolygon(new double[]{pos + height / 1.75, pos, pos + height / 1.75},
                new double[]{2, height / 2, height - 2}, 3);

        // Линейка.
        ruler.setBounds(pos, 0, 10, height);

        // Плашка, если длины не совпадают.
        if ((int) track.lengthProperty.get() != track.getLengthTicks()) {
            g.setTextAlign(TextAlignment.CENTER);
            // The badge is 80 pixels wide, centred 60 pixels right of the tip and inset 2 pixels
            // top and bottom; the bubble bounds are set only on this branch.
            pos = pos + 60;
            g.setFill(Color.grayRgb(110));
            g.setStroke(Color.grayRgb(30));
            g.fillRoundRect(pos - 40, 2, 80, height - 4, 6, 6);
            g.strokeRoundRect(pos - 40, 2, 80, height - 4, 6, 6);
            g.setFill(Color.grayRgb(230));
            g.setFont(Fonts.tinyFont);
            g.fillText(GainProcessor.text(""), pos, 13);
            bubble.setBounds(pos - 40, 2, 80, height - 4);
        }
    }

}
