/*
 * Builds a SynthPanel through an anonymous DeviceModel with a playback stub, then asks the factory
 * for gauges on its controls in several gauge styles. It checks that the call with a caption
 * carries that caption to its label.
 */
package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import ru.es.jfx.audio.GaugeStyle;
import ru.es.jfx.audio.SliderPane;

// The sliders that the synth's and the sampler's panes ask the factory for, with the styles their calls name
class NodeFactoryTest {

    @Test
    void theSlidersThePanesAskForAreBuiltAndCarryTheirText() throws Exception {
        String text = FxThread.call(() -> {
            NodeFactory factory = new NodeFactory();
            SynthPanel synth = (SynthPanel) new DeviceModel(null, "", "") {
                @Override
                public ViewableModule build(Playback playback) {
                    return new SynthPanel(this, playback);
                }
            }.build(new PlaybackStub());
            factory.createGauge(synth.lfo1Control, GaugeStyle.DEFAULT);
            factory.createLabeledGauge(synth.lfo1Control, GaugeStyle.COMPACT, "release");
            factory.createHeader(synth.multiband.outputGain, GaugeStyle.HEADER);
            // createControl with a String forwards to createNamedSlider. That method sets the
            // label text because KNOB is not NO_LABEL.
            return ((SliderPane) factory.createControl(synth.multiband.inputGain, "input", GaugeStyle.KNOB)).label.getText();
        });
        assertEquals("input", text);
    }
}
