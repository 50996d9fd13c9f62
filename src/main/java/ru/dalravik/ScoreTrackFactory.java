/*
 * Describes a device kind with sort order 0 and enabled set to true that builds a RandomTrackPane.
 * Like the other registry-based factories, the registry wraps the pane's own createPane output and
 * the result becomes its content.
 */
package ru.dalravik;

import com.selrorix.ui.ClipKind;
import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.MapUtils;
import com.selrorix.ui.Playback;
import com.selrorix.ui.RandomTrackPane;
import com.selrorix.ui.ViewableModule;

    final class ScoreTrackFactory extends DeviceModel {
        /**
         * This returns a fixed decoded string, so the description passed to the constructor is not
         * what getDescription gives back.
         */
        @Override
        public String getDescription() {
            return MapUtils.decode("");
        }

        ScoreTrackFactory(AudioSourceRegistry owner, ClipKind blockType, String name, String description) {
            super(blockType, name, description);
            sortOrder     = 0;
            this.registry = owner;
            enabled       = true;
        }

        @Override public ViewableModule build(Playback playback) {
            // Instantiate audio processing model
            RandomTrackPane module = new RandomTrackPane(this, playback);
            // Wrap audio processing model in UI panel and add to parent.
            module.setContent(registry.wrap(module, module::createPane));
            return module;
        }

        final AudioSourceRegistry registry;
    }
