/*
 * A device model that builds a CompactPianoRollEditor from the sample browser, stage factory,
 * title and project path of the registry's main window. It then wraps the editor through the
 * registry for display.
 */
package ru.dalravik;

import com.selrorix.ui.ClipKind;
import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.Playback;
import com.selrorix.ui.ViewableModule;
import com.selrorix.ui.CompactPianoRollEditor;
import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.Settings;

import java.io.File;

    final class TextTrackFactory extends DeviceModel {
        TextTrackFactory(AudioSourceRegistry owner, ClipKind blockType, String name, String description) {
            super(blockType, name, description);
            this.registry = owner;
        }

        @Override public ViewableModule build(Playback playback) {
            // Instantiate audio processing model: the sampler in its compact form
            final MainWindow window = registry.window;
            // The window is read on each build, so the project folder is fixed when the editor is
            // made. The title is passed as a method reference and is read whenever the editor
            // calls it.
            CompactPianoRollEditor module = new CompactPianoRollEditor(this, playback, window.sampleBrowser, window.stageFactory, null,
                    window.titleProperty::get, new File(window.getProjectPath()), Settings.getInstance());
            // Wrap audio processing model in UI panel and add to parent.
            module.setContent(registry.wrap(module, module::createPane));
            return module;
        }

        final AudioSourceRegistry registry;
    } // TextTrackFactory
