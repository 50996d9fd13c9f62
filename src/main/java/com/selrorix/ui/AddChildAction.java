/*
 * Appends one label to the log window's content container when run. A TEXT kind gets a plain
 * JavaFX Label, and the two icon kinds get a StyledLabel with the matching icon kind.
 */
package com.selrorix.ui;

import javafx.scene.control.Label;

public final class AddChildAction extends RunnableTask {
    public final String text;
    public final LogWindow pane;
    public final ButtonTypes kind;

    @Override
    public void execute() throws Exception {
        // Any other kind adds nothing, so the task then does nothing.
        if (this.kind == ButtonTypes.TEXT) {
            Label label = new Label(this.text);
            // Only the plain label gets an inline style string here; the icon variants are added
            // without one.
            label.setStyle(VariationSequence.decode(""));
            this.pane.content.getChildren().add(label);
        } else if (this.kind == ButtonTypes.ICON_PRIMARY) {
            this.pane.content.getChildren().add(new StyledLabel(this.text, IconKind.PRIMARY));
        } else if (this.kind == ButtonTypes.ICON_SECONDARY) {
            this.pane.content.getChildren().add(new StyledLabel(this.text, IconKind.SECONDARY));
        }
    }

    public AddChildAction(LogWindow pane2, ButtonTypes kind2, String text2) {
        this.pane = pane2;
        this.kind = kind2;
        this.text = text2;
    }
}
