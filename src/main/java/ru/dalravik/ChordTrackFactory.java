/*
 * Describes a device kind with sort order 32 whose build creates a SpectrogramPanel tied to this
 * model and the playback. The registry wraps that panel's own createPane output, and the result
 * becomes the panel's content.
 */
package ru.dalravik;

import com.selrorix.ui.ClipKind;
import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.Playback;
import com.selrorix.ui.SpectrogramPanel;
import com.selrorix.ui.ViewableModule;

    final class ChordTrackFactory extends DeviceModel {

        ChordTrackFactory(AudioSourceRegistry owner, ClipKind dt, String name, String description) {
            super(dt, name, description);
            sortOrder     = 32;
            this.registry = owner;
        }

        @Override public ViewableModule build(Playback playback) {
            // Instantiate audio processing model
            SpectrogramPanel module = new SpectrogramPanel(this, playback);
            // Wrap audio processing model in UI panel and add to parent.
            module.setContent(registry.wrap(module, module::createPane));
            return module;
        }

        /**
         * Every build calls wrap on this registry, so a null owner passed to the constructor fails
         * there.
         */
        final AudioSourceRegistry registry;
    }
