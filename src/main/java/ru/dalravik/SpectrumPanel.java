/*
 * Synth device that hands each block to its SynthVoice, applies the output volume, and then
 * releases the sample list to the buffer pool. Settings load through the superclass, with a
 * fallback for the volume entry. createPane shows one knob per voice parameter plus one for the
 * volume.
 */
package ru.dalravik;

import com.selrorix.ui.AbstractProcessor;
import com.selrorix.ui.BufferPool;
import com.selrorix.ui.FloatArrayUtils;
import com.selrorix.ui.HexParser;
import com.selrorix.ui.KnobMode;
import com.selrorix.ui.LayeredPane;
import com.selrorix.ui.ObservableArrayList;
import com.selrorix.ui.Pair;
import com.selrorix.ui.ParameterControl;
import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.Playback;
import com.selrorix.ui.SynthVoice;
import com.selrorix.ui.VolumeController;

import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;

import org.jdom2.Element;

import ru.es.audio.basics.PowerParameters;
import ru.es.jfx.audio.KnobControl;

public final class SpectrumPanel extends AbstractProcessor {

    VolumeController volume;
    SynthVoice voice;
    ObservableArrayList samples;

    public SpectrumPanel(DeviceModel factory, Playback context) {
        super(factory, context);
        this.voice = new SynthVoice(this);
        this.volume = new VolumeController(1F, Pair.text(""), PowerParameters.SYNTH_OUTPUT, HexParser.text((Object) ""), this, 16);
        // samples is passed to the voice on every block and released to BufferPool afterwards, so
        // its contents are used only within one processBuffer call.
        this.samples = new ObservableArrayList();
    }

    /**
     * Knob with light styling, with its label shown in upper case.
     */
    public KnobControl createKnob(ParameterControl context, String label) {
        KnobControl dial;
        (dial = new KnobControl(context, Color.TRANSPARENT, Color.rgb(214, 147, 243), Color.web(Pair.text("")), 40 , KnobMode.LIGHT, true, Color.rgb(0, 0, 0))).nameLabel.setText(label.toUpperCase());
        return dial;
    }

    @Override
    public Color getColor() {
        return Color.rgb(96, 81, 121);
    }

    @Override
    public void load(Element dataModel) {
        super.load(dataModel);
        // Older settings have no volume entry; fall back to full volume
        if (dataModel.getChild(HexParser.text((Object) "")) == null) {
            this.volume.setValue(1);
        }
    }

    @Override
    public float[][] processBuffer(float[][] buffer, TimeContext secondary) {
        // The same buffer array passed to the voice then has the volume applied and is returned.
        this.voice.process(buffer, this.secondary, this.samples, secondary);
        FloatArrayUtils.applyGain(buffer, this.volume.signal);
        BufferPool.release(this.samples);
        return buffer;
    }

    /**
     * Lays out seven voice knobs and then the volume knob in one row, over a BackgroundPainter
     * layer.
     */
    @Override
    public Pane createPane() {
        LayeredPane pan = new LayeredPane();
        pan.setStyle(Pair.text(""));
        pan.createLayer(new BackgroundPainter(this));
        HBox box;
        pan.getChildren().add(box = new HBox(5));
        box.getChildren().add(createKnob(this.voice.pitchEnv, HexParser.text((Object) "")));
        box.getChildren().add(createKnob(this.voice.dcEnv, Pair.text("")));
        box.getChildren().add(createKnob(this.voice.resoEnv, HexParser.text((Object) "")));
        box.getChildren().add(createKnob(this.voice.ampEnv, Pair.text("")));
        box.getChildren().add(createKnob(this.voice.mixParam, HexParser.text((Object) "")));

        box.getChildren().add(createKnob(this.voice.rateParam, Pair.text("")));
        box.getChildren().add(createKnob(this.voice.depthParam, HexParser.text((Object) "")));

        box.getChildren().add(createKnob(this.volume.control, Pair.text("")));


        return pan;
    }
}
