/*
 * A layered pane that draws a meter for the selected SequenceTrack and lets the mouse resize it.
 * The view model's value tracks the pane width, and cursorState1 is kept bound two-way to the
 * selected track's length, so dragging changes the track and the track updates the meter. One
 * mouse handler drives two bindings: a west-resize one with a 12.0 minimum that follows the view
 * model's scale, and a hand-cursor one.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;
import javafx.beans.value.ChangeListener;
import javafx.scene.Cursor;
import javafx.scene.input.MouseEvent;

public final class ResizablePanel extends LayeredPane
{
   public final RangeValue viewModel;

   public ResizablePanel()
   {
      viewModel = new RangeValue();
      layoutProperty = new SharedProperty();
      supplier = new ZoomStepProvider(viewModel);
      // The view model's value follows the pane's own width.
      viewModel.valueProperty = widthProperty();
      CursorState selectionCursor, cursorState1;
      selectionCursor = new CursorState();
      cursorState1 = new CursorState();
      // keeps the cursor state bound to the property of the currently selected track
      selectionState.addListener((ChangeListener) (observable, oldValue, newValue) ->
      {
         if (oldValue != null)
            cursorState1.boundProperty.unbindBidirectional(((SequenceTrack) oldValue).lengthProperty);
         cursorState1.boundProperty.bindBidirectional(((SequenceTrack) newValue).lengthProperty);
      });
      ParamBinding resizeBinding = new IntegerPropertyAdapter(this, cursorState1);
      IntegerPropertyAdapter resizeAdapter = (IntegerPropertyAdapter) resizeBinding;
      resizeBinding.cursor = Cursor.W_RESIZE;
      resizeBinding.scale.bind(viewModel.bounds.scale);
      // Resizing cannot go below 12.0 in the binding's units.
      resizeBinding.minValue.set(12.0);
      ParamBinding handBinding = new ParamBinding(selectionCursor);
      handBinding.cursor = Cursor.HAND;
      PressHandleMouseHandler mouseHandler = new PressHandleMouseHandler(this, this, viewModel,
            RangeValue.createDefault(), resizeAdapter, handBinding);
      addEventHandler(MouseEvent.ANY, mouseHandler);
      createLayer(new MeterPainter(this, cursorState1, resizeAdapter, handBinding),
            viewModel.bounds.value, viewModel.bounds.scale,
            cursorState1.boundProperty);
   }

   /**
    * Starts with an empty SequenceTrack; the listener in the constructor reacts only to later
    * replacements.
    */
   public final SharedProperty<SequenceTrack> selectionState = new SharedProperty(new SequenceTrack());
   public Property layoutProperty;
   public ValueSupplier supplier;
}
