/*
 * Four 16 by 16 images, each loaded once at class initialisation from a path given by
 * FileHelper.decode.
 */
package com.selrorix.ui;

import javafx.scene.image.Image;

public final class Icons {
    public static final Image LOWPASS = ViewUtils.loadSizedImage(FileHelper.decode((Object) ""), 16, 16);
    public static final Image BANDPASS = ViewUtils.loadSizedImage(FileHelper.decode((Object) ""), 16, 16);
    public static final Image HIGHPASS = ViewUtils.loadSizedImage(FileHelper.decode((Object) ""), 16, 16);
    public static final Image NOTCH = ViewUtils.loadSizedImage(FileHelper.decode((Object) ""), 16, 16);
}
