/*
 * Value setter that, on each set call, pushes the current selection's position in the view's
 * source list to a parameter control held through a weak reference.
 */
package com.selrorix.ui;

import java.lang.ref.WeakReference;

public final class IndexSelectionListener implements ValueSetter
{
  public final NodeFactory cache;
  public final SeriesDataStore view;
  public final SharedProperty selection;
  public final WeakReference listenerRef;

  @Override
  public void set(Object object)
  {
    // The passed object is ignored, and the index is one-based, so an absent selection (indexOf
    // gives -1) yields 0 and the first item yields 1.
    int index = view.sourceList.indexOf(selection.get()) + 1;
    ((ParameterControl)listenerRef.get()).setValue(Integer.valueOf(index));
  }

  public IndexSelectionListener(NodeFactory cache, SeriesDataStore view, SharedProperty selection, WeakReference listenerRef)
  {
    this.cache = cache;
    this.view = view;
    this.selection = selection;
    this.listenerRef = listenerRef;
  }
}
