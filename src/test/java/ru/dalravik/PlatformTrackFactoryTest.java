/*
 * Builds a studio window in a temporary directory, connects a PlatformTrackFactory on the JavaFX
 * thread, and checks the two filter-type selectors of the PresetDefaults it returns.
 */
package ru.dalravik;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.selrorix.ui.ClipKind;
import com.selrorix.ui.CurveKind;
import com.selrorix.ui.FxThread;
import com.selrorix.ui.MenuBuilder2Test;
import com.selrorix.ui.NullEntity;
import com.selrorix.ui.PresetDefaults;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.es.SelrorixStudio.MainWindow;

class PlatformTrackFactoryTest {

    @TempDir
    Path dir;

    @Test
    void synthPresetIsBuiltWithTheFilterTypesItSets() throws Exception {
        MainWindow window = MenuBuilder2Test.studio(dir);
        // FxThread.call runs the connect on the JavaFX thread and hands back its result.
        PresetDefaults preset = FxThread.call(() -> (PresetDefaults) new PlatformTrackFactory(new AudioSourceRegistry(window),
                ClipKind.DEFAULT, "", "").connect(new NullEntity()));

        // the selectors' list holds low pass, band pass, high pass and notch
        assertEquals(0, ((Number) preset.filter1Type.control.value.get()).intValue());
        assertEquals(1, ((Number) preset.filter2Type.control.value.get()).intValue());
        assertEquals(CurveKind.LOWPASS, preset.filter1Type.property.get());
    }
}
