/*
 * A clickable row made of a marker graphic and a bold label. Each click flips the viewport's
 * shared float property between 0 and 1.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.layout.HBox;
import javafx.scene.text.Text;

public final class ToggleRow extends HBox {
    private final LayerRow graphic;
    private final Text label;
    public final SharedProperty valueProperty;

    private void onValueChanged() {
    }

    public ToggleRow(final Viewport viewport, final String labelTxt) {
        // LayerRow gets this row and the same viewport, so its marker refreshes when the property
        // this row toggles is invalidated.
        graphic = new LayerRow(this, viewport);

        label = new Text(labelTxt);
        label.setFont(Theme.boldFont);
        label.setFill(Theme.textColor);

        valueProperty = viewport.getProperty();
        final SharedProperty value =  valueProperty;

        // Any value other than exactly 1 becomes 1 and 1 becomes 0, so 0.5 goes to 1 and then to
        // 0. The unboxing needs the property to hold a non-null Float.
        setOnMouseClicked(event ->
                value.setAndPropagate((Float) value.get() == 1f ? 0f : 1f));

        setAlignment(Pos.CENTER);
        setSpacing(8);

        getChildren().addAll(graphic, label);

        onValueChanged();

        setCursor(Cursor.HAND);

        value.addListener(
                (ChangeListener<Float>) (observable, oldV, newV) -> onValueChanged());

    } // ctor
}
