/*
 * Task that recomputes a scrollable pane's scroll bar maximum from how far the children of its
 * content reach downward.
 */
package com.selrorix.ui;

import java.util.Iterator;

import javafx.geometry.Bounds;
import javafx.scene.Node;
import javafx.scene.layout.Region;

public final class ScrollMaxUpdater extends RunnableTask
{

  @Override
  public void execute() throws Exception
  {
    // Does nothing until content has been set.
    if(pane.content == null)
    {
      return;
    } else
    {
      AppLog.logError((PluginScanner.decode("") + pane.content.getMinHeight()).toString());
      AppLog.logError((DialogLauncher.decode("") + pane.content.getHeight()).toString());
      AppLog.logError((PluginScanner.decode("") + ((Bounds)pane.content.layoutBoundsProperty().get()).getHeight()).toString());
      double d = 0.0D;
      Node node;
      for(Iterator iterator = pane.content.getChildren().iterator(); iterator.hasNext(); )
      {
        Region region;
        // Each child is cast to Region, and it counts only when its top lies below the bottom
        // found so far, so d grows as children further down are met.
        if((region = (Region)(node = (Node)iterator.next())).getLayoutY() > d)
        {
          // The new bottom is the child's top plus its height plus the content spacing, so top 60,
          // height 40 and spacing 10 give 110.
          double d1 = region.getLayoutY() + region.getHeight() + pane.content.getSpacing();
          d = d1;
        }
      }

      // The scroll range is how far the content extends past the visible height.
      double d2 = MathUtils.maxDouble(0.0D, d - pane.getHeight());
      // With a bottom of 110 and a pane height of 80 the maximum becomes 30; content that ends
      // inside the pane gives 0.
      pane.scrollBar.setMax(d2);
      return;
    }
  }

  public ScrollMaxUpdater(ScrollableContentPane scrollablecontentpane)
  {
    pane = scrollablecontentpane;
  }

  public final ScrollableContentPane pane;
}
