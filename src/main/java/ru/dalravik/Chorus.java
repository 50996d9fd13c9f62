/*
 * Stereo chorus effect: each input sample is written into one ring-buffer delay line per channel,
 * and up to eight voices read it back at positions that sweep through a window of n samples. Each
 * voice fades in and out near the edges of that window. The phases, the per-voice fade weights in
 * levels and the sums persist across calls to processBuffer. The delay lines and the voice scratch
 * buffer are rebuilt whenever the block length or the sample rate changes. The wet sum is blended
 * with the dry input by smoothing, the meter gain is applied, and createPane lays all parameters
 * out as dials.
 */
package ru.dalravik;

import com.selrorix.ui.MidiPatchMessage;
import com.selrorix.ui.PaneParameter;
import com.selrorix.ui.FloatArrayUtils;
import com.selrorix.ui.ParamControl;
import com.selrorix.ui.KnobMode;
import com.selrorix.ui.LayeredPane;
import com.selrorix.ui.Log;
import com.selrorix.ui.MathUtils;
import com.selrorix.ui.AutomationParameter;

import com.selrorix.ui.ItemContext;
import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.Playback;
import com.selrorix.ui.SampleRingBuffer;
import com.selrorix.ui.Signal;
import com.selrorix.ui.UiText;
import com.selrorix.ui.ValueRange;
import com.selrorix.ui.ParameterModel;
import com.selrorix.ui.VolumeController;

import app.StudioInitializer;

import javafx.scene.Node;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;

import ru.es.audio.basics.PowerParameters;
import ru.es.jfx.audio.GaugeStyle;
import ru.es.jfx.audio.KnobControl;
import ru.es.jfx.audio.SliderPane;
import com.selrorix.ui.ParameterControl;
import ru.es.jfx.audio.GlowStyle;

public final class Chorus extends PaneParameter {

    /**
     * Scratch output of each voice, indexed [voice][channel][sample]; it is reallocated at 8 by 2
     * by the block length whenever the delay lines are rebuilt.
     */
    private float[][][] buffer;
    public AutomationParameter frequency;
    /**
     * Fade weight of each voice per channel, indexed [channel][voice]; it is kept between samples
     * and blocks, and a weight changes only when its voice is read.
     */
    private float[][] levels;
    public AutomationParameter depth;
    public ParamControl voices;
    private float[] sums;
    public AutomationParameter smoothing = new AutomationParameter(this, Float.valueOf(1F), new ParameterModel(UiText.text(""), 0, 1, 0.009999999776482582), new MidiPatchMessage(4, 15), StudioInitializer.text(""), 1F, 0F);
    private float lastSampleRate;
    /**
     * Length of each delay line; it also scales the sweep window, because n is multiplied by
     * delaySamples / 2.
     */
    private int delaySamples;
    public AutomationParameter offset;
    /**
     * Read position of each channel within the sweep window; it advances once per sample and is
     * kept in the range 0 to n - 1.
     */
    private double[] phases;
    public VolumeController meter;
    /**
     * Only the value at sample 0 of each block is used; it is multiplied by 8 and truncated to
     * three decimals to set the phase step.
     */
    public AutomationParameter detune = new AutomationParameter(this, Float.valueOf(1F), new ParameterModel(UiText.text(""), -4, 4, 0.005, com.selrorix.ui.ScaleType.POWER, 4), new MidiPatchMessage(4, 14), StudioInitializer.text(""), 1F, -0.5F);
    private int lastLength;
    private SampleRingBuffer[] delayLines;
    // Consecutive samples in which both wet sums were zero
    int silentBlocks;

