package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.util.List;

import javafx.beans.property.SimpleObjectProperty;
import javafx.event.Event;
import javafx.geometry.Side;
import javafx.scene.Scene;
import javafx.scene.control.ContextMenu;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;
import javafx.stage.Window;
import javafx.util.converter.DefaultStringConverter;

import org.junit.jupiter.api.Test;

class NodeContextMenuHandlerTest {

    // a click inside the pane, in a window away from the screen's corner: the menu opens just below the pane
    @Test
    void theMenuOpensAtTheAnchorsSide() throws Exception {
        double[] shown = FxThread.call(() -> {
            Pane pane = new Pane();
            pane.setPrefSize(100, 30);
            pane.relocate(10, 20);
            Stage stage = new Stage();
            stage.setScene(new Scene(new Pane(pane), 300, 200));
            stage.setX(200);
            stage.setY(150);
            stage.show();
            new ContextMenuBuilder(pane, pane, Side.BOTTOM, List.of("a", "b"), new SimpleObjectProperty<>(), new DefaultStringConverter());
            double x = pane.localToScreen(50, 15).getX(), y = pane.localToScreen(50, 15).getY();
            Event.fireEvent(pane, new MouseEvent(MouseEvent.MOUSE_CLICKED, 50, 15, x, y, MouseButton.PRIMARY, 1,
                    false, false, false, false, true, false, false, true, false, true, null));
            ContextMenu menu = (ContextMenu) Window.getWindows().stream().filter(w -> w instanceof ContextMenu && ((ContextMenu) w).getOwnerNode() == pane).findFirst().get();
            double[] at = {menu.getAnchorX(), menu.getAnchorY(), pane.localToScreen(0, 30).getX(), pane.localToScreen(0, 30).getY()};
            menu.hide();
            stage.close();
            return at;
        });
        assertArrayEquals(new double[] {shown[2], shown[3]}, new double[] {shown[0], shown[1]});
    }
}
