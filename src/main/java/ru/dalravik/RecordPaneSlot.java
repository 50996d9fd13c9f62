/*
 * A floating window slot whose content is whatever pane the given PaneParameter builds, asked for
 * again on every createContent call. The owner window and module go to the base class, and the
 * factory reference is only stored.
 */
package ru.dalravik;

import com.selrorix.ui.FloatingWindowBase;
import com.selrorix.ui.PaneParameter;
import com.selrorix.ui.ViewableModule;
import ru.es.SelrorixStudio.MainWindow;

import javafx.scene.layout.Pane;

    final class RecordPaneSlot extends FloatingWindowBase {

        RecordPaneSlot(RecordTrackFactory recordTrackFactory, MainWindow owner, ViewableModule block, PaneParameter pane) {
            super(owner, block);
            this.factory = recordTrackFactory;
            this.pane = pane;
        }

        @Override public Pane createContent() {
            return pane.createPane();
        }

        final RecordTrackFactory factory;
        final PaneParameter pane;

    } // RecordPaneSlot
