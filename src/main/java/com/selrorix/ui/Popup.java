package com.selrorix.ui;

import javafx.scene.Node;
import javafx.stage.Window;

// A window without decoration that closes when the user clicks elsewhere.
public final class Popup {
    public final javafx.stage.Popup window = new javafx.stage.Popup();
    public final Window owner;

    public Popup(Window owner) {
        this.owner = owner;
        window.setAutoHide(true);
    }

    // Shows the content in the middle of the owner window.
    public void show(Node content) {
        // setAll replaces any content shown earlier.
        window.getContent().setAll(content);
        // The popup's top-left corner goes at the owner's centre, so the content extends below and
        // to the right of it.
        window.show(owner, owner.getX() + owner.getWidth() / 2.0, owner.getY() + owner.getHeight() / 2.0);
    }
}
