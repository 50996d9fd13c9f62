package ru.dalravik;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

// Sizes the panel to its content once it is shown in a scene
final class PanelResizeListener implements InvalidationListener {

    final KnobPanel panel;

    PanelResizeListener(KnobPanel panel) {
        this.panel = panel;
    }

    /**
     * Does nothing while the panel has no scene. CSS is applied first so that autosize measures
     * the styled sizes.
     */
    @Override
    public void invalidated(Observable observable) {
        if (panel.getScene() != null) {
            panel.applyCss();
            panel.autosize();
        }
    }
}
