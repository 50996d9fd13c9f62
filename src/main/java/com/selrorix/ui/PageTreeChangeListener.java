/*
 * On each change of an observed Integer, refreshes the track header state of the tree's current,
 * pending and selected entries, each cast to ItemGroup; the changed value itself is not read.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final  class PageTreeChangeListener implements ChangeListener<Integer>{
	public final PageTreeModel tree;
	
	public PageTreeChangeListener(PageTreeModel tree) {
		super();
		this.tree = tree;
	}
	
	 @Override
     public void changed(final ObservableValue<? extends Integer> source, final Integer oldValue, final Integer value)
     {
		 
		 ((ItemGroup) tree.current.get()).getTrackHeader().refreshState();
		 // pending can be null, so its header is refreshed only when one is set; current and
		 // selected are read without that check.
		 if( tree.pending.get() != null )
		 {
			 ((ItemGroup) tree.pending.get()).getTrackHeader().refreshState();
		 }

		 ((ItemGroup) tree.selected.get()).getTrackHeader().refreshState();
     }
	
	
}
