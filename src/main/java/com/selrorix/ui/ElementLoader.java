/*
 * An XML list loader bound to a piano-roll editor that replaces the editor's notes with the loaded
 * items and then refreshes its title.
 */
package com.selrorix.ui;

import java.util.Collection;

import org.jdom2.Element;

public final class ElementLoader extends XmlItemList {
   public final PianoRollEditor editor;

   public ElementLoader(PianoRollEditor editor, Collection items, String listName, String itemName, FunctionBase factory) {
      super(items, listName, itemName, factory);
      this.editor = editor;
   }

   @Override
   public void loadFromElement(Element element) {
      // Clearing first makes a load replace the notes instead of appending; the title update then
      // reflects the loaded list.
      this.editor.notes.clear();
      super.loadFromElement(element);
      this.editor.updateTitle();
   }
}
