/*
 * Saturation effect that shapes up to two channels sample by sample, using values held by its
 * Owner. Each sample is scaled by a smoothed input gain and optionally sine-rectified. It then
 * optionally gets a level-dependent offset and is compressed above a fixed threshold. Shelf and
 * low-pass filters run afterwards, and the mix signal scales the result. Two EnvelopeState
 * smoothers carry the low-cut level and a measured input level from one buffer to the next. The
 * Owner is a field, so it exists before the constructor body binds the shelf filters to its curve
 * parameter.
 */
package ru.dalravik;

import com.selrorix.ui.FloatArrayUtils;
import com.selrorix.ui.Signal;
import com.selrorix.ui.EnvelopeState;
import com.selrorix.ui.MathUtils;
import com.selrorix.ui.SlotBank;
import com.selrorix.ui.PaneParameter;
import com.selrorix.ui.DragValueControl;
import com.selrorix.ui.AudioNode2;
import com.selrorix.ui.BoundFloatProperty;
import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.ProcessorFactory;
import com.selrorix.ui.FilterBank2;
import com.selrorix.ui.CurveKind;
import com.selrorix.ui.ParamControl;

import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;

import org.jdom2.Element;

public final class SaturatorNode
        extends PaneParameter {

    Signal window;

    EnvelopeState smoother = new EnvelopeState(0.0f);
    FilterBank2 lowPass;
    FilterBank2 rightLowPass;
    FilterBank2 lowShelf;
    FilterBank2 rightShelf;
    EnvelopeState levelSmoother = new EnvelopeState(0.0f);
    /**
     * Magnitude above which compression starts; it is static, so every instance shares it.
     */
    static float threshold = 0.001f;

    @Override
    public float[][] processBuffer(float[][] samples, TimeContext time) {
        float[][] buffer = samples;
        // With no input and the smoother held at a constant zero, the empty or null buffer is
        // returned as is. Otherwise a matrix acquired from the time's buffer pool is processed in
        // its place.
        if (buffer == null || buffer.length == 0) {
            if (smoother.signal.constant) {
                float v = smoother.signal.valueAt(0);
                if (v == 0) return buffer;
            }
            samples = time.encoding.buffers.acquireMatrix();
        }

        // Any non-zero outputGain level turns on the sine rectification in the loop.
        boolean rectify = ((ParamControl) owner.outputGain).level.getLevel() != 0.0f;

        // Smooths the input gain toward its current value and writes the result into window, which
        // scales every sample below.
        owner.inputGain.smooth((Float) owner.inputGain.get(), 0.0001f, new ThresholdCurve(this, rectify), this.window, time);

        // Levels 1 to 4 map to the fixed corrections 0.03, 0.05, 0.3 and 0.5. Any other level L
        // gives L - 3.5, so level 5 yields 1.5 and level 0 yields -3.5.
        float correction = 0.0f;
        if (((ParamControl) owner.outputGain).level.getLevel() == 1.0f) {
            correction = 0.03f;
        } else if (((ParamControl) owner.outputGain).level.getLevel() == 2.0f) {
            correction = 0.05f;
        } else if (((ParamControl) owner.outputGain).level.getLevel() == 3.0f) {
            correction = 0.3f;
        } else if (((ParamControl) owner.outputGain).level.getLevel() == 4.0f) {
            correction = 0.5f;
        } else {
            correction = ((ParamControl) owner.outputGain).level.getLevel() - 4.0f + 0.5f;
        }


        // The low-cut level, divided by 127, is smoothed across this buffer with a 0.08 setting.
        levelSmoother.update(((ParamControl) owner.lowCut).level.getLevel() / 127.0f, time.getFrames(), time.getRate(), 0.08f, time);
        Signal levels = levelSmoother.signal;

        // Smoothing stays on while the low-cut level is non-zero or while its smoothed value is
        // still above zero at the buffer's last frame.
        boolean enableSmoothing = ((ParamControl) owner.lowCut).level.getLevel() != 0.0f || levels.valueAt(time.getFrames() - 1) > 0.0f;
        float f = 0.0f;
        if (enableSmoothing) {
            // mean absolute level of the first channel
            for (int i = 0; i < samples[0].length; i++) {
                f += Math.abs(samples[0][i]);
            }
            f /= samples[0].length;
            // The mean is tripled, capped at 1 and zeroed below 0.08. A mean of 0.02 gives 0.06
            // and becomes 0, while 0.1 gives 0.3.
            f *= 3.0f;

            f = (float) MathUtils.minDouble(1.0, f);
            if (f < 0.08) {
                f = 0.0f;
            }
            // A NaN result is forced to 0 so it cannot reach the smoother.
            if (Float.isNaN(f)) {
                f = 0;
            }
        }
        // Runs even when smoothing is off, in which case the measured level is driven toward 0.
        smoother.update(f, time.getFrames(), time.getRate(), 0.05f, time);
        Signal smoothed = smoother.signal;


        // norm = 1/sin(pi*correction) makes sin(p*v)*norm equal 1 when v is 1; correction 0.5
        // gives norm 1. A NaN norm becomes 0.
        double p = Math.PI * (double) correction;
        double norm = 1.0 / Math.sin(p);
        if (Double.isNaN(norm)) {
            norm = 0;
        }

        // Only the first two channels are shaped here; any further channels are left unchanged by
        // this loop.
        for (int channel = 0; channel < MathUtils.minInt(2, samples.length); channel++) {
            for (int i = 0; i < samples[channel].length; i++) {
                double v = samples[channel][i] * window.valueAt(i);
                if (rectify) {
                    v = Math.sin(p * v) * norm;
                }
                // Adds half of level times the smoothed measure, then pulls anything above 0.5
                // back by its excess times twice the level. With level 0.5, smoothed 1 and v 0.3:
                // v becomes 0.55, then 0.5.
                if (enableSmoothing || smoothed.valueAt(i) > 0.0f) {
                    float level = levels.valueAt(i);
                    v += 0.5 * level * smoothed.valueAt(i);
                    if (v > 0.5) v -= (v - 0.5) * level * 2;
                }

                // The table value is read again for every sample.
                float th = (float) owner.table.get();
                double s = v > 0.0 ? 1.0f : -1.0f;
                double magnitude = Math.abs(v);
                // compress the part of the magnitude above the threshold
                if (magnitude > threshold) {
                    double excess = magnitude - threshold;
                    // The excess is divided by 1 + excess*th. With magnitude 1.001 and th 1, the
                    // excess is 1, the knee is 2 and the result is 0.501.
                    double knee = (excess * th) + 1.0;
                    magnitude = threshold + excess / knee;
                    if (Double.isNaN(magnitude)) magnitude = 0;
                }

                v = magnitude * s;
                samples[channel][i] = (float) v;
            }
        }


        // Shelf filtering runs unless the curve level is exactly 1; the right shelf runs only when
        // a second channel exists.
        if (((AudioNode2) owner.curve).level.getLevel() != 1.0f) {
            lowShelf.process(samples[0], samples[0], 0, time.getFrames(), time);
            if (samples.length > 1) {
                rightShelf.process(samples[1], samples[1], 0, time.getFrames(), time);
            }
        }

        // The low-pass runs after the shelf, and only while smoothing is on.
        if (enableSmoothing) {
            lowPass.process(samples[0], samples[0], 0, time.getFrames(), time);
            if (samples.length > 1) {
                rightLowPass.process(samples[1], samples[1], 0, time.getFrames(), time);
            }
        }

        // The mix signal scales all channels as the final step.
        FloatArrayUtils.applyGain(samples, owner.mix.signal);

        return samples;
    }

    /**
     * Field initialisers run after super returns and before the constructor body, so owner.curve
     * is ready when the shelves are created.
     */
    public Owner owner = new Owner(this);

    public SaturatorNode(DeviceModel model, com.selrorix.ui.Playback playback) {
        super(model, playback);

        lowPass = ProcessorFactory.create(CurveKind.LOW_PASS);
        rightLowPass = ProcessorFactory.create(CurveKind.LOW_PASS);
        // Both low-pass filters get identical settings, so left and right are filtered alike.
        lowPass.setGains(0.5f, 15.0f, 0.0f);
        rightLowPass.setGains(0.5f, 15.0f, 0.0f);
        window = new Signal(0.0f);

        lowShelf = ProcessorFactory.create(CurveKind.SHELF, new BoundFloatProperty(0.7f), ((AudioNode2) owner.curve).parameter, new BoundFloatProperty(1.0f));
        rightShelf = ProcessorFactory.create(CurveKind.SHELF, new BoundFloatProperty(0.7f), ((AudioNode2) owner.curve).parameter, new BoundFloatProperty(1.0f));
    }

    @Override
    public void load(Element element) {
        super.load(element);

        Element child = element.getChild(DragValueControl.text(""));
        // If the saved element lacks this child, mix is set to 1.0 instead of keeping its current
        // value.
        if (child == null) {
            owner.mix.setValue(1.0f);
        }
    }

    @Override
    public Pane createPane() {
        return new MeterGridPane(owner);
    }

    @Override
    public Color getColor() {
        return Color.web(SlotBank.text(""));
    }

}
