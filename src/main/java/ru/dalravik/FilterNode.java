/*
 * Multiplies incoming audio by a filtered, smoothed control signal. Each block, processBuffer runs
 * the envelope into scratch, derives an amount from sliderB's distance from 64, and feeds it
 * through envelope.processOffset into levelSmoother. It then renders the filter into buffers[0],
 * smooths that into buffers[1], and scales each channel by 1 + signal × depth. The silent flag
 * skips this work once modulation is off and the multiplier has settled near 1.
 */
package ru.dalravik;

import com.selrorix.ui.AppLog;
import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.FilterProcessor;
import com.selrorix.ui.MathUtils;
import com.selrorix.ui.ParamControl;
import com.selrorix.ui.PaneParameter;
import com.selrorix.ui.Playback;
import com.selrorix.ui.SampleInterpolator;
import com.selrorix.ui.Signal;
import com.selrorix.ui.SlotBank;
import com.selrorix.ui.SmoothedValue;
import com.selrorix.ui.WrappedValue;
import com.selrorix.ui.XorStringTransform;

import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;

public final class FilterNode extends PaneParameter {

    public ParameterSet2 controls = new ParameterSet2(this);

    float[][] buffers = new float[2][];

    Signal levelSmoother;
    WrappedValue[] curves;
    SmoothedValue envelope;
    float[] scratch;
    FilterProcessor[] filters = new FilterProcessor[2];
    SampleInterpolator smoother;
    boolean silent;

    @Override
    public Color getColor() {
	return Color.rgb(121, 60, 115);
    }

    @Override
    public float[][] processBuffer(float[][] buffer, TimeContext time) {

	if (buffer == null || buffer.length == 0)
	    return buffer;

	if (scratch == null || scratch.length != time.frameCount()) {

	    scratch = time.encoding.buffers.acquireFloats();

	    AppLog.logError(SlotBank.decode(""));
	}

	controls.envelope.process(scratch, false, time);

	if (buffers[0] == null || (time.frameCount() != buffers[0].length)) {

	    buffers[0] = time.encoding.buffers.acquireFloats();
	    buffers[1] = time.encoding.buffers.acquireFloats();

	    AppLog.logError(XorStringTransform.decode(""));
	}

	// sliderB is centered on 64, so only the distance matters: 96 gives 32 / 64 = 0.5, and 0 gives
	// 1.
	float level = Math.abs(((ParamControl) controls.sliderB).control.getValue() - 64) / 64f;
	float amount = 0.0f;
	if (level > 0) {
	    amount = controls.mapRange(level, 1f);
	}

	// With sliderB at 64 and envelope start at 0, the first such block forces amount to 1 and sets
	// cutoff, so the multiply loop keeps running until the gain returns to about 1.
	boolean cutoff = false;
	if (amount != 0 || (((ParamControl) controls.envelope.startParam).control.getValue() != 0f))
	    silent = false;
	else if (!silent) {
	    amount = 1.0f;
	    cutoff = true;
	}

	envelope.processOffset(amount, 0.5f, scratch, levelSmoother, time);

	// FILTER
	if (!silent) {

	    filters[0].render(curves[0], buffers[0], time.frameCount(),
		    levelSmoother, Signal.WARM_FILTERS, 0, null, null, 0, false, 1.0f,
		    Signal.WIDTH, true, null, time);

	    smoother.pushBlock(buffers[0], time);
	    smoother.processBlockScaled(buffers[1],
		    ((ParamControl) controls.sliderC).control.getValue() / 1024.0, false, time);

	    double depth = (((ParamControl) controls.sliderA).control.getValue() / 127.0);

	    for (int ch = 0; ch < MathUtils.minInt(2, buffer.length); ch++) {

		for (int i = 0; i < time.frameCount(); i++) {

		    // depth is sliderA / 127: a sliderA of 127 and a signal of -0.5 give a multiplier of
		    // 0.5.
		    double wVal = 1 + (buffers[ch][i] * depth);

		    buffer[ch][i] *= wVal;

		    // break leaves only the sample loop, so the next channel is still processed in this
		    // block; silent only takes effect from the next call.
		    if (cutoff && Math.abs(wVal - 1.0) < 0.005) {

			silent = true;
			break;
		    }
		}
	    }

	}

	return buffer;
    }

    @Override
    public Pane createPane() {
	return new ControlPanel(controls);
    }

    public FilterNode(DeviceModel model, Playback time) {
	super(model, time);

	curves = new WrappedValue[] { new WrappedValue(0, false),
		new WrappedValue(0, false) };

	controls.presetBank
		.addListener(new ValueChangeListener(this,
			true));

	this.silent = false;

	envelope = new SmoothedValue(0f);
	smoother = new SampleInterpolator();
	levelSmoother = new Signal(0f);
    }
}
