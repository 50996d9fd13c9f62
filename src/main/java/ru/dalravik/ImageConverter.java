/*
 * Turns a CurveKind into the Image held in its icon field, or null for a null kind; SettingsPane
 * passes it as the icon source of the curve selector.
 */
package ru.dalravik;

import com.selrorix.ui.CurveKind;
import com.selrorix.ui.Transformer4;

import javafx.scene.image.Image;

final class ImageConverter implements Transformer4<CurveKind, Image> {

    final SettingsPane owner;

    ImageConverter(SettingsPane owner) {
        this.owner = owner;
    }

    @Override
    public Image transform(CurveKind kind) throws Exception {
        return kind != null ? kind.icon : null;
    }
}
