/*
 * Reacts to any change of the channel selector by registering a PlaybackTask with the scheduler,
 * keyed by the SelectionPresenter class. The old and new values are not used.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class ValueChangeBridge implements ChangeListener<ChannelSelector>
{
    public final SelectionPresenter presenter;

    public ValueChangeBridge(SelectionPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void changed(ObservableValue<? extends ChannelSelector> observable, ChannelSelector oldValue, ChannelSelector newValue)
    {
        TaskScheduler3.getInstance().addKeyedHandler(SelectionPresenter.class, new PlaybackTask(this));
    }
}
