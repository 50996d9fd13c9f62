package ru.dalravik;

import ru.dalravik.ProcessorFactory;
import com.selrorix.ui.ProcessorType;
import com.selrorix.ui.Playback;
import com.selrorix.ui.Viewable;

final class ViewFactory extends ProcessorFactory {

    ViewFactory(AudioSourceRegistry registry, ProcessorType p1, String p2, String p3) {
        super(p1, p2, p3);
        this.registry = registry;
    }

    final AudioSourceRegistry registry;

    @Override
    public Viewable createViewable(Playback context) {
        SaturatorNode panel;
        (panel = new SaturatorNode(this, context)).setView(registry.wrapView(panel, panel::createContent));
        return panel;
    }

}
