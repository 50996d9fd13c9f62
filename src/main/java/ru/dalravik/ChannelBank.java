/*
 * Array-backed map whose factory methods create ChannelSelector key arrays and ObservableArrayList
 * value arrays of the requested size. It also keeps references to the owning RenderJob and a
 * PlaybackEngine.
 */
package ru.dalravik;

import com.selrorix.ui.ArrayMap;
import com.selrorix.ui.ChannelSelector;
import com.selrorix.ui.ObservableArrayList;

final class ChannelBank extends ArrayMap {
	final RenderJob owner;
	final PlaybackEngine engine;

	@Override
	protected ChannelSelector[] createKeys(int i) {
		return new ChannelSelector[i];
	}

	ChannelBank(RenderJob renderJob, int i, PlaybackEngine frequencyEngine) {
		super(i);
		this.owner = renderJob;
		this.engine = frequencyEngine;
	}

	@Override
	protected ObservableArrayList[] createValues(int i) {
		return new ObservableArrayList[i];
	}
}
