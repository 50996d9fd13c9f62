/*
 * Applies bit-crush style degradation to the first two channels of an audio block in place, then
 * an optional filter. Sample-rate reduction uses a per-channel phase counter that holds one
 * captured sample until the counter next reaches 1. Amplitude stepping cuts each sample down to a
 * multiple of a step size. Both effects switch off when their controlling value sits at 127, and
 * the filter switches off when its value is 127. Counters and held samples live in fields, so the
 * hold carries over from one block to the next.
 */
package ru.dalravik;

import com.selrorix.ui.BoundFloatProperty;
import com.selrorix.ui.CurveKind;
import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.FilterBank2;
import com.selrorix.ui.MathUtils;
import com.selrorix.ui.PaneParameter;
import com.selrorix.ui.Playback;
import com.selrorix.ui.ProcessorFactory;

import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;

public final class BitCrusher extends PaneParameter {

    FilterBank2 leftProcessor;
    public MidiControlModule settings;
    FilterBank2 rightProcessor;
    /**
     * Last captured sample per channel, repeated on every output sample until the counter triggers
     * a new capture.
     */
    float[] heldValues = new float[]{0, 0};
    /**
     * Per-channel phase accumulators; each carries its fractional remainder into the next block.
     */
    float[] sampleCounters = new float[]{0, 0};


    @Override
    public Pane createPane() {
        return new KnobRow(settings);
    }

    public BitCrusher(DeviceModel pm, Playback p) {
        super(pm, p);
        settings = new MidiControlModule(this);
        // One filter instance per channel, both driven by the same filter parameter, so left and
        // right are never run through a shared instance.
        leftProcessor = ProcessorFactory.create(CurveKind.DEFAULT, new BoundFloatProperty(0.7f), settings.filter.parameter, new BoundFloatProperty(1f));
        rightProcessor = ProcessorFactory.create(CurveKind.DEFAULT, new BoundFloatProperty(0.7f), settings.filter.parameter, new BoundFloatProperty(1f));
    }

    @Override
    public float[][] processBuffer(float[][] data, TimeContext context) {
        if (data == null || data.length == 0)
            return data;

        // Maps the modulation value (0 to 127) to a per-sample counter increment between 0.01 and
        // 1; an increment of 0.25 captures a new sample every fourth frame.
        float sourceRate = (float) MathUtils.interpolateClamped(0.01, 1, 0, 127, settings.modulationParam.value.get(), 3);
        // The step size shrinks as velocity rises; at velocity 127 it bottoms out at
        // Float.MIN_VALUE, but that branch is then skipped by jaggedBool.
        float jaggedness = (float) MathUtils.interpolateClamped(Float.MIN_VALUE, 0.5f, 0, 127, 127 - settings.velocityParam.value.get(), 5);
        boolean stretchBool = settings.modulationParam.value.get() != 127;
        boolean jaggedBool = settings.velocityParam.value.get() != 127;
        // Channels beyond the second pass through untouched.
        for (int i = 0; i < MathUtils.minInt(2, data.length); i++) {
            if (stretchBool && jaggedBool)
                for (int i1 = 0; i1 < data[i].length; i1++) {
                    sampleCounters[i] += sourceRate;
                    if (sampleCounters[i] >= 1) {
                        sampleCounters[i] -= 1;
                        float f = data[i][i1];
                        // Java's % keeps the sign of the dividend, so values are cut toward zero:
                        // with step 0.25, 0.6 becomes 0.5 and -0.6 becomes -0.5.
                        f -= f % jaggedness;
                        heldValues[i] = f;
                    }
                    data[i][i1] = heldValues[i];
                }
            else if (stretchBool)
                for (int i1 = 0; i1 < data[i].length; i1++) {
                    sampleCounters[i] += sourceRate;
                    if (sampleCounters[i] >= 1) {
                        sampleCounters[i] -= 1;
                        heldValues[i] = data[i][i1];
                    }
                    data[i][i1] = heldValues[i];
                }
            else if (jaggedBool)
                for (int i1 = 0; i1 < data[i].length; i1++) {
                    float f = data[i][i1];
                    f -= f % jaggedness;
                    data[i][i1] = f;
                }
        }

        // The filter runs over context.frameCount() frames, not over the array length, so arrays
        // shorter than the frame count would be overrun.
        if (settings.filter.value.get() != 127) {
            leftProcessor.process(data[0], data[0], 0, context.frameCount(), context);
            if (data.length > 1)
                rightProcessor.process(data[1], data[1], 0, context.frameCount(), context);

        }
        return data;
    }

    @Override
    public Color getColor() {
        return Color.grayRgb(188);
    }
}
