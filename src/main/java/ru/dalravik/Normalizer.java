/*
 * Stereo gain stage: each block is first scaled by levelParam, and when gainParam is not 1 the two
 * channels are partly mixed into each other. The shared part, (L + R) * (1 - g) * 0.65, is built
 * in the reused scratch array smoothed. It is added to both channels after they have been scaled
 * by g.
 */
package ru.dalravik;

import com.selrorix.ui.PaneParameter;
import com.selrorix.ui.FloatArrayUtils;
import com.selrorix.ui.ParamControl;
import com.selrorix.ui.Log;
import com.selrorix.ui.MessageText;
import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.Playback;

import javafx.scene.layout.Pane;

public final class Normalizer extends PaneParameter {

    public GainParameters gainParams = new GainParameters(this);
    float[] smoothed;

    @Override
    public Pane createPane() {
        return new ControlBox(this.gainParams);
    }

    @Override
    public float[][] processBuffer(float[][] buffer, TimeContext secondary) {
        // A null block is returned as null before any scaling.
        if (buffer == null) {
            return null;
        }
        FloatArrayUtils.scaleMatrix(buffer, ((ParamControl) this.gainParams.levelParam).level.getValue());
        // The scratch array is acquired again from the block's buffer pool when it is missing or
        // when the block length changes.
        if (smoothed == null || smoothed.length != secondary.getLength()) {
            Log.info(MessageText.text(""));
            smoothed = secondary.encoding.buffers.acquireFloats();
        }
        if (((ParamControl) this.gainParams.gainParam).level.getValue() != 1) {
            // Mono blocks skip the mix; with g 0.5, L becomes 0.5 L + 0.325 (L + R) and R
            // likewise, while g 1 leaves both channels unchanged.
            if (buffer.length >= 2) {
                FloatArrayUtils.assignSum(smoothed, new float[][] {buffer[0]});
                FloatArrayUtils.add(smoothed, new float[][] {buffer[1]});
                FloatArrayUtils.scale(smoothed, (float) ((1F - ((ParamControl) this.gainParams.gainParam).level.getValue()) * 0.65));
                FloatArrayUtils.scaleMatrix(buffer, ((ParamControl) this.gainParams.gainParam).level.getValue());
                FloatArrayUtils.add(buffer[0], new float[][] {smoothed});
                FloatArrayUtils.add(buffer[1], new float[][] {smoothed});
            }
        }
        return buffer;
    }

    public Normalizer(DeviceModel factory, Playback context) {
        super(factory, context);
    }

}
