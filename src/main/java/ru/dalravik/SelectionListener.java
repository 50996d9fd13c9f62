package ru.dalravik;

import com.selrorix.ui.Constants;
import com.selrorix.ui.FlagChangeListener;
import com.common.RenderGuard;

import javafx.beans.value.ObservableValue;

final class SelectionListener
        extends FlagChangeListener {

    final LimiterNode owner;

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        onChanged(observable, (DefaultConfig) oldValue, (DefaultConfig) newValue);
    }

    public void onChanged(ObservableValue observable, DefaultConfig oldValue, DefaultConfig newValue) {
        owner.filters[0] = RenderGuard.resolveFor(newValue, Constants.DEFAULT);
        owner.filters[1] = RenderGuard.resolveFor(newValue, Constants.DEFAULT);
    }

    SelectionListener(LimiterNode owner, boolean flag) {
        super(flag);
        this.owner = owner;
    }

}
