/*
 * A device model whose build makes a DynamicsEditorPane for the playback, using the main window,
 * and gives it PaneSlot content holding this model, the window and the module.
 */
package ru.dalravik;

import com.selrorix.ui.ClipKind;
import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.DynamicsEditorPane;
import com.selrorix.ui.Playback;
import com.selrorix.ui.ViewableModule;
import ru.es.SelrorixStudio.MainWindow;

    final class PanelHost extends DeviceModel {
        PanelHost(AudioSourceRegistry owner, ClipKind blockType, String name, String description, MainWindow host) {
            super(blockType, name, description);
            this.registry = owner;
            this.window   = host;
        }

        @Override public ViewableModule build(Playback playback) {
            // Instantiate audio processing model
            DynamicsEditorPane module = new DynamicsEditorPane(window, this, playback);
            // Wrap audio processing model in a floating window slot.
            module.setContent(new PaneSlot(this, window, module, module));
            return module;
        }

        /**
         * The same main window, fixed at construction, is handed to every module this model
         * builds.
         */
        final MainWindow window;
        final AudioSourceRegistry registry;
    } // PanelHost
