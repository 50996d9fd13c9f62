/*
 * Base class for control behaviour driven by key and focus events. The constructor registers a
 * handler for every KeyEvent type and a focus listener on the control, and detach removes the same
 * two objects. Events that are not yet consumed reach onKeyPressed, which asks mapKeyEvent for an
 * action name and, for a non-null name, calls handleAction and consumes the event. mapKeyEvent
 * returns null and the hooks and traverse are empty, so subclasses supply the behaviour; the
 * traverse* helpers call traverse with the control and a fixed direction.
 */
package com.selrorix.ui;

import com.sun.javafx.scene.traversal.Direction;

import javafx.application.ConditionalFeature;
import javafx.application.Platform;
import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.Control;
import javafx.scene.input.ContextMenuEvent;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;

public class KeyTraversalController
{
   public KeyTraversalController(Control c)
   {
      control = c;
      // The field initializers run before this body, so both handler objects exist here; detach
      // can remove them only because these same instances are kept in fields.
      c.addEventHandler(KeyEvent.ANY, keyHandler);
      c.focusedProperty().addListener(focusListener);
   }

   public void onMousePressed(MouseEvent e)
   {
   }

   public void onContextMenu(ContextMenuEvent contextmenuevent)
   {
   }

   public void traverse(Node node, Direction direction)
   {
   }

   public void handleAction(String action)
   {

   }

   public void onMouseExited(MouseEvent e)
   {
   }

   /**
    * Because the handler is registered for KeyEvent.ANY, this receives typed and released events
    * as well as presses.
    */
   public void onKeyPressed(KeyEvent e)
   {
      String action;
      KeyEvent ke = e;
      action = mapKeyEvent(ke);
      if (action != null)
      {
         handleAction(action);
         ke.consume();
      }
   }

   public final void traverseDown()
   {
      traverse(control, Direction.DOWN);
   }

   public final void traverseUp()
   {
      traverse(control, Direction.UP);
   }

   public final void traversePrevious()
   {
      traverse(control, Direction.PREVIOUS);
   }

   public String mapKeyEvent(KeyEvent keyevent)
   {

      return null;
   }

   public void detach()
   {
      control.removeEventHandler(KeyEvent.ANY, keyHandler);
      control.focusedProperty().removeListener(focusListener);
   }

   public final void traverseLeft()
   {
      traverse(control, Direction.LEFT);
   }

   public void onMouseEntered(MouseEvent e)
   {
   }

   private void onKeyEvent(KeyEvent e)
   {
      // Events already consumed by another handler are ignored.
      if (!e.isConsumed())
         onKeyPressed(e);
   }

   public void onFocusChanged()
   {
   }

   public final void traverseNext()
   {
      traverse(control, Direction.NEXT);
   }

   public void onMouseClicked(MouseEvent e)
   {
   }

   public void onMouseReleased(MouseEvent e)
   {
   }

   public final void traverseRight()
   {
      traverse(control, Direction.RIGHT);
   }

   public final Control getControl()
   {
      return control;
   }

   /**
    * Read once when the class is initialized, from the platform's touch input support.
    */
   public static final boolean touchSupported;
   private final Control control;
   private final InvalidationListener focusListener = new InvalidationListener()
   {
      public void invalidated(Observable invalidationevent)
      {
         onFocusChanged();
      }
   };
   private final EventHandler keyHandler = new EventHandler()
   {
      public void handle(Event event)
      {
         onKeyEvent((KeyEvent) event);
      }
   };

   static
   {
      touchSupported = Platform.isSupported(ConditionalFeature.INPUT_TOUCH);
   }
}
