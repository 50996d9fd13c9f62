/*
 * Factory that turns the first XML element it receives into a ScaleNote.
 */
package com.selrorix.ui;

import org.jdom2.Element;

public final class ElementNodeFactory extends FunctionBase {
   public final PlaylistView playlist;

   public ElementNodeFactory(PlaylistView playlist) {
      this.playlist = playlist;
   }

   @Override
   public Object apply(Object[] elements) {
      return this.create((Element[])elements);
   }

   public ScaleNote create(Element... elements) {
      // Only elements[0] is read; an empty array throws an ArrayIndexOutOfBoundsException.
      return new ScaleNote(elements[0]);
   }
}
