package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import javafx.scene.Scene;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;

class ContextMenuShowerTest {

    // a window away from the screen's corner: the menu opens on the screen just below the pane
    @Test
    void theMenuOpensJustBelowThePaneOnTheScreen() throws Exception {
        double[] shown = FxThread.call(() -> {
            Pane pane = new Pane();
            pane.setPrefSize(100, 30);
            pane.relocate(10, 20);
            Stage stage = new Stage();
            stage.setScene(new Scene(new Pane(pane), 300, 200));
            stage.setX(200);
            stage.setY(150);
            stage.show();
            ContextMenu menu = new ContextMenu(new MenuItem());
            new ContextMenuShower(null, menu, pane).show(null);
            double[] at = {menu.getAnchorX(), menu.getAnchorY(), stage.getX() + stage.getScene().getX() + 10, stage.getY() + stage.getScene().getY() + 20 + 30};
            menu.hide();
            stage.close();
            return at;
        });
        assertArrayEquals(new double[] {shown[2], shown[3]}, new double[] {shown[0], shown[1]});
    }
}
