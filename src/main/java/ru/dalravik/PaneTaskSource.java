/*
 * Device factory that is visible with sortOrder 9. For each playback it builds a SynthPanel and
 * binds it through the registry, with the panel's createPane as the supplier. Its description
 * comes from StringUnscrambler, not from the constructor argument.
 */
package ru.dalravik;

import com.selrorix.ui.ClipKind;
import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.Playback;
import com.selrorix.ui.StringUnscrambler;
import com.selrorix.ui.ViewableModule;
import com.selrorix.ui.SynthPanel;

import javafx.scene.layout.Pane;

final class PaneTaskSource extends DeviceModel {

    final AudioSourceRegistry owner;
    Pane pane;

    PaneTaskSource(AudioSourceRegistry owner, ClipKind type, String title, String description) {
        super(type, title, description);
        this.owner = owner;
        this.visible = true;
        this.sortOrder = 9;
    }

    @Override
    public ViewableModule build(Playback playback) {
        final var module = new SynthPanel(this, playback);
        // bind installs the binding on the module itself. The result is then set on the module
        // again before the module is returned.
        final var binding = owner.bind(module, module::createPane);
        module.setParameter(binding);
        return module;
    }

    @Override
    public String getDescription() {
        return StringUnscrambler.value("");
    }
}
