/*
 * Helpers for UI text and layout. decode undoes per-character xor masking, and wrapWithLabel puts
 * a bold, centred label before a node in a row or a column. text and unmask return their input
 * unchanged.
 */
package com.selrorix.ui;

import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.text.TextAlignment;

public final class LabeledBoxFactory {
    // Walks the text from its last character backwards, xor-ing with two alternating keys.
    public static String decode(Object encoded) {
        // A non-String argument throws ClassCastException, null throws at length(), and an empty
        // string returns empty.
        String text = (String) encoded;
        int length = text.length();
        char[] chars = new char[length];
        // Both keys are constant expressions. Keys are assigned by distance from the end of the
        // text, not the start: for length 3, indices 2 and 0 use firstKey and index 1 uses
        // secondKey. Because xor undoes itself, applying decode twice restores the input.
        int secondKey = (2 ^ 5) << 3;
        int firstKey = 4 << 4 ^ 3;
        int index = length - 1;
        while (index >= 0) {
            chars[index] = (char) (text.charAt(index) ^ firstKey);
            index--;
            if (index < 0) {
                break;
            }
            chars[index] = (char) (text.charAt(index) ^ secondKey);
            index--;
        }
        return new String(chars);
    }

    public static Pane wrapWithLabel(Node content, String labelText, PaneSize orientation) {
        Label label = new Label(labelText);
        label.setFont(Theme.boldFont);
        label.setTextFill(Theme.textColor);
        label.setTextAlignment(TextAlignment.CENTER);

        Pane container;
        // WIDE gives a centred HBox with spacing 12, and COMPACT a centred VBox with spacing 10.
        // Any other constant throws with the orientation appended, and a null orientation throws
        // NullPointerException at the switch.
        switch (orientation) {
            case WIDE: {
                HBox hBox = new HBox();
                hBox.setAlignment(Pos.CENTER);
                hBox.setSpacing(12);
                container = hBox;
                break;
            }
            case COMPACT: {
                VBox vBox = new VBox();
                vBox.setSpacing(10);
                vBox.setAlignment(Pos.CENTER);
                container = vBox;
                break;
            }
            default:
                throw new RuntimeException(app.StudioInitializer.decode("") + orientation);
        }

        // The label is added first, so it sits left of or above the content.
        container.getChildren().addAll(label, content );
        return container;
    }

    public static String text(String s) {
        return s;
    }

    public static String unmask(String s) {
        return s;
    }
}
