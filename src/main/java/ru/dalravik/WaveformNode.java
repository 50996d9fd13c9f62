/*
 * A modulated delay. Each block, processBuffer copies the input into a pooled matrix appended to
 * frames, drops the oldest blocks, and renders a modulation signal into scratch. It then replaces
 * every output sample with readSample, which reads back through frames at a delay widened by
 * scratch and glides a per-channel target toward it. The delay knob reaches this path through
 * delaySource, which maps it with toDelaySeconds. targets, lastValues, smoothed and the shared
 * dirty2 carry state between calls, so samples must be read in order.
 */
package ru.dalravik;

import com.selrorix.ui.AppLog;
import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.FloatArrayUtils;
import com.selrorix.ui.MappedProperty;
import com.selrorix.ui.MathUtils;
import com.selrorix.ui.ParamControl;
import com.selrorix.ui.PaneParameter;
import com.selrorix.ui.Playback;
import com.selrorix.ui.Signal;
import com.selrorix.ui.UiHelpers;
import com.selrorix.ui.VariationSequence;
import com.selrorix.ui.WrappedValue;

import java.util.LinkedList;
import java.util.List;

import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;

public final class WaveformNode extends PaneParameter {

    public ParameterSet controls = new ParameterSet(this);

    MappedProperty delaySource = new ValueConverter(this,
	    ((ParamControl) controls.volumeParam).control);

    List frames;

    WrappedValue[] curves;
    Signal gainSignal;
    double[] targets;
    double[] lastValues;
    double[] smoothed;
    float[] scratch;
    boolean dirty2;
    int errorCount;

    @Override
    public Pane createPane() {
	return new ParameterPanel(controls);
    }

    public float readSample(int ch, int sample, double delay, int size,
	    float sampleRate) {

	// Modulation scales the delay: a delay of 100 with scratch 0.2 reads 120 samples back.
	delay += (scratch[sample] * delay);

	// Double.MIN_VALUE marks a channel with no target yet, so its first sample jumps straight to
	// the delay.
	if (targets[ch] == Double.MIN_VALUE) {
	    targets[ch] = delay;
	}

	else {
	    double target = targets[ch];

	    double diff = Math.abs(target - delay);
	    // Beyond 0.01 apart, the target steps 12 × distance / sampleRate toward the delay. For
	    // example, a distance of 480 with a sampleRate of 48000 gives a step of 0.12.
	    if (diff > 0.01) {
		diff = (Math.abs(target - delay) / sampleRate);
		if (delay > target)
		    targets[ch] += diff * 12.0;
		else
		    targets[ch] -= diff * 12.0;
		dirty2 = true;
	    } else {
		targets[ch] = delay;
		dirty2 = false;
	    }
	}

	if (!dirty2) {

	    // Counts back from the newest block: a delay of 10, size 256 and sample 0 give index 266,
	    // pos one block before the newest, and sub 245.
	    int index = (int) delay + size - sample;
	    int pos = index / size;
	    int sub = size - 1 - (index % size);

	    pos = frames.size() - 1 - pos;

	    if (frames.size() > pos && pos >= 0) {
		float value = ((float[][]) frames.get(pos))[ch][sub];
		smoothed[ch] = value;
		return value;
	    }
	    return 0f;

	}

	else {

	    // Linear interpolation: a target of 10.25 weights point 10 by 0.25 and point 9 by 0.75.
	    int[] pointIndices = { (int) targets[ch], ((int) targets[ch]) - 1 };
	    double[] pointMult = { targets[ch] - (int) targets[ch],
		    1 - (targets[ch] - (int) targets[ch]) };

	    float subVal = 0f;

	    for (int j = 0; j < 2; j++) {

		int index = pointIndices[j] + size - sample;
		int pos = index / size;
		int sub = size - 1 - (index % size);

		pos = frames.size() - 1 - pos;

		if (frames.size() > pos && pos >= 0)
		    try {
			subVal += pointMult[j]
				* ((float[][]) frames.get(pos))[ch][sub];
		    } catch (Exception e) {
			// A failed read adds nothing to the sum. Only the first failure and every 300000th
			// after it are logged.
			if (errorCount % 3E5 == 0) {
			    AppLog.logError(VariationSequence.decode(""));
			    e.printStackTrace();
			}
			errorCount++;
		    }
	    }

	    double diff = Math.abs(
			targets[ch] - lastValues[ch]);
	    // A target jump over 0.8 blends in the previous output: a jump of 1.3 gives interp 0.25,
	    // so 75% new and 25% old; jumps of 2.8 or more cap the blend at 0.5.
	    if (diff > 0.8) {
		float interp = (float) MathUtils.minDouble((diff - 0.8), 1d) / 2f;
		subVal = (subVal * (1f - interp)) + (((float) smoothed[ch]) * interp);
	    }

	    lastValues[ch] = targets[ch];
	    smoothed[ch] = subVal;
	    return subVal;
	}

    }

