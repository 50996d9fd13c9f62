/*
 * Invalidation listener that relays each invalidation it receives to every listener registered on
 * an ObservableBinding2.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

public final class ListenerForwarder implements InvalidationListener {

    public final ObservableBinding2 binding;
    @Override
	public void invalidated(Observable observable) {
                // Each relayed call passes null, so the original source observable is not handed
                // on.
                for(Object listener : ObservableBinding2.listenersOf(this.binding)) {
                    ((InvalidationListener) listener).invalidated(null);
                }
    }
    public ListenerForwarder(ObservableBinding2 binding) {
        this.binding = binding;
    }
    
}
