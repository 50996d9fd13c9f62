/*
 * A table column whose cells each get a ConvertedCell as their graphic. The cell's observable
 * value is cast to a Property and shown through an EntryLabelConverter built from this factory,
 * with a fixed style applied.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableCell;
import javafx.scene.layout.Region;
import javafx.util.Callback;

public final class TableCellFactory extends FactoryTableColumn
{
    public final ChannelSettings settings;

    public Region buildGraphic(final TableCell arg0, final Object arg1, final ObservableValue arg2)
    {
        // The cast requires the column's values to be Property instances, or ClassCastException
        // follows; a new converter is created for each cell.
        ConvertedPropertyControl control = new ConvertedCell(TableCellFactory.this, (Property) arg2, new EntryLabelConverter(TableCellFactory.this));

        control.setStyle(OfflineRenderTask.decode(""));

        return control;
    }

    public TableCellFactory(final ChannelSettings owner, final String arg0, final Callback call)
    {
        super(arg0, call);
        settings = owner;
    }
}
