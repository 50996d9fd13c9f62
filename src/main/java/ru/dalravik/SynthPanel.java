/*
 * Passes each input buffer through a Reverb, feeding it the current values of the Compressor
 * model's controls. createPane builds a SpectrumPanel2 over that same model, stop marks the reverb
 * dirty, and load restores saved state, then sets the level to 127 when the saved element lacks
 * one child.
 */
package ru.dalravik;

import com.selrorix.ui.AudioNode2;
import com.selrorix.ui.AutomationParameter;
import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.ReverbType;
import com.selrorix.ui.Pair;
import com.selrorix.ui.PaneParameter;
import com.selrorix.ui.ParamControl;
import com.selrorix.ui.Playback;
import com.selrorix.ui.Reverb;

import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;

import org.jdom2.Element;

public final class SynthPanel extends PaneParameter {

    public SynthPanel(DeviceModel model, Playback playback) {
        super(model, playback);
    }

    @Override
    public Color getColor() {
        return Color.rgb(63, 70, 121);
    }

    @Override
    public Pane createPane() {
        // Creates the model-specific GUI.
        return new SpectrumPanel2(audioModel);
    }

    @Override
    public float[/*channel*/][/*samples*/] processBuffer(float[][] samplesIn, TimeContext timeContext) {
        // The argument order follows Reverb.process: knee signal, release, a fixed 0, mode, curve
        // type, cutoff, ratio, attack, then the level signal. The casts throw ClassCastException
        // if those fields don't hold the expected types.
        final Compressor model = audioModel;
        float[][] retVal = reverb.process(samplesIn, timeContext,
                model.knee.getSignal(),
                ((ParamControl) model.release).level.getLevel(),
                0.0F,
                ((AudioNode2) model.mode).level.getLevel(),
                (ReverbType) model.gainCurve.value.get(),
                ((ParamControl) model.cutoff).level.getLevel(),
                ((ParamControl) model.ratio).level.getLevel(),
                ((ParamControl) model.attack).level.getLevel(),
                model.level.getSignal());
        return retVal;
    }

    @Override public void stop() {
        reverb.markDirty();
    }

    @Override public void load(Element element) {
        // The superclass load runs first, so the level set below overrides whatever it loaded.
        super.load(element);
        if (element.getChild(Pair.decode("")) == null) { // child missing: level goes to max
            ((AutomationParameter) audioModel.level).level.setValue(Float.valueOf(127));
        }
    }

    /**
     * This is assigned during field initialization, after super(model, playback) returns, so it is
     * still null inside the superclass constructor.
     */
    public Compressor audioModel = new Compressor(this);

    Reverb reverb = new Reverb();

} // SynthPanel
