/*
 * A device model that builds a Chorus module and sets a ValueBinding floating window as its
 * content. The window takes its pane from the module's own createPane, and the registry and main
 * window given at construction are passed to every binding it makes.
 */
package ru.dalravik;

import com.selrorix.ui.ClipKind;
import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.Playback;
import com.selrorix.ui.ViewableModule;
import ru.es.SelrorixStudio.MainWindow;

    final class ScopeTrackFactory extends DeviceModel {
        ScopeTrackFactory(AudioSourceRegistry owner, ClipKind blockType, String name, String description, MainWindow host) {
            super(blockType, name, description);
            this.registry = owner;
            this.window   = host;
        }

        @Override public ViewableModule build(Playback playback) {
            // Instantiate audio processing model
            Chorus module = new Chorus(this, playback);
            // Wrap audio processing model in a floating window slot.
            module.setContent(new ValueBinding(registry, window, module, module::createPane));
            return module;
        }

        final MainWindow window;
        final AudioSourceRegistry registry;
    } // ScopeTrackFactory
