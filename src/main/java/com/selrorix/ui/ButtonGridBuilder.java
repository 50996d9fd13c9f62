/*
 * Rebuilds the host pane as a 4x4 grid of cells for the slot history of the host's keys track, one
 * cell per index 0 to 15. A cell whose index exists in the history gets a Button: its label,
 * style, press and release handlers and active-state styling are each wired to that slot item.
 * Indices past the end of the history get a styled empty Pane instead. The host supplies both the
 * target pane and the keys object the slots come from.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.scene.control.Button;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;

public final class ButtonGridBuilder extends RunnableTask {

    @Override
    public void execute()
            throws Exception {
        // Clearing first means each run replaces the old grid rather than adding sixteen more
        // cells to it.
        host.pane.getChildren().clear();
        BoundedHistory trackablelist = host.keys.getTrack().getSlotHistory();

        // 4x4 grid, filled bottom row first; empty cells get a placeholder pane.
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                // Cells are added top row first, but indices count from the bottom row, so i=0,
                // j=2 gives k=14 and i=3, j=0 gives k=0.
                int k = (3 - i) * 4 + j;
                // With a history of 5 entries only indices 0 to 4 are filled: the whole bottom row
                // and the first cell of the row above.
                if (trackablelist.size() <= k) {
                    Pane pane1 = new Pane();
                    pane1.setStyle(TaskScheduler.decode(""));
                    host.pane.getChildren().add(pane1);
                } else {
                    SlotItem slotitem1 = (SlotItem) trackablelist.get(k);
                    Button button = new Button();
                    button.setWrapText(true);
                    InvalidationListener selectionlabelupdater = new SelectionLabelUpdater(this,
                            slotitem1, button);
                    slotitem1.items.addListener(selectionlabelupdater);
                    // Invoking the listener once by hand sets the button's starting text before
                    // any change to the items list fires it.
                    selectionlabelupdater.invalidated(null);
                    button.getStyleClass().add(ButtonStyleCodec.decode(""));
                    // The binding is built from an OwnershipCheck for this slot and the keys owner
                    // property, then handed to PseudoClassBinder together with the button.
                    ObservableBinding observablebinding = new ObservableBinding(
                            new OwnershipCheck(this, slotitem1), host.keys.ownerProperty);
                    PseudoClassBinder pseudoclassbinder =
                            new PseudoClassBinder(button, observablebinding);
                    button.addEventHandler(MouseEvent.MOUSE_PRESSED, new ClickHandler4(this,
                            slotitem1));
                    button.addEventHandler(MouseEvent.MOUSE_RELEASED, new ButtonContextMenuHandler(
                            this, slotitem1, button));
                    slotitem1.activeProperty.addListener(new ToggleButtonStyler(this, true, button));
                    host.pane.getChildren().add(button);
                }
            }

        }

    }

    public final KeysInvalidationListener host;

    public ButtonGridBuilder(KeysInvalidationListener buttongridhost) {
        host = buttongridhost;
    }
}
