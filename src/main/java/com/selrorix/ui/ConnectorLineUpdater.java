/*
 * Positions a connector Line next to the selected item of an OrderedItemList, either halfway
 * between the selection and a neighbour or at one edge of the selection. execute first reads the
 * selection's leading coordinate, then uses activeFlag to pick the neighbour from normalize or
 * from convert. Both the axis (X or Y) and the coordinate source (layout, translate or scene
 * transform) follow the list's horizontal flag and this object's vertical flag, and the same
 * choice is applied to the neighbour so the two positions are comparable.
 */
package com.selrorix.ui;

import javafx.scene.layout.StackPane;
import javafx.scene.shape.Line;

public final class ConnectorLineUpdater extends RunnableTask
{
   public ConnectorLineUpdater(OrderedItemList listBox, boolean layoutCoords, StackPane canvas,
         Line connectorLine)
   {
      super();
      list = listBox;
      vertical = layoutCoords;
      anchorPane = canvas;
      connector = connectorLine;
   }

   @Override
   public void execute() throws Exception
   {
      // topY holds the selection's leading coordinate and bottomY the neighbour's; both start at
      // zero.
      double topY, bottomY;
      topY = bottomY = 0.0;
      // Both neighbours are derived from the current selection, which is dereferenced below and so
      // must be non-null.
      NodeHost above = list.normalize((NodeHost) list.selection.get());
      NodeHost below = list.convert((NodeHost) list.selection.get());
      // A list with horizontal false is measured on X and one with horizontal true on Y; with
      // vertical true the Y value is the scene-space offset from anchorPane, so it is relative to
      // that pane.
      if (!list.horizontal)
         if (!vertical)
         {
            topY
                  = ((NodeHost) list.selection.get()).getNode().getLayoutX();
         }
         else
            topY
                  = ((NodeHost) list.selection.get()).getNode().getTranslateX();
      else if (!vertical)
         topY
               = ((NodeHost) list.selection.get()).getNode().getLayoutY();
      else
         topY
               = ((NodeHost) list.selection.get()).getNode().getLocalToSceneTransform().getTy()
               - anchorPane.getLocalToSceneTransform().getTy();
      // place the line between the selection and its neighbour on the insertion side
      if ((Boolean) list.activeFlag.get())
      {
         // A neighbour equal to the selection itself is treated as absent. With a distinct
         // neighbour the line goes midway between the neighbour's far edge and the selection's
         // start: topY 100, bottomY 40, width 50 gives (100 + 40 + 50) / 2 = 95, halfway between
         // 90 and 100.
         if (above != null && above != list.selection.get())
         {
            AppLog.logError(ScaleRegistry.decode((Object) ""));
            if (!list.horizontal)
            {
               if (!vertical)
                  bottomY
                        = above.getNode().getLayoutX();
               else
                  bottomY
                        = above.getNode().getTranslateX();
               connector.setTranslateX((topY + bottomY + above.getNode().getWidth()) / 2);
            }
            else
            {
               if (!vertical)
                  bottomY
                        = above.getNode().getLayoutY();
               else
                  bottomY
                        = above.getNode().getLocalToSceneTransform().getTy()
                        - anchorPane.getLocalToSceneTransform().getTy();
               connector.setTranslateY((topY + bottomY + above.getNode().getHeight()) / 2);
            }
         }
         else
         {
            // With no distinct neighbour on this side, the line sits on the selection's leading
            // edge.
            if (list.horizontal)
               connector.setTranslateY(topY);
            else
               connector.setTranslateX(topY);
            AppLog.logError(SyncedValueMap.decode(""));
         }
      }
      else if (below != null && below != list.selection.get())
      {
         AppLog.logError(ScaleRegistry.decode((Object) ""));
         if (!list.horizontal)
         {
            if (!vertical)
               bottomY
                     = below.getNode().getLayoutX();
            else
               bottomY
                     = below.getNode().getTranslateX();
            connector.setTranslateX((topY
                  + ((NodeHost) list.selection.get()).getNode().getWidth() + bottomY) / 2);
         }
         else
         {
            if (!vertical)
               bottomY
                     = below.getNode().getLayoutY();
            else
               bottomY
                     = below.getNode().getLocalToSceneTransform().getTy()
                     - anchorPane.getLocalToSceneTransform().getTy();
            connector.setTranslateY((topY
                  + ((NodeHost) list.selection.get()).getNode().getHeight() + bottomY) / 2);
         }
      }
      else
      {
         // With no distinct neighbour, the line sits on the selection's trailing edge, topY plus
         // its width or height.
         AppLog.logError(SyncedValueMap.decode(""));
         if (list.horizontal)
            connector.setTranslateY(topY + ((NodeHost) list.selection.get()).getNode().getHeight());
         else
            connector.setTranslateX(topY + ((NodeHost) list.selection.get()).getNode().getWidth());
      }
   }

   /**
    * Chooses translate or scene-relative coordinates over layout coordinates for every position
    * read in execute.
    */
   public final boolean vertical;
   public final Line connector;
   public final OrderedItemList list;
   public final StackPane anchorPane;
}
