/*
 * Serves as floating window content for an equalizer module. The base class gets the owner window
 * and the module, and createContent hands pane creation to the band setup given at construction,
 * which the effect factory passes as that same module.
 */
package ru.dalravik;

import com.selrorix.ui.EqualizerBandSetup;
import com.selrorix.ui.FloatingWindowBase;
import com.selrorix.ui.ViewableModule;
import ru.es.SelrorixStudio.MainWindow;

import javafx.scene.layout.Pane;

    final class EffectPaneSlot extends FloatingWindowBase {
        EffectPaneSlot(EffectTrackFactory effectTrackFactory, MainWindow owner, ViewableModule block, EqualizerBandSetup bandSetup) {
            super(owner, block);
            this.factory = effectTrackFactory;
            this.band = bandSetup;
        }

        @Override public Pane createContent() {
            return band.createPane();
        }

        final EffectTrackFactory factory;
        final EqualizerBandSetup band;
    } // EffectPaneSlot
