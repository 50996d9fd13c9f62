/*
 * A floating window whose content comes from a ValueSupplier, called again on each createContent.
 * The result is cast to Pane, so a supplier returning anything else throws ClassCastException. The
 * registry is only stored.
 */
package ru.dalravik;

import com.selrorix.ui.FloatingWindowBase;
import com.selrorix.ui.ValueSupplier;
import com.selrorix.ui.ViewableModule;
import ru.es.SelrorixStudio.MainWindow;

import javafx.scene.layout.Pane;

    final class ValueBinding extends FloatingWindowBase {

        ValueBinding(AudioSourceRegistry registry, MainWindow owner, ViewableModule block, ValueSupplier supplier) {
            super(owner, block);
            this.registry = registry;
            this.supplier = supplier;
        }

        @Override public Pane createContent() {
            return (Pane) supplier.get();
        }

        final AudioSourceRegistry registry;
        final ValueSupplier supplier;

    } // ValueBinding
