/*
 * Keeps a label showing the list element at a selected index. On every change it ignores the old
 * and new values it is given. Instead it reads the index property, looks up that position in the
 * list and sets the label text.
 */
package com.selrorix.ui;

import java.util.List;

import javafx.beans.property.Property;
import javafx.beans.value.ObservableValue;

public final class ListSelectionLabelUpdater extends FlagChangeListener {
   public final Property indexProperty;
   public final LabelHolder owner;
   public final List items;

   public ListSelectionLabelUpdater(LabelHolder owner, boolean flag, List items, Property indexProperty) {
      super(flag);
      this.owner = owner;
      this.items = items;
      this.indexProperty = indexProperty;
   }

   @Override
   public void changed(ObservableValue observable, Object oldValue, Object newValue) {
      this.updateLabel(observable, (Integer)oldValue, (Integer)newValue);
   }

   public void updateLabel(ObservableValue currently, Integer oldValue, Integer newValue) {
      // Appending an empty string turns a null element into the text "null". An index outside the
      // list throws.
      this.owner.label.setText(this.items.get((Integer)this.indexProperty.getValue()) + "");
   }
}
