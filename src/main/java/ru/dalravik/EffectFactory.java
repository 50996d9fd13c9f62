/*
 * Builds SynthPanel devices: build creates a panel for the given playback, binds it and its
 * createPane method through the shared registry, and sets the result as the panel's parameter
 * before returning it.
 */
package ru.dalravik;

import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.ClipKind;
import com.selrorix.ui.Playback;
import com.selrorix.ui.ViewableModule;

final class EffectFactory extends DeviceModel {

    EffectFactory(AudioSourceRegistry registry, ClipKind p1, String p2, String p3) {
        super(p1, p2, p3);
        this.registry = registry;
    }

    final AudioSourceRegistry registry;

    @Override
    public ViewableModule build(Playback context) {
        SynthPanel panel;
        (panel = new SynthPanel(this, context)).setParameter(registry.bind(panel, panel::createPane));
        return panel;
    }

}
