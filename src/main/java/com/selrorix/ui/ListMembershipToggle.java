/*
 * Adds an ActionMenuItem to a list when an observed boolean becomes true and removes it when the
 * boolean becomes false.
 */
package com.selrorix.ui;

import java.util.List;

import javafx.beans.value.ObservableValue;

public final class ListMembershipToggle extends FlagChangeListener {
   public final ViewContext context;
   public final List list;
   public final ActionMenuItem item;

   public ListMembershipToggle(ViewContext context, boolean flag, List list, ActionMenuItem item) {
      super(flag);
      this.context = context;
      this.list = list;
      this.item = item;
   }

   public void toggle(ObservableValue observable, Boolean oldValue, Boolean newValue) {
      // A null newValue throws NullPointerException on unboxing, and the list is left unchanged.
      if(newValue.booleanValue()) {
         this.list.add(this.item);
      } else {
         // remove takes out a single occurrence, so if the item was added twice, one copy stays.
         this.list.remove(this.item);
      }

   }

   @Override
   public void changed(ObservableValue observable, Object oldValue, Object newValue) {
      this.toggle(observable, (Boolean)oldValue, (Boolean)newValue);
   }
}
