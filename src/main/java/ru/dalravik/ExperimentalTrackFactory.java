/*
 * A device model whose build makes a HelpPane for the given playback and gives it ValueBinding
 * content built from the registry, the main window, the module and the module's own pane factory.
 */
package ru.dalravik;

import com.selrorix.ui.ClipKind;
import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.Playback;
import com.selrorix.ui.ViewableModule;
import com.selrorix.ui.HelpPane;
import ru.es.SelrorixStudio.MainWindow;

    final class ExperimentalTrackFactory extends DeviceModel {
        ExperimentalTrackFactory(AudioSourceRegistry owner, ClipKind blockType, String name, String description, MainWindow host) {
            super(blockType, name, description);
            this.registry = owner;
            this.window   = host;
        }

        @Override public ViewableModule build(Playback playback) {
            // Instantiate audio processing model
            HelpPane module = new HelpPane(this, playback, window);
            // Wrap audio processing model in a floating window slot.
            module.setContent(new ValueBinding(registry, window, module, module::createPane));
            return module;
        }

        final MainWindow window;
        final AudioSourceRegistry registry;
    } // ExperimentalTrackFactory
