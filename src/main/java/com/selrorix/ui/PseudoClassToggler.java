/*
 * Mirrors a boolean observable onto one CSS pseudo-class of a node. Each change event turns the
 * pseudo-class on when the new value is true and off when it is false.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;
import javafx.css.PseudoClass;
import javafx.scene.Node;

public final class PseudoClassToggler extends FlagChangeListener {
   public final PseudoClass pseudoClass;
   public final PseudoClassBinder owner;
   public final Node node;

   public void toggle(ObservableValue value, Boolean oldValue, Boolean newValue) {
      // Unboxing means a null new value throws here rather than clearing the pseudo-class.
      if (newValue) {
         this.node.pseudoClassStateChanged(this.pseudoClass, true);
      } else {
         this.node.pseudoClassStateChanged(this.pseudoClass, false);
      }

   }

   public PseudoClassToggler(PseudoClassBinder owner, boolean flag, Node node, PseudoClass pseudoClass) {
      super(flag);
      this.owner = owner;
      this.node = node;
      this.pseudoClass = pseudoClass;
   }

   @Override
   public void changed(ObservableValue observable, Object oldValue, Object newValue) {
      this.toggle(observable, (Boolean)oldValue, (Boolean)newValue);
   }
}