    public WaveformNode(DeviceModel model, Playback time) {
	super(model, time);

	curves = new WrappedValue[] { new WrappedValue(0, false),
		new WrappedValue(0, false), };

	frames = new LinkedList();

	targets = new double[] { Double.MIN_VALUE, Double.MIN_VALUE };
	lastValues = new double[] { Double.MIN_VALUE, Double.MIN_VALUE };
	smoothed = new double[] { 0, 0 };

	dirty2 = false;
	errorCount = 0;

	gainSignal = new Signal(0f);
    }

    public float toDelaySeconds(Float knob) {
	return (float) MathUtils.powerLerp(0, 0.022, 127, knob, 1.13);
    }

    @Override
    public Color getColor() {
	return Color.web(UiHelpers.decode(""));
    }

    @Override
    public float[][] processBuffer(float[][] buffer, TimeContext time) {
	// BUFFER MANAGEMENT
	double bufferTime = time.durationSeconds();
	// Keeps durationSeconds / frameCount + 1 blocks (truncated), releasing the oldest to the pool
	// first.
	int buffers = (int) (((bufferTime / time.frameCount()) + 1));
	while (frames.size() > buffers) {
	    time.encoding.buffers.releaseMatrix((float[][]) frames.remove(0),
		    6);
	}

	float[][] bufferMat = time.encoding.buffers.acquireMatrix();
	if (buffer != null) {
	    for (int i = 0; i < buffer.length; i++) {
		System.arraycopy(buffer[i], 0, bufferMat[i], 0, time.frameCount());
	    }
	}
	frames.add(bufferMat);

	int delayFrames = FloatArrayUtils.truncatedProduct(
		((Float) delaySource.get()).floatValue(), time.durationSeconds());

	// A null or single-channel input is replaced by two fresh pooled channels, so the loop below
	// writes two outputs.
	if (buffer == null || buffer.length == 1)
	    buffer = new float[][] { time.encoding.buffers.acquireFloats(),
		    time.encoding.buffers.acquireFloats() };

	int frameCount = time.frameCount();
	float gain = MathUtils.scaledPow(
		(((ParamControl) controls.modParam).control.getValue() / 127f),
		20f, 2f);

	if (scratch == null || scratch.length != frameCount)
	    scratch = time.encoding.buffers.acquireFloats();

	// Modulation is rendered only when both volume and mod are nonzero; otherwise scratch keeps
	// what it last held.
	if (((ParamControl) controls.volumeParam).control.getValue() != 0.0f && ((ParamControl) controls.modParam).control.getValue() != 0.0f) {

	    gainSignal.setValue(gain);
	    controls.outputs[0].render(curves[0], scratch, frameCount, gainSignal,
		    Signal.WARM_FILTERS, 0, null, null,
		    0, false, 1.0f, Signal.WIDTH, true,
		    null,time);
	}


	float sampleRate = time.durationSeconds();

	for (int ch = 0; ch < MathUtils.minInt(2, buffer.length); ch++) {
	    for (int i = 0; i < frameCount; i++) {
		float subVal = readSample(ch, i, delayFrames, frameCount, sampleRate);
		buffer[ch][i] = subVal;
	    }
	}

	return buffer;
    }

}
