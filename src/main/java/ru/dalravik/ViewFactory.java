/*
 * Builds SaturatorNode devices: build creates a node for the given playback, binds it and its
 * createPane method through the shared registry, and sets the result as the node's parameter
 * before returning it.
 */
package ru.dalravik;

import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.ClipKind;
import com.selrorix.ui.Playback;
import com.selrorix.ui.ViewableModule;

final class ViewFactory extends DeviceModel {

    ViewFactory(AudioSourceRegistry registry, ClipKind p1, String p2, String p3) {
        super(p1, p2, p3);
        this.registry = registry;
    }

    final AudioSourceRegistry registry;

    @Override
    public ViewableModule build(Playback context) {
        SaturatorNode panel;
        (panel = new SaturatorNode(this, context)).setParameter(registry.bind(panel, panel::createPane));
        return panel;
    }

}
