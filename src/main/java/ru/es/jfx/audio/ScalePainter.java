/*
 * Paints a DecibelScale onto its layer canvas, reading the scale's font, colour, tick size,
 * padding, alignment, amplitude and normalization properties afresh on every paint call. It
 * follows the same layout as DecibelScale.paintDecibell, but the label offset follows the current
 * font size. In the vertical case it also honours drawLine and drawBigZero.
 */
package ru.es.jfx.audio;

import com.selrorix.ui.Painter;

import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Paint;
import javafx.scene.text.Font;
import javafx.scene.text.TextAlignment;

import ru.es.audio.basics.AudioMath;
import ru.es.audio.basics.NormalizingPow;
import ru.es.jfx.audio.enums.AlignFrom;

final class ScalePainter implements Painter {

    final DecibelScale scale; 
    /**
     * Fixed at construction and passed as the second argument of AudioMath.normalizedPosition for
     * every mark; DecibelScale supplies 0.
     */
    final double minLevel;    
    
    ScalePainter(DecibelScale scale, double minLevel) {
        this.scale = scale; 
        this.minLevel = minLevel;
    }
    
    
    @Override
    public void paint(GraphicsContext c, double width, double height) {

        // The canvas is cleared first because each call redraws the whole scale.
        c.clearRect(0, 0, width, height);

        c.setFont((Font) scale.font.get());

        // These properties must hold Double values, since the casts reject other Number types.
        final double tickLengthF = (Double) scale.delimLinesSize.get();
        final double tickGapF = (Double) scale.elementsPadding.get();

        c.setFill((Paint) scale.lineColorProp.get());
        c.setStroke((Paint) scale.lineColorProp.get());
        c.setLineWidth(1);

        double maxAmp = ((Double)scale.maxAmp.get());
        final NormalizingPow normP = (NormalizingPow) (scale.normPow.get());


        if (scale.alignFrom.get() == AlignFrom.LeftFromSomething || scale.alignFrom.get() == AlignFrom.RightFromSomething) {
            //вертикальная шкала
            double textPosX = 0;
            double tickPosX = 0;

            if (scale.alignFrom.get() == AlignFrom.LeftFromSomething) {
                c.setTextAlign(TextAlignment.RIGHT);
                tickPosX = width - tickLengthF - tickGapF; //позиция тика
                textPosX = tickPosX - tickGapF; //позиция надписи
            } else {
                c.setTextAlign(TextAlignment.LEFT);
                tickPosX = tickGapF; //позиция тика
                textPosX = tickPosX + tickLengthF + tickGapF; //позиция надписи
            }

            //draw line
            if ((boolean) (scale.drawLine.getValue()) == true) {
                if (scale.alignFrom.get() == AlignFrom.LeftFromSomething) {
                    c.strokeLine(width - 1, 0, width - 1, height); //вертикальная
                }
                if (scale.alignFrom.get() == AlignFrom.RightFromSomething) {
                    c.strokeLine(1, 0, 1, height); //вертикальная
                }
            }

            //draw marks
            for (double ampStep : scale.ampStepsCopy) {
                // Negative decibel values print unsigned, because the label uses the absolute
                // value of the truncated result.
                int dbCeil = (int) AudioMath.toDecibels(ampStep);
                int dbRange = Math.abs(dbCeil);
                String dbLabel = "" + dbRange;

                double normipos = AudioMath.normalizedPosition(ampStep, minLevel, maxAmp, normP);
                double ampPos = height - height * normipos;


                if (dbCeil != 6) {
                    // The label baseline sits half the font size minus 1 below the tick, so a 12
                    // px font gives 5 px, the fixed offset paintDecibell uses.
                    c.fillText(dbLabel, textPosX, ampPos + ((Font) (scale.font.getValue())).getSize() / 2 - 1);
                    c.strokeLine(tickPosX, ampPos, tickPosX + tickLengthF, ampPos); //короткая 
                } else {

                    c.fillText(dbLabel, textPosX, ampPos + 13);
                    c.strokeLine(0, ampPos + 1, width, ampPos + 1); //длинная - на 6дБ 
                }
            }
            //draw 0
            if ((boolean) (scale.drawBigZero.getValue()) == true) {
                // The big zero line marks amplitude 1 across the full width, one pixel below its
                // normalized position, whatever ampStepsCopy contains.
                double normipos = AudioMath.normalizedPosition(1, minLevel, maxAmp, normP);
                double ampPos = height - height * normipos;
                c.strokeLine(0, ampPos + 1, width, ampPos + 1); //длинная - на 0дБ 
            }

        } else {
            //горизонтальная шкала
            double textPosY = 0;
            double tickPosY = 0;

            //выстроить по центру или от
            if (scale.alignFrom.get() == AlignFrom.TopFromSomething) {
                // Top alignment: height 30, tick 6 and gap 3 give ticks from y 21 to 27 and a
                // label baseline of 18.
                textPosY = height - tickLengthF - tickGapF; //позиция тика
                tickPosY = textPosY - tickGapF; //позиция надписи
            } else {
                textPosY = tickGapF; //позиция тика
                tickPosY = textPosY + tickLengthF + tickGapF + 10; //позиция надписи
            }
            c.setTextAlign(TextAlignment.CENTER);
            //draw line
            if (scale.alignFrom.get() == AlignFrom.TopFromSomething) {
                c.strokeLine(0, height - 1, width, height - 1); //линия вдоль края
            }
            if (scale.alignFrom.get() == AlignFrom.BottomFromSomething) {
                c.strokeLine(0, 1, width, 1); //линия вдоль края
            }

            //draw marks
            for (double ampStep : scale.ampStepsCopy) {
                int dbCeil = (int) AudioMath.toDecibels(ampStep);
                int dbRange = Math.abs(dbCeil);
                String dbLabel = "" + dbRange;

                double normipos = AudioMath.normalizedPosition(ampStep, minLevel, maxAmp, normP);
                double ampPos = width * normipos;

                // Only the step whose truncated decibel value equals 6 gets the full-height line,
                // with its label moved 11 px left.
                if (dbCeil != 6) {
                    c.fillText(dbLabel, ampPos, tickPosY);
                    c.strokeLine(ampPos, textPosY, ampPos, textPosY + tickLengthF); //короткая 
                } else {
                    c.fillText(dbLabel, ampPos - 11, tickPosY);
                    c.strokeLine(ampPos - 2, 0, ampPos - 2, height); //длинная - на 6дБ 
                }
            }
        }
    }

}
