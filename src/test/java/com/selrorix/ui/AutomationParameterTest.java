/*
 * Checks that once a parameter's state is loaded from XML, a later setValue moves its signal
 * across the next processed block.
 */
package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.jdom2.Element;
import org.junit.jupiter.api.Test;

import ru.dalravik.TimeContext;

class AutomationParameterTest {

    @Test
    void theSignalMovesTowardsANewValueAfterTheStateIsLoaded() {
        AutomationParameter pan = SynthPanelTest.synth().globalPan;
        pan.readXml(new Element("parameter"));
        float loaded = pan.getSignal().valueAt(0);
        // The target is the model's maximum, so any movement away from the loaded value must be
        // upward.
        pan.setValue(pan.model.maxProperty.getFloat());
        pan.process(new TimeContext(0L, 512, 44100f, 120f, true, 0L, 0, null));

        // The last sample of the 512-frame block is read, so it is enough that the value has
        // started to move, not that it has arrived.
        assertTrue(pan.getSignal().valueAt(511) > loaded, "stays at " + loaded);
    }
}
