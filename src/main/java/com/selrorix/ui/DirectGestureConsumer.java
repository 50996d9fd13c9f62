/*
 * Gesture handler that consumes direct gestures and lets indirect ones continue to propagate.
 */
package com.selrorix.ui;

import javafx.event.EventHandler;
import javafx.scene.input.GestureEvent;

public final class DirectGestureConsumer implements EventHandler<GestureEvent>
{
   public final CurveState curve;

   @Override
   public void handle(GestureEvent gestureEvent)
   {
      consumeIfDirect(gestureEvent);
   }

   public void consumeIfDirect(GestureEvent g)
   {
      // In JavaFX, isDirect is true for input made at the touched coordinates, such as a touch
      // screen; consuming stops further dispatch.
      if(g.isDirect())
      {
         g.consume();
      }
   }

   public DirectGestureConsumer(CurveState curve)
   {
      this.curve = curve;
   }
}
