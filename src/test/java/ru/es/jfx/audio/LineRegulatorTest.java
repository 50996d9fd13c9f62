package ru.es.jfx.audio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.selrorix.ui.FxThread;
import com.selrorix.ui.SettingsModel2;

import javafx.geometry.Orientation;

import org.junit.jupiter.api.Test;

class LineRegulatorTest {

    // a horizontal regulator, like a control panel's slider, is as high as its fixed size and follows a new one
    @Test
    void aHorizontalRegulatorTakesItsFixedSizeAsHeight() throws Exception {
        SettingsModel2 settings = new SettingsModel2();
        double[] sizes = FxThread.call(() -> {
            LineRegulator regulator = new LineRegulator(settings.volumeProperty, Orientation.HORIZONTAL,
                    ESFXLineRegulator.ESFXLineRegulatorStyle.Classic);
            double first = regulator.getMaxHeight() - regulator.getFixedSize().doubleValue();
            regulator.setFixedSize(40);
            return new double[] {first, regulator.getMaxHeight(), regulator.getMaxWidth()};
        });
        assertEquals(0, sizes[0]);
        assertEquals(40, sizes[1]);
        assertEquals(-1, sizes[2]);
    }
}
