/*
 * Setter callback that casts the incoming value to a FileNode and loads its file into the note
 * selected in the section grid's editor. That note must be a SampleSlot.
 */
package com.selrorix.ui;

public final class ValueBinder implements ValueSetter {
   public final PianoRollEditor target;
   public final SectionGridPane sectionGrid;

   @Override
   public void set(Object value) {
      this.bind((FileNode)value);
   }

   public void bind(FileNode node) {
      SampleSlot slot = (SampleSlot)this.sectionGrid.editor.selectedNote.get();
      slot.loadFile(node.file);
   }

   public ValueBinder(SectionGridPane sectionGrid, PianoRollEditor target) {
      this.sectionGrid = sectionGrid;
      this.target = target;
   }
}
