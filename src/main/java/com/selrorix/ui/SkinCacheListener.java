/*
 * Turns off node caching on every child of a control's new skin whenever the skin changes.
 */
package com.selrorix.ui;

import java.util.Iterator;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.Node;
import javafx.scene.control.Skin;
import javafx.scene.control.SkinBase;

public final class SkinCacheListener
    implements ChangeListener
{

  public void changed(ObservableValue observablevalue, Object obj, Object obj1)
  {
    skinChanged(observablevalue, (Skin)obj, (Skin)obj1);
  }

  public void skinChanged(ObservableValue observablevalue, Skin skin, Skin skin1)
  {
    try
    {
      Node node;
      // The update clause runs after each assignment, so setCache(false) applies to the node that
      // was just read.
      for(Iterator iterator = ((SkinBase)skin1).getChildren().iterator(); iterator.hasNext(); node.setCache(false))
        node = (Node)iterator.next();

    }
    catch(Exception exception)
    {
      // A null new skin, or one that is not a SkinBase, throws and is printed here, and any
      // children not yet reached keep their caching.
      exception.printStackTrace();
    }
  }

  public SkinCacheListener(NoCacheScrollPane nocachescrollpane)
  {
    pane = nocachescrollpane;
  }

  public final NoCacheScrollPane pane;
}
