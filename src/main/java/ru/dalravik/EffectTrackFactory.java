/*
 * Describes a device kind with sort order 20 that builds an EqualizerBandSetup. Unlike the
 * registry-wrapped factories, it puts the module in an EffectPaneSlot tied to the main window
 * given at construction.
 */
package ru.dalravik;

import com.selrorix.ui.ClipKind;
import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.EqualizerBandSetup;
import com.selrorix.ui.Playback;
import com.selrorix.ui.ViewableModule;
import ru.es.SelrorixStudio.MainWindow;

    final class EffectTrackFactory extends DeviceModel {
        EffectTrackFactory(AudioSourceRegistry owner, ClipKind blockType, String name, String description, MainWindow host) {
            super(blockType, name, description);
            sortOrder     = 20;
            this.registry = owner;
            this.window   = host;
        }

        @Override public ViewableModule build(Playback playback) {
            // Instantiate audio processing model
            EqualizerBandSetup module = new EqualizerBandSetup(this, playback);
            // The same module object goes in twice, as the slot's module and as its band setup, so
            // the slot's pane comes from this module.
            module.setContent(new EffectPaneSlot(this, window, module, module));
            return module;
        }

        final MainWindow window;
        final AudioSourceRegistry registry;
    } // EffectTrackFactory
