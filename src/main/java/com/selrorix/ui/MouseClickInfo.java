/*
 * Holds a mouse event together with a click count. The index and offset fields receive the same
 * number as clickCount.
 */
package com.selrorix.ui;

import javafx.scene.input.MouseEvent;

public final class MouseClickInfo {
   public final int clickCount;
   public final MouseEvent mouseEvent;
   public final int index;
   public final int offset;

   public MouseClickInfo(MouseEvent mouseEvent, int clickCount) {
      this.mouseEvent = mouseEvent;
      this.clickCount = clickCount;
      this.index = clickCount;
      this.offset = clickCount;
   }
}
