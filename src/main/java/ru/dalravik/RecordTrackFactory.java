/*
 * Describes a device kind that builds a PianoRollPane and places it in a RecordPaneSlot tied to
 * the main window given at construction. The module goes in as both the slot's module and its
 * parameter pane.
 */
package ru.dalravik;

import com.selrorix.ui.AppLog;
import com.selrorix.ui.ClipKind;
import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.FxTaskQueue;
import com.selrorix.ui.PaneParameter;
import com.selrorix.ui.PianoRollPane;
import com.selrorix.ui.Playback;
import com.selrorix.ui.ViewableModule;
import ru.es.SelrorixStudio.MainWindow;

    final class RecordTrackFactory extends DeviceModel {
        RecordTrackFactory(AudioSourceRegistry owner, ClipKind blockType, String name, String guiColor, MainWindow aappFrame2) {
            super(blockType, name, guiColor);
            this.registry = owner;
            this.window   = aappFrame2;
        }

        @Override public ViewableModule build(Playback playback) {
            // Any exception while building the pane or its slot is logged with a prefixed message
            // and a stack trace.
            try {
                // Instantiate audio processing model
                PaneParameter module = new PianoRollPane(this, playback);
                // Wrap audio processing model in a floating window slot.
                    module.setContent(
                        new RecordPaneSlot(this, window, module, module)
                    );
                return module;
            }
            catch (Exception e) {
                AppLog.logError(FxTaskQueue.decode("") + e.getMessage());
                e.printStackTrace();
            }
            // Only reached after a caught exception, so callers of build must handle a null
            // module.
            return null;
        }

        final AudioSourceRegistry registry;
        final MainWindow   window;

    } // RecordTrackFactory
