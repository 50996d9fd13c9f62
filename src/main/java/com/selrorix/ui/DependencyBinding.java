/*
 * Refreshes the owner's layer whenever any of the given observables changes, and once at
 * construction so the layer starts in step with them.
 */
package com.selrorix.ui;

import javafx.beans.Observable;

public final class DependencyBinding extends ObservableWatcher
{
    public final EditableRangeLayer owner;

    public void onChanged()
    {
        owner.layer.refresh();
    }

    public DependencyBinding(final EditableRangeLayer owner2, final Observable... dependencies)
    {
        super(dependencies);
        owner = owner2;
        onChanged();
    }

}
