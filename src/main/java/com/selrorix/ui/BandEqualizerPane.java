/*
 * Builds an eight-band equalizer whose bands are EnvelopeUnit objects kept in one list. The
 * constructor creates the bands, and createPane lays out one control column per band beneath a
 * LayeredGraphPane. processBuffer pushes each buffer through the bands in list order and then
 * hands the result to the SpectrumAnalyzer. setGain and setGainRange retune the first and last
 * bands. After construction or load, the first processBuffer call makes one setup call into every
 * band with null buffers and a length of 1024.
 */
package com.selrorix.ui;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javafx.scene.control.ComboBox;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;

import org.jdom2.Element;

import ru.dalravik.TimeContext;
import ru.telledor.binding.ColorPalette;
import ru.es.jfx.audio.ActionButtonPane;
import ru.es.jfx.audio.ControlFactory;
import ru.es.jfx.audio.GaugeStyle;
import ru.es.jfx.audio.SliderPane;
import ru.es.jfx.audio.SliderStyle;

public final class BandEqualizerPane
extends PaneParameter
implements GainControl {
    public LayeredGraphPane canvas;
    /**
     * Cleared by the first processBuffer call and set again by load.
     */
    public boolean needsInit = true;
    public static final double DEFAULT_SLOPE = 0.125;
    public static final int DEFAULT_ORDER = 4;
    /**
     * Index 0 is the lowest band and the last index the highest. Processing, layout and both
     * retuning methods depend on this order.
     */
    public List<EnvelopeUnit> bands = new LinkedList<EnvelopeUnit>();
    public SpectrumAnalyzer analyzer = new SpectrumAnalyzer();

    @Override
    public Pane createPane() {
        BorderPane borderPane = new BorderPane();
        borderPane.setStyle(BoundedHistoryBuffer.text(""));
        HBox hBox = new HBox(5.0);
        hBox.setStyle(ParameterModel.text(""));
        int bandIndex = 0;
        Iterator<EnvelopeUnit> iterator = this.bands.iterator();
        while (iterator.hasNext()) {
            EnvelopeUnit envelopeUnit = iterator.next();
            ++bandIndex;
            VBox vBox = new VBox(5.0);
            vBox.setStyle(BoundedHistoryBuffer.text(""));
            HBox hBox2 = new HBox(5.0);
            hBox.getChildren().add(vBox);
            hBox2.getChildren().add(new ActionButtonPane(envelopeUnit.amount, 1.0, 0.0, SliderStyle.BUTTON));
            StyledLabel styledLabel = new StyledLabel(new StringBuilder().append("").append(bandIndex).toString());
            styledLabel.setStyle(ParameterModel.text(""));
            hBox2.getChildren().add(styledLabel);
            vBox.getChildren().add(hBox2);
            ComboBox comboBox = ControlFactory.comboBox(envelopeUnit.depth, envelopeUnit.source, new NodeStringConverter(this), new ImageConverter(this));
            comboBox.setStyle(BoundedHistoryBuffer.text(""));
            vBox.getChildren().add(comboBox);
            // Each column stacks, top to bottom, the button with its number, the combo box, then
            // the release, rate and envelope sliders.
            SliderPane releaseSlider = new SliderPane(envelopeUnit.release, GaugeStyle.BAND, 999.0);
            releaseSlider.textColor.set(ColorPalette.orangeRich);
            vBox.getChildren().add(releaseSlider);
            SliderPane rateSlider = new SliderPane(envelopeUnit.rate, GaugeStyle.BAND, 999.0);
            rateSlider.textColor.set(ColorPalette.orangeRich);
            vBox.getChildren().add(rateSlider);
            SliderPane envelopeSlider = new SliderPane(envelopeUnit.envelope, GaugeStyle.BAND, 999.0);
            envelopeSlider.textColor.set(ColorPalette.orangeRich);
            vBox.getChildren().add(envelopeSlider);
        }
        // Stored so refresh can reach its waveform layer. Before createPane runs, canvas is null
        // and refresh skips the redraw.
        this.canvas = new LayeredGraphPane(this);
        borderPane.setCenter(this.canvas);
        borderPane.setBottom(hBox);
        return borderPane;
    }

    @Override
    public void refresh() {
        if (this.isActive()) {
            this.analyzer.decay();
            if (this.canvas != null && this.canvas.waveformLayer != null) {
                this.canvas.waveformLayer.refresh();
            }
        }
    }

    @Override
    public Color getColor() {
        return Color.web(ParameterModel.text(""));
    }

    @Override
    public void setGain(float freq) {
        // The first band becomes a low cut, and its release parameter is set to the frequency
        // FrequencyScale maps freq to. Its other settings are left as they were.
        this.bands.get(0).mode.set(CurveKind.LOW_CUT);
        ((AudioNode2)this.bands.get(0).release).parameter.set(Float.valueOf((float) FrequencyScale.toFrequency(freq)));
    }

    public BandEqualizerPane(DeviceModel deviceModel, Playback floatService) {
        super(deviceModel, floatService);
        // Centre frequencies for bands 1 to 8, read at n - 1.
        double[] dArray = new double[]{40.0, 150.0, 300.0, 750.0, 1600.0, 4000.0, 8000.0, 15000.0};
        int n = 1;
        while (n <= 8) {
            CurveKind curveKind = CurveKind.BELL;
            boolean bl = false;
            // Bands 1, 3, 6 and 8 get true here. Band 1 is a low shelf, band 8 a high shelf and
            // the rest are bells, so n = 3 yields a bell at 300.0 with true.
            if (n == 1 || n == 3 || n == 6 || n == 8) {
                bl = true;
            }
            if (n == 1) {
                curveKind = CurveKind.LOW_SHELF;
            } else if (n == 8) {
                curveKind = CurveKind.HIGH_SHELF;
            }
            // The 0.125 and 4.0 passed to every band equal DEFAULT_SLOPE and DEFAULT_ORDER.
            EnvelopeUnit envelopeUnit = new EnvelopeUnit(this, n, curveKind, dArray[n - 1], bl, 0.125, 4.0, ProcessorFactory.allTypes);
            this.bands.add(envelopeUnit);
            ++n;
        }
    }

    @Override
    public void load(Element element) {
        super.load(element);
        // Requests the setup pass again, so it runs on the next processBuffer call after state is
        // loaded.
        this.needsInit = true;
    }

    @Override
    public void sendNote(MidiNoteEvent midiNoteEvent) {
    }

    @Override
    public void setGainRange(float freq, float amount) {
        // Uses whichever band is last, which is band 8 with the default bands. amount is written
        // to its rate unchanged.
        int n = this.bands.size() - 1;
        this.bands.get(n).mode.set(CurveKind.HIGH_SHELF);
        ((AudioNode2)this.bands.get(n).release).parameter.set(Float.valueOf((float) FrequencyScale.toFrequency(freq)));
        ((AudioNode2)this.bands.get(n).rate).parameter.set(Float.valueOf(amount));
    }

    @Override
    public float[][] processBuffer(float[][] fArray, TimeContext timeContext) {
        // Null input returns null without running the bands, the analyzer or the setup pass.
        if (fArray == null) {
            return null;
        }
        float[][] fArray2 = fArray;
        if (this.needsInit) {
            this.needsInit = false;
            for (EnvelopeUnit envelopeUnit : this.bands) {
                envelopeUnit.process(null, null, 0, 1024, timeContext);
            }
        }
        int n = 0;
        for (EnvelopeUnit envelopeUnit : this.bands) {
            // Each band's return value becomes the next band's input, so list order is signal
            // order.
            fArray2 = envelopeUnit.process(fArray2, fArray2, 0, timeContext.getLength(), timeContext);
            ++n;
        }
        // The analyzer gets the fully processed buffer along with the active flag.
        this.analyzer.update(fArray2, timeContext.getSampleRate(), timeContext.getLength(), this.isActive(), timeContext);
        return fArray2;
    }
}
