/*
 * Device factory that builds a Normalizer for each playback and binds it through the registry,
 * using the module's createPane as the supplier. It reports itself active whatever its state.
 */
package ru.dalravik;

import com.selrorix.ui.ClipKind;
import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.Playback;
import com.selrorix.ui.ViewableModule;

final class TaskSource extends DeviceModel {

    final AudioSourceRegistry registry;

    TaskSource(AudioSourceRegistry registry, ClipKind type, String name, String description) {
        super(type, name, description);
        this.registry = registry;
    }

    @Override
    public ViewableModule build(Playback playback) {
        final var module = new Normalizer(this, playback);
        final var binding = registry.bind(module, module::createPane);
        module.setParameter(binding);
        return module;
    }

    /**
     * Always true, so this device is never reported as inactive.
     */
    @Override
    public boolean isActive() {
        return true;
    }
}
