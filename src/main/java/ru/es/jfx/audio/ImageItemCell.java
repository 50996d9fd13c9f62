/*
 * List cell that shows the converter text for every item, null included, and, for a non-null item,
 * the image returned by the factory's transformer. It reads both the converter and the transformer
 * from the ListCellFactory it was created with.
 */
package ru.es.jfx.audio;

import javafx.scene.control.ListCell;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

final class ImageItemCell extends ListCell {

    final ListCellFactory factory;

    ImageItemCell(ListCellFactory factory) {
        super();
        this.factory = factory;
    }

    @Override
    protected void updateItem(Object item, boolean empty) {
        // вызываем super-версию
        super.updateItem(item, empty);
        this.setText(factory.converter.toString(item));
        if (item != null) {

            Image thumb = null;
            try {
                // A failed transform, or a result that cannot be cast to Image, is printed and
                // leaves thumb null.
                thumb = (Image) factory.transformer.transform(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //установить всю ячейку...
            if (thumb != null) {
                this.setGraphic(new ImageView(thumb));
            }
        } else {
            // Иначе показываем текст и пустую пиктограмму
            this.setGraphic(null);
        }
    }

}
