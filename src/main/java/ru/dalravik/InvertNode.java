/*
 * Effect node that negates every sample of every channel and then hands the buffer to the base
 * class processing. It owns two knob controls, amount and shape, bound to MidiPatchMessage 1 and
 * 2. createPane lays these out side by side in a styled horizontal row.
 */
package ru.dalravik;

import com.selrorix.ui.ItemContext;
import com.selrorix.ui.Bootstrap;
import com.selrorix.ui.MidiPatchMessage;
import com.selrorix.ui.PaneParameter;
import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.KnobMode;
import com.selrorix.ui.ItemPickerView;
import com.selrorix.ui.ParamControl;
import com.selrorix.ui.ParameterModel;

import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;

public final class InvertNode
        extends PaneParameter {

    @Override
    public ItemContext getContext() {
        // Reports the EFFECT context to the host.
        return ItemContext.EFFECT;
    }

    @Override
    public float[][] processBuffer(float[][] samples, TimeContext time) {
        float divisor = 1.0f / ((ParamControl) amount).level.getLevel();

        float u = ((ParamControl) shape).level.getLevel();
        float p = u * u * u;

        float[][] buffer = samples;
        // A null input comes back as null and never reaches the base processing.
        if (buffer == null) return null;
        // invert the polarity of every sample
        for (int c = 0; c < buffer.length; c++) {
            for (int i = 0; i < buffer[c].length; i++) {
                // Negation is done in place, so the caller's arrays change as well; a sample of
                // 0.25 becomes -0.25.
                buffer[c][i] = -buffer[c][i];
            }
        }
        samples = buffer;
        // The inverted buffer then goes through the base class's processBuffer, and that result is
        // returned.
        return super.processBuffer(samples, time);
    }

    /**
     * Amount control: default 1.0, range 0 to 6 in steps of 0.1.
     */
    ParamControl amount = new ParamControl(this, 1.0f,
            new ParameterModel(ItemPickerView.text(""), 0, 6, 0.1), new MidiPatchMessage(1), Bootstrap.text(""));

    /**
     * Shape control: default 1.0, range 0 to 1 in steps of 0.001.
     */
    ParamControl shape = new ParamControl(this, 1.0f,
            new ParameterModel(ItemPickerView.text(""), 0, 1, 0.001), new MidiPatchMessage(2), Bootstrap.text(""));

    float[] previous = {0, 0};


    public InvertNode(DeviceModel model, com.selrorix.ui.Playback playback) {
        super(model, playback);
    }

    @Override
    public Pane createPane() {
        BorderPane root = new BorderPane();
        root.setStyle(ItemPickerView.text(""));

        root.setCenter(new HBox(5));
        // The HBox is read back from the centre with a cast so it can be styled and filled below.
        HBox main = (HBox) root.getCenter();
        main.setStyle(Bootstrap.text(""));

        {
            // Each knob is built in its own brace block so the local name cc can be reused. Both
            // knobs share size 40, COMPACT mode, gray 52 fill and the same ring glow settings.
            ru.es.jfx.audio.KnobControl cc = new ru.es.jfx.audio.KnobControl(amount,
                    Color.TRANSPARENT, Color.web(ItemPickerView.text("")), Color.web(Bootstrap.text("")), 40, KnobMode.COMPACT, true, Color.rgb(0, 0, 0));
            cc.knob.fillColor.set(Color.grayRgb(52));
            cc.configure(15, Color.rgb(50, 50, 50), 1, ru.es.jfx.audio.GlowStyle.RING, 10);
            main.getChildren().add(cc);
        }
        {
            ru.es.jfx.audio.KnobControl cc = new ru.es.jfx.audio.KnobControl(shape,
                    Color.TRANSPARENT, Color.web(ItemPickerView.text("")), Color.web(Bootstrap.text("")), 40, KnobMode.COMPACT, true, Color.rgb(0, 0, 0));
            cc.knob.fillColor.set(Color.grayRgb(52));
            cc.configure(15, Color.rgb(50, 50, 50), 1, ru.es.jfx.audio.GlowStyle.RING, 10);
            main.getChildren().add(cc);
        }

        return root;
    }

}
