/*
 * Converts a CurveKind into the image stored on it, so a null kind yields a null image instead of
 * throwing.
 */
package com.selrorix.ui;

import javafx.scene.image.Image;

/**
 * Maps a curve kind to its image.
 */
public final class ImageConverter implements Transformer4<CurveKind, Image> {
    public final BandEqualizerPane equalizer;

    @Override
    public Image transform(final CurveKind source) throws Exception {
        if (source == null) {
            return null;
        }
        return source.image;
    }

    public ImageConverter(final BandEqualizerPane eq) {
        this.equalizer = eq;
    }
}
