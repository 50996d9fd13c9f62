/*
 * Serves as floating window content for a dynamics module. The base class receives the owner
 * window and the module, and createContent returns whatever pane the DynamicsPanel given at
 * construction creates.
 */
package ru.dalravik;

import com.selrorix.ui.DynamicsPanel;
import com.selrorix.ui.FloatingWindowBase;
import com.selrorix.ui.ViewableModule;
import ru.es.SelrorixStudio.MainWindow;

import javafx.scene.layout.Pane;

    final class PaneSlot extends FloatingWindowBase {

        PaneSlot(PanelHost panelHost, MainWindow owner, ViewableModule block, DynamicsPanel dynamicsPanel) {
            super(owner, block);
            this.host  = panelHost;
            this.panel = dynamicsPanel;
        }

        @Override public Pane createContent() {
            return panel.createPane();
        }


        final PanelHost host;
        final DynamicsPanel panel;

    } // PaneSlot
