/*
 * Applies a watched height value to a stage and, when the stage is anchored at the bottom, moves
 * it up by the change so its bottom edge stays in place.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.stage.Stage;

public final class StageHeightListener
    implements ChangeListener
{

  public StageHeightListener(ResizableBorderPane resizableborderpane, Stage stage, Anchor anchor1)
  {
    pane = resizableborderpane;
    stage1 = stage;
    anchor = anchor1;
  }

  public void changed(ObservableValue observablevalue, Object obj, Object obj1)
  {
    resize(observablevalue, (Double)obj, (Double)obj1);
  }

  public void resize(ObservableValue observablevalue, Double double1, Double double2)
  {
    double d = stage1.getHeight();
    // The new value is cut to whole pixels before it is applied.
    stage1.setHeight(double2.intValue());
    // The change is measured after setting, so it reflects the height the stage actually took: 300
    // to 350 gives 50, which moves y from 100 to 50.
    double d1 = stage1.getHeight() - d;
    // Keep the bottom edge in place when anchored there.
    if(anchor == Anchor.BOTTOM)
      stage1.setY(stage1.getY() - d1);
  }

  public final ResizableBorderPane pane;
  public final Stage stage1;
  public final Anchor anchor;
}
