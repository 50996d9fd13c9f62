/*
 * Drag handler for a value range that returns the editable range layer's listener list itself as
 * its handles, so entries added to the layer show up on the next call.
 */
package com.selrorix.ui;

import java.util.List;

import javafx.scene.Node;
import javafx.scene.input.MouseEvent;

public final class RangeDragHandler extends AbstractMouseDragHandler
{
  public final EditableRangeLayer layer;

  @Override
  public List getHandles()
  {
    return layer.listeners;
  }

  @Override
  public void dispatch(boolean uniformX, boolean uniformY, boolean lockAspect, boolean controlDown, boolean selectionMode, boolean focusMode, ParamBinding param, MouseEvent handle)
  {
  }

  public RangeDragHandler(EditableRangeLayer layer, Node pane, ValueRange shape, ValueRange value)
  {
    super(pane, shape, value);
    this.layer = layer;
  }
}
