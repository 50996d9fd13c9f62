/*
 * ScrollPane variant that draws through its own skin and carries an extra paint property. The
 * property defaults to RGB 90, 90, 90 and is exposed through a getter and setter.
 */
package com.selrorix.ui;

import javafx.beans.DefaultProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.Node;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Skin;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;

@DefaultProperty("content")
public final class MoveableScrollPane extends ScrollPane {
   public Paint getMoveableColor() {
      return (Paint)this.moveableColor.get();
   }

   public void setMoveableColor(Paint color) {
      this.moveableColor.set(color);
   }

   public MoveableScrollPane(Node content) {
      this();
      this.setContent(content);
      // Node caching is switched off after the content is set, so the pane is not rendered from a
      // cached bitmap.
      this.setCache(false);
   }

   public Skin createDefaultSkin() {
      return new MoveableScrollPaneSkin(this);
   }

   public MoveableScrollPane() {
   }

   public ObjectProperty moveableColor = new SimpleObjectProperty(Color.rgb(90, 90, 90));
}
