/*
 * Keeps a ScrollableContentPane's content box the same size as the pane whenever the observed size
 * changes.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.layout.VBox;

public final class ContentSizeListener implements ChangeListener {
    public final ScrollableContentPane pane;

    @Override
    public void changed(final ObservableValue observableValue, final Object o, final Object o1) {
        this.onSizeChanged(observableValue, (Number)o, (Number) o1);
    }

    public ContentSizeListener(final ScrollableContentPane pane) {
        this.pane = pane;
    }

    public void onSizeChanged(final ObservableValue observable, final Number oldValue, final Number newValue) {
        final VBox content = this.pane.content;
        // content is unmanaged and is only set later through setContent, so layout never sizes it
        // and it may still be null here.
        if (content != null) {
            content.resize(this.pane.getWidth(), this.pane.getHeight());
        }
    }
}
