/*
 * Table column whose cells show a checkbox bound to the cell's observable value; the title and the
 * per-row callback pass straight to FactoryTableColumn.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableCell;
import javafx.scene.layout.Region;
import javafx.util.Callback;

public final class LabelColumn extends FactoryTableColumn
{
   public LabelColumn(String title,
                      Callback<Integer, Boolean> columnLabelGetter)
   {
      super(title, columnLabelGetter);
   }

   @Override
   public Region buildGraphic(TableCell table,
                               Object item,
                               ObservableValue value)
   {
      // The value must implement Property, or this cast throws ClassCastException; the Boolean
      // type argument is erased and not checked at runtime.
      final BoundCheckBox checkbox = new BoundCheckBox("", (Property<Boolean>) value);
      checkbox.setStyle(StringDecoder.decode(""));
      return checkbox;
   }
}
