package ru.dalravik;

import com.selrorix.ui.ClipKind;
import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.Playback;
import com.selrorix.ui.ViewableModule;
import com.selrorix.ui.AudioProcessor;

    final class TextTrackFactory extends DeviceModel {
        TextTrackFactory(AudioSourceRegistry owner, ClipKind blockType, String name, String description) {
            super(blockType, name, description);
            this.registry = owner;
        }

        @Override public ViewableModule build(Playback playback) {
            // Instantiate audio processing model
            AudioProcessor module = new AudioProcessor(this, playback);
            return module;
        }

        final AudioSourceRegistry registry;
    } // TextTrackFactory
