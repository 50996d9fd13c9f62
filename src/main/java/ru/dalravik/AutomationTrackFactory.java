/*
 * Describes a device kind with sort order 30 whose build creates a BitCrusher tied to this model
 * and the playback. It then sets the module's content to the pane that the shared registry wraps
 * around the module's own createPane output.
 */
package ru.dalravik;

import com.selrorix.ui.ClipKind;
import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.Playback;
import com.selrorix.ui.ViewableModule;

    final class AutomationTrackFactory extends DeviceModel {

        AutomationTrackFactory(AudioSourceRegistry owner, ClipKind blockType, String name, String description) {
            super(blockType, name, description);
            sortOrder     = 30;
            this.registry = owner;
        }

        @Override public ViewableModule build(Playback playback) {
            // Instantiate audio processing model
            BitCrusher module = new BitCrusher(this, playback);
            // Wrap audio processing model in UI panel and add to parent.
            module.setContent(registry.wrap(module, module::createPane));
            return module;
        }

        /**
         * This registry is given by the owner at construction, and build calls wrap on it for
         * every module it makes, so it must not be null.
         */
        final AudioSourceRegistry registry;

    }
