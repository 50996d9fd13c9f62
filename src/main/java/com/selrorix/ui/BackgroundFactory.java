/*
 * Builds JavaFX Background objects that hold one centered, non-repeating image. One method sizes
 * the image in absolute units and the other sizes it as a fraction of the region; neither keeps
 * state, and each call returns a new Background.
 */
package com.selrorix.ui;

import javafx.scene.image.Image;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundImage;
import javafx.scene.layout.BackgroundPosition;
import javafx.scene.layout.BackgroundRepeat;
import javafx.scene.layout.BackgroundSize;

public final class BackgroundFactory {
  /**
   * Both percentage flags are false, so width and height are absolute sizes, and with contain and
   * cover off the image is drawn at exactly that box.
   */
  public static Background create(Image image, double width, double height) {
    BackgroundImage backgroundImage =
      new BackgroundImage(
        image, BackgroundRepeat.NO_REPEAT, BackgroundRepeat.NO_REPEAT,
        BackgroundPosition.CENTER, new BackgroundSize(width, height, false, false, false, false));

    return new Background(backgroundImage);
  }


  /**
   * The two true flags make size a proportion of the region on both axes, so 0.5 covers half the
   * width and half the height.
   */
  public static Background create(Image image, double size) {
    BackgroundImage backgroundImage =
      new BackgroundImage(
        image,
        BackgroundRepeat.NO_REPEAT, BackgroundRepeat.NO_REPEAT,
        BackgroundPosition.CENTER, new BackgroundSize(size, size, true, true, false, false));

    return new Background(backgroundImage);
  }
}
