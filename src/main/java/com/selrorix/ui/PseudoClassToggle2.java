/*
 * Mirrors a boolean observable onto one CSS pseudo-class of a node: changed forwards to update,
 * which switches the pseudo-class on for true and off for false. The initial flag goes to
 * FlagChangeListener.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;
import javafx.css.PseudoClass;
import javafx.scene.Node;

public final class PseudoClassToggle2 extends FlagChangeListener<Boolean>
{
   public PseudoClassToggle2(PseudoClassBinder2 binder, boolean initialValue, Node node,
                             PseudoClass pseudoClass)
   {
      super(initialValue);

      this.binder = binder;
      this.node = node;
      this.pseudoClass = pseudoClass;
   }

   public void update(ObservableValue<? extends Boolean> observable, Boolean oldValue,
               Boolean newValue)
   {
      // Only the new value matters; unboxing a null newValue throws NullPointerException.
      if (newValue)
         node.pseudoClassStateChanged(pseudoClass, true);

      else
         node.pseudoClassStateChanged(pseudoClass, false);
   }

   @Override
   public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue,
               Boolean newValue)
   {
      update(observable, oldValue, newValue);
   }

   public final Node node;
   public final PseudoClass pseudoClass;
   public final PseudoClassBinder2 binder;
}
