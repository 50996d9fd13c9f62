/*
 * Fills a ControlOverlay with one BorderPaneView per piece of a track, then hands later piece
 * changes to a PieceSetListener.
 */
package com.selrorix.ui;

import java.util.Iterator;

public final class ItemNodeBuilder extends RunnableTask {
   public final ControlOverlay view;
   public final SequencerTrack track;

   public ItemNodeBuilder(ControlOverlay view, SequencerTrack track) {
      this.view = view;
      this.track = track;
   }

   @Override
   public void execute() throws Exception {
      Iterator iterator = this.track.pieces.iterator();

      while(iterator.hasNext()) {
         ParameterControl control = (ParameterControl)iterator.next();
         BorderPaneView node = new BorderPaneView(this.track, control);
         // Only scene membership depends on the collapsed mode; every node is still cached by its
         // control and listed in items.
         if(this.track.mode.get() != TrackState.COLLAPSED) {
            this.view.getChildren().add(node);
         }

         this.view.cache.put(control, node);
         this.view.items.add(node);
      }

      // The overlay is hidden when the track has no pieces and shown otherwise.
      if(this.track.pieces.isEmpty()) {
         this.view.setVisible(false);
      } else {
         this.view.setVisible(true);
      }

      this.track.pieces.addListener(new PieceSetListener(this));
   }
}
