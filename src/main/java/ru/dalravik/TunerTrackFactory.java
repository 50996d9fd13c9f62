/*
 * A device model that builds a ModePanel and sets a ValueBinding floating window as its content.
 * The pane comes from the panel's createPane, with the registry and main window from construction
 * passed to each binding.
 */
package ru.dalravik;

import com.selrorix.ui.ClipKind;
import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.Playback;
import com.selrorix.ui.ViewableModule;
import com.selrorix.ui.ModePanel;
import ru.es.SelrorixStudio.MainWindow;

    final class TunerTrackFactory extends DeviceModel {
        TunerTrackFactory(AudioSourceRegistry owner, ClipKind blockType, String name, String description, MainWindow host) {
            super(blockType, name, description);
            this.registry = owner;
            this.window   = host;
        }

        @Override public ViewableModule build(Playback playback) {
            // Instantiate audio processing model
            ModePanel module = new ModePanel(this, playback);
            // Wrap audio processing model in a floating window slot.
            module.setContent(new ValueBinding(registry, window, module, module::createPane));
            return module;
        }

        final MainWindow window;
        final AudioSourceRegistry registry;
    } // TunerTrackFactory
