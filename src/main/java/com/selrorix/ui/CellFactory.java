package com.selrorix.ui;

import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public final class CellFactory
implements Callback<TableColumn<LabelCheckBox, Boolean>,
                    TableCell<LabelCheckBox, Boolean>>
{
   public TableCell<LabelCheckBox, Boolean>
   createCell(TableColumn<LabelCheckBox, Boolean> column)
   {
      return new GraphicTableCell(this);
   }

   @Override
   public TableCell<LabelCheckBox, Boolean>
   call(TableColumn<LabelCheckBox, Boolean> param)
   {
      return createCell(param);
   }

   public CellFactory(FactoryTableColumn<?, Boolean> factory)
   {
      this.factory = factory;
   }

   public final FactoryTableColumn factory;
}
