/*
 * Draws a decibel ruler beside a chart, vertical for left and right alignments and horizontal for
 * top and bottom, with a tick and number for each amplitude step. The default constructor puts a
 * ScalePainter into a layer of this pane, and that painter reads the SharedProperty fields on
 * every paint. The static paintDecibell draws the same layout on any GraphicsContext from static
 * settings and explicit arguments. Both paths turn each step into a decibel label and a normalized
 * position through AudioMath.
 */
package ru.es.jfx.audio;

import com.selrorix.ui.ChartUpdateTask;
import com.selrorix.ui.LayeredPane;
import com.selrorix.ui.SharedProperty;
import com.ui.StringMask;
import com.ui.TextMask;

import javafx.beans.Observable;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.TextAlignment;

import ru.es.audio.basics.AudioMath;
import ru.es.audio.basics.NormalizingPow;
import ru.es.jfx.audio.enums.AlignFrom;

/**
 * Шкала амплитуд (dB scale)
 */
public final class DecibelScale extends LayeredPane {

    /**
     * Шрифт надписей
     */
    public SharedProperty font = new SharedProperty(new Font(TextMask.unmask(""), 12));

    /**
     * Цвет линий
     */
    public SharedProperty lineColorProp = new SharedProperty(Color.rgb(140, 140, 140));
    /**
     * Holds the same SharedProperty object as lineColorProp, so setting either changes both;
     * ScalePainter reads only lineColorProp.
     */
    public SharedProperty textColor = lineColorProp;

    /**
     * Расположение относительно границ
     */
    public SharedProperty alignFrom = new SharedProperty(AlignFrom.LeftFromSomething);

    /**
     * Отступ от делений
     */
    public SharedProperty elementsPadding = new SharedProperty(3.0);
    /**
     * Размер делений
     */
    public SharedProperty delimLinesSize = new SharedProperty(6.0);
    public SharedProperty enabled = new SharedProperty(true);
    /**
     * Включить большое выделение нуля
     */
    public SharedProperty drawBigZero = new SharedProperty(false);
    /**
     * Включить рисование прямой - рабочей линии
     */
    public SharedProperty drawLine = new SharedProperty(true);

    /**
     * Степень нормализации
     */
    public SharedProperty normPow = new SharedProperty(NormalizingPow.Pow2);
    /**
     * Максимальная амплитуда
     */
    public SharedProperty maxAmp = new SharedProperty(2.0);

    /**
     * Steps read by ScalePainter for this instance; it is a separate array from the static
     * ampSteps, so editing one does not affect the other painting path.
     */
    public double[] ampStepsCopy = {2, 1.0f, 0.5f, 0.25f, 0.125f};
    /**
     * These static values are used only by paintDecibell, in place of the instance properties that
     * ScalePainter reads: steps, label font, colour, tick length and gap.
     */
    static double[] ampSteps = {2, 1.0f, 0.5f, 0.25f, 0.125f};
    static Font labelFont = new Font(StringMask.unmask(""), 12);
    static Color lineColor = Color.rgb(140, 140, 140);
    static double tickLength = 6;
    static double tickGap = 3;

    public SharedProperty maxAmpProperty() {
        return maxAmp;
    }
    public Boolean getDrawLine() {
        Boolean r = (Boolean) drawLine.get();
        return r;
    }

    public Boolean getDrawBigZero() {
        Boolean r = (Boolean) drawBigZero.get();
        return r;
    }

    public void setDrawBigZero(Boolean v) {
        this.drawBigZero.set(v);
    }
    public Double getMaxAmp() {
        Double r = (Double) maxAmp.get();
        return r;
    }

    public void setDrawLine(Boolean v) {
        drawLine.set(v);
    }

    public void setElementsPadding(Double v) {
        elementsPadding.set(v);
    }

    public AlignFrom getAlignProperty() {
        AlignFrom r = (AlignFrom)alignFrom.get();
        return r;
    }
    public SharedProperty drawLineProperty() {
        return drawLine;
    }

    public SharedProperty drawBigZeroProperty() {
        return drawBigZero;
    }

    public void setMaxAmp(Double v) {
        maxAmp.set(v);
    }
    public SharedProperty delimLinesSizeProperty() {
        return delimLinesSize;
    }
    /**
     * Создает шкалу
     * @param align выравнивание
     * @param pow степень нормализации
     * @param maxAmplitude максимальная амплитуда
     */
    public DecibelScale(
            AlignFrom align,
            NormalizingPow pow,
            double maxAmplitude) {

        // Delegates to the no-argument constructor first, so the painter and layer exist before
        // the properties are set.
        this();
        this.normPow.set(pow);
        this.maxAmp.set(maxAmplitude);
        this.alignFrom.set(align);
        // Vertical scales get a minimum height of 20 and horizontal ones a minimum width of 20.
        if (align == AlignFrom.LeftFromSomething || align == AlignFrom.RightFromSomething) {
            this.setMinHeight(20);
        } else {
            this.setMinWidth(20);
        }

    }

    /**
     * Создает шкалу
     */
    public DecibelScale() {
 
        // The painter receives 0 as its fixed minLevel, which it passes to
        // AudioMath.normalizedPosition for every mark.
        ScalePainter scalePainter = new ScalePainter(this, 0);
        // This layer is handed to AutoSizeBinding together with six properties; maxAmp, normPow,
        // drawLine and drawBigZero are not in that list.
        ChartUpdateTask layer = createLayer(scalePainter);

        //need a redraw event
        new AutoSizeBinding(this, new Observable[]{lineColorProp, font,
                alignFrom, delimLinesSize, elementsPadding, enabled}, layer);
    }

