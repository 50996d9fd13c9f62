package ru.dalravik;

import com.selrorix.ui.ClipKind;
import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.Playback;
import com.selrorix.ui.ViewableModule;

    final class TempoTrackFactory extends DeviceModel {
        TempoTrackFactory(AudioSourceRegistry owner, ClipKind dt, String name, String description) {
            super(dt, name, description);
            sortOrder     = 30;
            this.registry = owner;
        }

        @Override public ViewableModule build(Playback playback) {
            // Instantiate audio processing model
            WaveformNode module = new WaveformNode(this, playback);
            // Wrap audio processing model in UI panel and add to parent.
            module.setContent(registry.wrap(module, module::createPane));
            return module;
        }

        final AudioSourceRegistry registry;
    } // TempoTrackFactory
