/*
 * On every change of an observed Integer, writes a debug log line and then resets the held
 * ItemBase's updater; the old and new values passed to the listener are not used.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final  class ItemChangeListener implements ChangeListener<Integer>
{
    public final ItemBase item;
    
    public ItemChangeListener(ItemBase item)
	{
		super();
		this.item = item;
	}
    
    @Override
    public void changed(final ObservableValue<? extends Integer> source, final Integer oldValue, final Integer value)
    {
        onChanged(source, oldValue, value);
    }
    
    public void onChanged(final ObservableValue<? extends Integer> source, final Integer oldValue, final Integer value)
    {
        AppLog.logDebug(VariationSequence.unmask(""));
        
        item.updater.reset();
    }
}
