/*
 * Checks that NodeContextMenuHandler, on a primary click inside the pane, opens the menu at the
 * screen point just below the pane.
 */
package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import javafx.event.Event;
import javafx.geometry.Side;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

import org.junit.jupiter.api.Test;

class NodeContextMenuHandlerTest {

    // a click inside the pane, as ContextMenuBuilder registers the handler: the menu opens just below the pane
    @Test
    void theMenuOpensAtTheAnchorsSide() throws Exception {
        // The shared helper builds the window and pane and checks where the menu is anchored, so
        // this test and ContextMenuOpener2Test compare against the same target.
        double[] shown = ContextMenuOpener2Test.shown((menu, pane) -> {
            // Side.BOTTOM asks for the menu to open below the pane, and the handler is attached
            // for clicks only.
            pane.addEventHandler(MouseEvent.MOUSE_CLICKED, new NodeContextMenuHandler(null, menu, pane, Side.BOTTOM));
            // The screen coordinates of the point (50, 15) inside the pane are computed, so the
            // event's screen position matches its local position.
            double x = pane.localToScreen(50, 15).getX(), y = pane.localToScreen(50, 15).getY();
            // The click is fired with button PRIMARY and a click count of 1, so the handler
            // responds to a plain left click.
            Event.fireEvent(pane, new MouseEvent(MouseEvent.MOUSE_CLICKED, 50, 15, x, y, MouseButton.PRIMARY, 1,
                    false, false, false, false, true, false, false, true, false, true, null));
        });
        // The anchor must match the pane's lower left corner on screen, which is 10 + 30 + 20
        // computed from the stage and scene offsets in the helper.
        assertArrayEquals(new double[] {shown[2], shown[3]}, new double[] {shown[0], shown[1]});
    }
}
