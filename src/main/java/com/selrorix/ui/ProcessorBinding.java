/*
 * Keeps one change listener attached to the device reference of whichever MidiOutput an observed
 * value currently holds. On each change the listener is removed from the old output's deviceRef
 * and added to the new one's, skipping either side when null, so only the current output notifies
 * it.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class ProcessorBinding extends FlagChangeListener

{

    public final ToolPanel owner;
    public final ChangeListener listener;









    public ProcessorBinding(final ToolPanel owner, boolean remove, ChangeListener listener)
    {
        super(remove);
        this.owner = owner;
        this.listener = listener;
    }








    @Override
    public void changed(ObservableValue observable, final Object oldValue, final Object newValue)
    {
        rebind(observable, (MidiOutput)oldValue, (MidiOutput)newValue);
    }







    public void rebind(final ObservableValue observable, final MidiOutput oldValue, final MidiOutput newValue)
    {
        if (oldValue != null)
        {
            oldValue.deviceRef.removeListener(listener);
        }

        if (newValue != null)
        {
            newValue.deviceRef.addListener(listener);

        }
    }

}