    public SharedProperty elementsPaddingProperty() {
        return elementsPadding;
    }

    public Double getElementsPadding() {
        Double r = (Double) elementsPadding.get();
        return r;
    }

    public void setDelimLinesSize(Double v) {
        delimLinesSize.set(v);
    }

    public Double getDelimLinesSize() {
        Double r = (Double) delimLinesSize.get();
        return r;
    }

    public void setAlignProperty(AlignFrom v) {
        alignFrom.set(v);
    }



    /**
     * Draws the scale without clearing the canvas first, and passes dbRatio where ScalePainter
     * passes its minLevel. The border line is drawn for both vertical alignments, and there is no
     * drawLine or big-zero option.
     */
    public static void paintDecibell(
            GraphicsContext c,
            double dbRatio,
            double maxAmplitude,
            NormalizingPow normPow,
            AlignFrom align,
            double width,
            double height) {

        c.setFont(labelFont);

        final double tickLengthF = tickLength;
        final double tickGapF = tickGap;

        c.setFill(lineColor);
        c.setStroke(lineColor);
        c.setLineWidth(1);

        //вертикальная шкала
        if (align == AlignFrom.LeftFromSomething || align == AlignFrom.RightFromSomething) {
            double textPosX = 0;
            double tickPosX = 0;

            if (align == AlignFrom.LeftFromSomething) {
                c.setTextAlign(TextAlignment.RIGHT);
                // With width 40, tick length 6 and gap 3, the tick spans x 31 to 37, right-aligned
                // text ends at x 28, and the border line is at x 39.
                tickPosX = width - tickLengthF - tickGapF; //позиция тика
                textPosX = tickPosX - tickGapF; //позиция надписи
            } else {
                c.setTextAlign(TextAlignment.LEFT);
                tickPosX = tickGapF; //позиция тика
                textPosX = tickPosX + tickLengthF + tickGapF; //позиция надписи
            }

            //draw line
            if (align == AlignFrom.LeftFromSomething) {
                c.strokeLine(width - 1, 0, width - 1, height); //вертикальная
            }
            if (align == AlignFrom.RightFromSomething) {
                c.strokeLine(1, 0, 1, height); //вертикальная
            }

            //draw marks
            for (double ampStep : ampSteps) {
                // The decibel value is truncated toward zero to an int, and the label shows its
                // absolute value, so negative decibels print without a sign.
                int dbCeil = (int) AudioMath.toDecibels(ampStep);
                int dbRange = Math.abs(dbCeil);
                String dbLabel = "" + dbRange;

                double normipos = AudioMath.normalizedPosition(ampStep, dbRatio, maxAmplitude, normPow);
                // A normalized position of 0 lands on the bottom edge and 1 on the top; with
                // height 100, a position of 0.25 gives y 75.
                double ampPos = height - height * normipos;

                // The step whose truncated decibel value is exactly 6 gets a full-width line one
                // pixel lower, with its label 13 px below. Every other step gets a short tick,
                // with the label baseline 5 px below so the text sits roughly centred on the tick.
                if (dbCeil != 6) {
                    c.fillText(dbLabel, textPosX, ampPos + 5);
                    //ticks
                    c.strokeLine(tickPosX, ampPos, tickPosX + tickLengthF, ampPos); //короткая                
                } else {
                    c.fillText(dbLabel, textPosX, ampPos + 13);
                    c.strokeLine(0, ampPos + 1, width, ampPos + 1); //длинная - на 6дБ 
                }
            }
        } else {
            //горизонтальная шкала
            double textPosY = 0;
            double tickPosY = 0;

            //выстроить по центру или от
            if (align == AlignFrom.TopFromSomething) {
                // Top alignment: with height 30, tick 6 and gap 3, ticks run from y 21 to 27 and
                // the label baseline is at 18.
                textPosY = height - tickLengthF - tickGapF; //позиция тика
                tickPosY = textPosY - tickGapF; //позиция надписи
            } else {
                textPosY = tickGapF; //позиция тика
                // Bottom alignment: ticks run from y 3 to 9, and the extra 10 px leaves room for
                // the text height, giving a baseline of 22.
                tickPosY = textPosY + tickLengthF + tickGapF + 10; //позиция надписи
            }
            c.setTextAlign(TextAlignment.CENTER);
            //draw line
            if (align == AlignFrom.TopFromSomething) {
                c.strokeLine(0, height - 1, width, height - 1); //линия вдоль края
            }
            if (align == AlignFrom.BottomFromSomething) {
                c.strokeLine(0, 1, width, 1); //линия вдоль края
            }

            //draw marks
            for (double ampStep : ampSteps) {
                int dbCeil = (int) AudioMath.toDecibels(ampStep);
                int dbRange = Math.abs(dbCeil);
                String dbLabel = "" + dbRange;

                double normipos = AudioMath.normalizedPosition(ampStep, dbRatio, maxAmplitude, normPow);
                double ampPos = width * normipos;

                if (dbCeil != 6) {
                    c.fillText(dbLabel, ampPos, tickPosY);
                    //ticks
                    c.strokeLine(ampPos, textPosY, ampPos, textPosY + tickLengthF); //короткая                
                } else {
                    
                    // The 6 dB label is shifted 11 px left, and its full-height line sits 2 px
                    // left of the computed position.
                    c.fillText(dbLabel, ampPos - 11, tickPosY);
                    c.strokeLine(ampPos - 2, 0, ampPos - 2, height); //длинная - на 6дБ 
                }
            }
        }
    }

}
