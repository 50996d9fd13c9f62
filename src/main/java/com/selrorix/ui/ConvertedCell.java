/*
 * A property control bound to one table cell's property through a converter. It keeps the factory
 * that built it so it can reach the file browser's items through the factory's settings.
 */
package com.selrorix.ui;

import java.util.List;

import javafx.beans.property.Property;
import javafx.util.StringConverter;

@SuppressWarnings("unchecked")
public final class ConvertedCell extends ConvertedPropertyControl
{
    public final TableCellFactory factory;

    /**
     * The whole chain from factory to file browser is walked on every call, so the list returned
     * is whatever the browser holds at that moment.
     */
    public List getItemList()
    {
        return factory.settings.mainWindow.fileBrowser.items;
    }

    public ConvertedCell(TableCellFactory factory2, Property val, StringConverter converter)
    {
        super(val, converter);
        factory = factory2;
    }

}
