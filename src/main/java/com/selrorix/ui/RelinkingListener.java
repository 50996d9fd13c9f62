/*
 * On each change of an observed ChildContainerNode value, removes the clip from the previous node
 * and adds it to the new one, so the clip follows whichever node is current. A null on either side
 * skips that step, so a first assignment only adds and clearing the value only removes.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;

/**
 * Listener that moves a clip from the old container node to the new one.
 */
public final class RelinkingListener extends FlagChangeListener {
    public final TimelineClip channel;
    public final AbstractProcessor processor;

    public RelinkingListener(final TimelineClip channel, final boolean initial, final AbstractProcessor processor) {
        super(initial);
        this.channel = channel;
        this.processor = processor;
    }

    @Override
    public void changed(final ObservableValue observable, final Object oldValue, final Object newValue) {
        // The raw listener type means both values arrive as Object, and any value that is not a
        // ChildContainerNode throws ClassCastException here.
        onChanged(observable, (ChildContainerNode) oldValue, (ChildContainerNode) newValue);
    }

    public void onChanged(
            final ObservableValue                    observable,
            final ChildContainerNode                 oldValue,
            final ChildContainerNode                 newValue) {
        if (oldValue != null) {
            oldValue.removeChild(channel);
        }
        if (newValue != null) {
            newValue.addChild(channel);
        }
    }
}
