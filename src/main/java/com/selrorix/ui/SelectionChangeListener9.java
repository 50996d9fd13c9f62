/*
 * Restyles the rows of a selectable list when the selected section changes. The new section's
 * footer goes into the detail box. The old row gets its background back and the list's text
 * colour. The new row loses its background and takes the list's background colour as its text
 * colour, which inverts the highlight.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.layout.Background;

public final class SelectionChangeListener9 implements ChangeListener<SectionView> {

    public final SelectableListPane listPane;
    public final Background background;

    public SelectionChangeListener9(final SelectableListPane listPane, Background background1) {
        this.listPane = listPane;
        this.background = background1;
    }

    public void update(ObservableValue<? extends SectionView> observable, SectionView oldValue, SectionView newValue) {
        if (newValue != null) {
            // setAll replaces whatever the detail box held, so only the current section's footer
            // is shown; a null selection leaves the old footer in place.
            this.listPane.detailBox.getChildren().setAll(newValue.footer);
        }
        if (oldValue != null) {
            oldValue.pane.setBackground(this.background);
            oldValue.titleLabel.setTextFill(this.listPane.textColor);
        }
        if (newValue != null) {
            newValue.pane.setBackground(null);
            newValue.titleLabel.setTextFill(this.listPane.backgroundColor);
        }
        // Focus moves to the scene root only while the list is attached to a scene, which avoids a
        // null scene before it is shown.
        if (this.listPane.getScene() != null) {
            this.listPane.getScene().getRoot().requestFocus();
        }
    }

    @Override
    public void changed(ObservableValue observable, SectionView oldValue, SectionView newValue) {
        update(observable, oldValue, newValue);
    }
}
