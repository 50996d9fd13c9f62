/*
 * Device model whose build creates a SettingsPane channel for the given playback. It lets the
 * shared AudioSourceRegistry bind the channel and supplies it the channel's createPane method.
 */
package ru.dalravik;

import com.selrorix.ui.ClipKind;
import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.ViewableModule;

final class AudioNodeFactory extends DeviceModel {

    final AudioSourceRegistry source;

    AudioNodeFactory(AudioSourceRegistry source, ClipKind kind, String name, String description) {
        super(kind, name, description);
        this.source = source;
    }

    @Override
    public ViewableModule build(com.selrorix.ui.Playback playback) {
        SettingsPane channel = new SettingsPane(this, playback);
        // bind receives the channel and a reference to its createPane method. Its result is
        // installed as the channel's parameter before the channel is returned.
        channel.setParameter(source.bind(channel, channel::createPane));
        return channel;
    }

}
