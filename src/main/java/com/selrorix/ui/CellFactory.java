/*
 * Cell factory for Boolean table columns: JavaFX calls call for each cell it needs, call delegates
 * to createCell, and createCell returns a new GraphicTableCell.
 */
package com.selrorix.ui;

import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public final class CellFactory
implements Callback<TableColumn<Object, Boolean>,
                    TableCell<Object, Boolean>>
{
   public TableCell<Object, Boolean>
   createCell(TableColumn<Object, Boolean> column)
   {
      // Each call builds a fresh cell; the column argument is ignored and the cell receives this
      // factory object instead.
      return new GraphicTableCell(this);
   }

   @Override
   public TableCell<Object, Boolean>
   call(TableColumn<Object, Boolean> param)
   {
      return createCell(param);
   }

   public CellFactory(FactoryTableColumn factory)
   {
      this.factory = factory;
   }

   public final FactoryTableColumn factory;
}
