/*
 * Renders each non-null list item as its converter text plus an image produced by the transformer,
 * shown through a ColorAdjust effect, and clears text and graphic for a null item. The converter
 * and transformer are fixed at construction and used on every updateItem call the ListView makes.
 */
package ru.es.jfx.audio;

import com.selrorix.ui.AppLog;
import com.selrorix.ui.Transformer4;

import javafx.scene.control.ListCell;
import javafx.scene.effect.ColorAdjust;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.util.StringConverter;

import ru.dalravik.StringUnmasker;

/**
 * 
 * Картинка, конвертируемая для отображения в ListView
 */
final class ConvertingImageCell extends ListCell {

    final StringConverter converter;
    final Transformer4 transformer;

    ConvertingImageCell(StringConverter converter, Transformer4 transformer) {
        super();
        this.converter = converter;
        this.transformer = transformer;

    }
    @Override
    protected void updateItem(Object item, boolean empty) {
        super.updateItem(item, empty);
        // Whether the cell is empty is judged only by a null item; the empty flag is passed to
        // super but not otherwise read.
        if (item != null) {
            setText(converter.toString(item));

            try {
                Image image = (Image) transformer.transform(item);
                ImageView imageView = new ImageView(image);
                this.setGraphic(imageView);

                ColorAdjust colorAdjust = new ColorAdjust();
                colorAdjust.setContrast(0.5);
                colorAdjust.setBrightness(0.8);
                imageView.setEffect(colorAdjust);
                
            } catch (Exception exc) {
                // Any failure in transform is caught here and only logged, leaving the text
                // already set, including a result that cannot be cast to Image.
                AppLog.logError(StringUnmasker.unmask(""));
            }
        } else {
            setText(null);
            setGraphic(null);
        }
    }

}