    /**
     * The scratch arrays are fixed at two channels and eight voices, which matches the 1 to 8
     * range of voices; lastLength 0 forces the delay lines to be built on the first block.
     */
    public Chorus(DeviceModel procFactory, Playback context) {
        super(procFactory, context);
        this.frequency = new AutomationParameter(this, Float.valueOf(0.25F), new ParameterModel(UiText.text(""), 0.001, 1, 0.001, com.selrorix.ui.ScaleType.POWER, 4), new MidiPatchMessage(4, 13), StudioInitializer.text(""), 1F, 0F);
        this.voices = new ParamControl(this, 1.0F, new ParameterModel(UiText.text(""), 1, 8, 1.0D), new MidiPatchMessage(4, 12), StudioInitializer.text(""));
        this.depth = new AutomationParameter(this, Float.valueOf(1F), new ParameterModel(UiText.text(""), 0, 1, 0.009999999776482582), new MidiPatchMessage(4, 11), StudioInitializer.text(""), 1F, 0F);
        this.offset = new AutomationParameter(this, Float.valueOf(0F), new ParameterModel(UiText.text(""), -0.5, 0.5, 0.009999999776482582), new MidiPatchMessage(4, 10), StudioInitializer.text(""), 1F, -0.5F);
        this.meter = new VolumeController(1F, UiText.text(""), PowerParameters.EFFECT_OUTPUT, StudioInitializer.text(""), this, 16);
        this.lastLength = 0;
        this.lastSampleRate = 0;
        this.phases = new double[2];
        this.levels = new float[2][8];
        this.sums = new float[2];
        this.silentBlocks = 0;
    }

    /**
     * Standard dial with 15 ticks; createLargeDial differs only in its tick count and its style
     * string.
     */
    public static KnobControl createDial(ParamControl param) {
        KnobControl dial;
        (dial = new KnobControl(param, Color.TRANSPARENT, Color.rgb(240, 240, 240), Color.rgb(240, 240, 240), 40 , KnobMode.DARK, true, Color.rgb(0, 0, 0))).knob.hoverFill.set(Color.rgb(35, 35, 35));
        dial.addTicks(15, Color.rgb(202, 202, 202), 1, GlowStyle.SOFT, 10);
        dial.knob.setStyle(UiText.text(""));
        return dial;
    }

    @Override
    public Color getColor() {
        return Color.rgb(100, 76, 150);
    }

    @Override
    public ItemContext getContext() {
        return ItemContext.EFFECT;
    }

    /**
     * Stacks a grid background layer under a single row of dials: detune and frequency as large
     * dials, the others as standard dials, and the meter's control last.
     */
    @Override
    public Pane createPane() {
        LayeredPane pan;
        (pan = new LayeredPane()).setStyle(StudioInitializer.text(""));
        pan.createLayer(new GridBackgroundPainter(this));
        VBox root;
        pan.getChildren().add(root = new VBox(5));
        final HBox box;
        root.getChildren().add(box = new HBox(5));
        root.setStyle(UiText.text(""));
        box.getChildren().add(createLargeDial(this.detune));
        box.getChildren().add(createLargeDial(this.frequency));
        box.getChildren().add(createDial(this.voices));
        box.getChildren().add(createDial(this.depth));
        box.getChildren().add(createDial(this.offset));
        box.getChildren().add(createDial(this.smoothing));
        box.getChildren().add(createDial(this.meter.control));
        return pan;
    }

    /**
     * Wraps the control in a 65 px SliderPane, and sets the label text only when the style is not
     * NO_LABEL.
     */
    public static Node createControl(ParameterControl context, GaugeStyle param, String label) {
        SliderPane control;
        if (param != GaugeStyle.NO_LABEL) {
            (control = new SliderPane(context, param, 65d)).label.setText(label);
        } else {
            control = new SliderPane(context, param, 65d);
        }
        return control;
    }

