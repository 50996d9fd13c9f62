package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.util.function.BiConsumer;

import javafx.scene.Scene;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;

// ContextMenuOpener2 and ContextMenuShower open the same menu the same way
class ContextMenuOpener2Test {

    // where the opener puts the menu, and the screen point just below the pane, in a window away from the screen's corner
    static double[] shown(BiConsumer<ContextMenu, Pane> opener) throws Exception {
        return FxThread.call(() -> {
            Pane pane = new Pane();
            pane.setPrefSize(100, 30);
            pane.relocate(10, 20);
            Stage stage = new Stage();
            stage.setScene(new Scene(new Pane(pane), 300, 200));
            stage.setX(200);
            stage.setY(150);
            stage.show();
            ContextMenu menu = new ContextMenu(new MenuItem());
            opener.accept(menu, pane);
            double[] at = {menu.getAnchorX(), menu.getAnchorY(), stage.getX() + stage.getScene().getX() + 10, stage.getY() + stage.getScene().getY() + 20 + 30};
            menu.hide();
            stage.close();
            return at;
        });
    }

    @Test
    void theMenuOpensJustBelowThePaneOnTheScreen() throws Exception {
        for (double[] shown : new double[][] {
                shown((menu, pane) -> new ContextMenuOpener2(null, menu, pane).show(null)),
                shown((menu, pane) -> new ContextMenuShower(null, menu, pane).show(null))}) {
            assertArrayEquals(new double[] {shown[2], shown[3]}, new double[] {shown[0], shown[1]});
        }
    }
}
