/*
 * A device model that builds a ResettableNode for a playback and returns it without setting any
 * content. The registry given at construction is only stored and is not used by build.
 */
package ru.dalravik;

import com.selrorix.ui.ClipKind;
import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.Playback;
import com.selrorix.ui.ViewableModule;
import com.selrorix.ui.ResettableNode;

    final class StretchTrackFactoryA extends DeviceModel {
        StretchTrackFactoryA(AudioSourceRegistry owner, ClipKind blockType, String name, String description) {
            super(blockType, name, description);
            this.registry = owner;
        }

        @Override public ViewableModule build(Playback playback) {
            // Instantiate audio processing model
            ResettableNode module = new ResettableNode(this, playback);
            return module;
        }

        final AudioSourceRegistry registry;
    } // StretchTrackFactoryA