    @Override
    public float[][] processBuffer(float[][] buffer, TimeContext secondary) {
        final float[][] levels;
        final float[] sums;
        // Rebuild the delay lines when the block length or the sample rate changes
        if (delayLines == null || lastLength != secondary.getLength() || lastSampleRate != secondary.getSampleRate()) {
            // The delay length comes from FloatArrayUtils.truncatedProduct of 1 / (frameRate / 60)
            // and the sample rate; both delay lines are newly allocated, so the delayed history is
            // lost on a change.
            delaySamples = FloatArrayUtils.truncatedProduct(1 / (secondary.getFrameRate() / 60.0), secondary.getSampleRate());
            this.delayLines = new SampleRingBuffer[] {new SampleRingBuffer(delaySamples), new SampleRingBuffer(delaySamples)};
            Log.debug(StudioInitializer.text(""));
            lastLength = secondary.getLength();
            lastSampleRate = secondary.getSampleRate();
            this.buffer = new float[8][2][secondary.getLength()];
        }
        final float[][][] buffer2 = this.buffer;
        levels = this.levels;
        sums = this.sums;
        // A non-null block is processed unless the input is reported near-silent and the wet sums
        // have been zero for more than 10000 consecutive samples; in that case the method returns
        // null.
        if (buffer != null && (!FloatArrayUtils.allBelowToleranceRows(buffer, secondary.getLength(), 8) || silentBlocks <= 10000)) {
            if (buffer == null) {
                buffer = new float[][] {secondary.encoding.buffers.acquireFloats(), secondary.encoding.buffers.acquireFloats()};
            }
            final Signal rateBuf = this.frequency.getSignal();
            final Signal smoothBuf = this.smoothing.getSignal();
            final Signal offBuf = this.offset.getSignal();
            final int length = secondary.getLength();
            // Voice count, truncated from the voices control; invLevels later divides the wet sum
            // by it.
            int d21 = (int) ((ParamControl) this.voices).level.floatValue();
            final float invLevels = 1f / d21;
            // Fade length in samples is depth squared times 128, so depth 0.5 gives 32; k = n -
            // amp marks the point where the fade-out starts.
            final float amp = (float) Math.pow(((AutomationParameter) this.depth).level.getValue(), 2) * 128F;
            final float lerp = delaySamples / 2F;
            // A single voice still reads two taps, which are crossfaded further down.
            final int numLevels = Math.max(2, d21);
            double v2 = this.detune.getSignal().valueAt(0) * 8F;
            // Truncates to three decimals, for example detune 0.1234 gives 0.9872, then 987, then
            // 0.987.
            v2 = (int) (v2 * 1000) / 1000.0;
            for (int i = 0; i < length; i++) {
                delayLines[0].write(buffer[0][i]);
                delayLines[1].write(buffer[1][i]);
                // Window length n = (rate squared + 0.002) * delaySamples / 2; with rate 0.25 and
                // delaySamples 1000 this is 0.0645 * 500 = 32.25 samples.
                float n = rateBuf.valueAt(i);
                n *= n;
                n += 0.002F;
                n *= lerp;
                float k = n - amp;
                float off = offBuf.valueAt(i);
                // v1 is half a window, used only as the offset of the second tap of a single
                // voice; v is the spacing between voices, for example 32.25 / 4 = 8.06 for four
                // voices.
                float v1 = 0.5F * n;
                float v = n * invLevels;
                sums[0] = 0;
                sums[1] = 0;
                for (int j = 0; j < numLevels; j++) {
                    for (int c = 0; c < 2; c++) {
                        float ofs = (float) phases[c];
                        if ((d21 == 1)) {
                            if (j == 1) {
                                ofs += v1;
                            }
                        } else if (j >= 1) {
                            ofs += v * j;
                        }
                        // The position is wrapped into the window, then split into a whole delay
                        // and a fraction; ofs 5.25 reads 0.25 of tap 6 and 0.75 of tap 5.
                        ofs %= n;
                        final int offset = (int) ofs;
                        final float frac = ofs - offset;
                        final float offB = 1F - frac;
                        buffer2[j][c][i] = delayLines[c].readDelayed(offset + 1) * frac + delayLines[c].readDelayed(offset) * offB;
                        // Fade the voice in and out near the ends of the delay window
                        if (ofs > k) {
                            // The fade-out test runs first, so when k < amp a position that lies
                            // in both ranges fades out; the clamp keeps the weight within 0 to 1.
                            levels[c][j] = 1F - ((ofs - k) / amp);
                            levels[c][j] = MathUtils.clamp(levels[c][j], 0f, 1f);
                        }
                        else if (ofs < amp) {
                            levels[c][j] = ofs / amp;
                        } else {
                            levels[c][j] = 1f;
                        }
                    }
                }
                for (int b = 0; b < 2; b++) {
                    // Step per sample is 1 - v2 + v2 * off for the left channel and 1 - v2 - v2 *
                    // off for the right; with v2 0.8 and off 0.2 these are 0.36 and 0.04.
                    phases[b] += 1.0d - v2 + v2 * (b == 0 ? off : -off);
                    // Overflow resets the phase to 0 and underflow to n - 1, rather than wrapping
                    // by n.
                    if (phases[b] >= n) {
                        phases[b] = 0d;
                    } else if (phases[b] < 0) {
                        phases[b] = n - 1.0F;
                    }
                    // With zero offset, the right phase is copied from the left, so both channels
                    // read the same positions.
                    if (off == 0 && b == 1) {
                        phases[b] = phases[0];
                    }
                }
                // With one voice, tap 1 takes the complement of tap 0's weight, so the pair of
                // weights always sums to 1.
                if (d21 == 1) {
                    levels[0][1] = 1F - levels[0][0];
                    levels[1][1] = 1F - levels[1][0];
                }
                for (int j = 0; j < Math.max(2, d21); j++) {
                    sums[0] += buffer2[j][0][i] * levels[0][j];
                    sums[1] += buffer2[j][1][i] * levels[1][j];
                }
                // Dry/wet mix: the wet part is sums * sW * invLevels, with an extra factor of 1.2
                // for more than one voice; with four voices and sW 0.5 the wet sum is scaled by
                // 0.15 and the dry signal by 0.5.
                final float sW = smoothBuf.valueAt(i);
                final float xsW = 1f - sW;
                if (d21 != 1) {
                    buffer[0][i] = sums[0] * (sW * 1.2F) * invLevels + (buffer[0][i] * xsW);
                    buffer[1][i] = sums[1] * (sW * 1.2F) * invLevels + (buffer[1][i] * xsW);
                } else {
                    buffer[0][i] = sums[0] * sW * invLevels + (buffer[0][i] * xsW);
                    buffer[1][i] = sums[1] * sW * invLevels + (buffer[1][i] * xsW);
                }
                // Any nonzero wet sum resets the count used by the idle check at the start of the
                // block.
                if (sums[0] == 0f && sums[1] == 0f) {
                    this.silentBlocks++;
                } else {
                    this.silentBlocks = 0;
                }
            }
            {
                // The meter's gain is applied to the whole block after mixing.
                FloatArrayUtils.applyGain(buffer, this.meter.signal);
            }
        } else {
            buffer = null;
        }
        return buffer;
    }

    /**
     * Larger dial variant with 40 ticks and a style string built with the value 60 appended twice.
     */
    public static KnobControl createLargeDial(ParamControl param) {
        KnobControl dial;
        (dial = new KnobControl(param, Color.TRANSPARENT, Color.rgb(240, 240, 240), Color.rgb(240, 240, 240), 40 , KnobMode.DARK, true, Color.rgb(0, 0, 0))).knob.hoverFill.set(Color.rgb(35, 35, 35));
        dial.addTicks(40, Color.rgb(202, 202, 202), 1, GlowStyle.SOFT, 20);
        dial.knob.setStyle(new StringBuilder().insert(0, UiText.text("")).append(60).append(StudioInitializer.text("")).append(60).append(UiText.text("")).toString());
        return dial;
    }
}
