/*
 * Checks that a ConvertingImageCell emptied with updateItem(null, true) drops both the text and
 * the image it showed for its previous item.
 */
package ru.es.jfx.audio;

import static org.junit.jupiter.api.Assertions.assertNull;

import com.selrorix.ui.FxThread;

import javafx.scene.image.WritableImage;
import javafx.util.converter.DefaultStringConverter;

import org.junit.jupiter.api.Test;

class ConvertingImageCellTest {

    @Test
    void aCellThatTurnsEmptyShowsNeitherTheOldTextNorTheOldImage() throws Exception {
        FxThread.run(() -> {
            // The image function returns a 1 by 1 image for any item, so the first update gives
            // the cell a graphic to clear.
            ConvertingImageCell cell = new ConvertingImageCell(new DefaultStringConverter(), item -> new WritableImage(1, 1));
            cell.updateItem("sine", false);
            cell.updateItem(null, true);
            assertNull(cell.getText());
            assertNull(cell.getGraphic());
        });
    }
}
