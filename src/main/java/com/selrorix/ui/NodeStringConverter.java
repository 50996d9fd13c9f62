/*
 * Turns a CurveKind into its display text: its label, or a masked placeholder for null. The JavaFX
 * StringConverter methods delegate to toText and fromText.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class NodeStringConverter extends StringConverter<CurveKind> {

    public final BandEqualizerPane pane;

    public NodeStringConverter(BandEqualizerPane pane) {
        this.pane = pane;
    }

    public CurveKind fromText(String parseString) {
        // Always returns null, so text is never mapped back to a kind.
        return null;
    }

    public String toText(CurveKind node) {
        if (node == null) {
            return MaskedLabel.unmask("");
        }
        return node.label;
    }

    @Override
    public String toString(CurveKind node) {
        return toText(node);
    }

    @Override
    public CurveKind fromString(String text) {
        return fromText(text);
    }
}
