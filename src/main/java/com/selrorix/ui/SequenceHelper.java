/*
 * Sends copy, paste, cut, delete and clear for a sequencer track to a FocusedEditorDelegate set by
 * attach, and keeps a shared flag for keyboard focus. attach must run before any editing method,
 * because each of them calls the delegate.
 */
package com.selrorix.ui;

import ru.es.jfx.componentsv2.PressFilterPane;

public final class SequenceHelper {
   public final SequencerTrack track;
   public final ItemListPane2 registry;
   public final Object sequencer;
   /**
    * Starts false; the focus listener sets it back to false whenever the attached pane loses
    * focus.
    */
   public final SharedProperty keyFocused = new SharedProperty(Boolean.FALSE);
   private FocusedEditorDelegate delegate;

   public SequenceHelper(SequencerTrack track, ItemListPane2 registry, Object sequencer) {
      this.track = track;
      this.registry = registry;
      this.sequencer = sequencer;
   }

   public void attach(PressFilterPane pane, FocusedEditorDelegate delegate) {
      this.delegate = delegate;
      pane.focusedProperty().addListener((observable, oldValue, newValue) -> {
         if (!newValue) {
            keyFocused.set(false);
         }
      });
   }

   public void copy() {
      delegate.copy();
   }

   public void paste() {
      delegate.paste();
   }

   /**
    * Copies before deleting, so the copy still sees the selection that the delete then removes.
    */
   public void cut() {
      delegate.copy();
      delegate.deleteSelection();
   }

   public void deleteSelection() {
      delegate.deleteSelection();
   }

   public void clear() {
      delegate.clear();
   }
}
