/*
 * Keeps the presenter's playback state in the session's audio-device segments list in step with
 * the selected channel item: listed while an enabled item is selected, removed when the item is
 * null or disabled.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class EnabledStateListener implements ChangeListener<ChannelItem> {
	public final SelectionPresenter presenter;
	public final AudioTrack track;

	public EnabledStateListener(final SelectionPresenter presenter, final AudioTrack track) {
		this.presenter = presenter;
		this.track = track;
	}

	@Override
	public void changed(final ObservableValue<? extends ChannelItem> property, final ChannelItem oldValue, final ChannelItem newValue) {
		if (newValue == null || !newValue.enabled.get()) {
			track.session.context.audioDevices().segments.remove(presenter.playbackState);
		} else {
			// The contains check stops the same playback state being added twice when one enabled
			// item replaces another.
			if (!track.session.context.audioDevices().segments.contains(presenter.playbackState)) {
				track.session.context.audioDevices().segments.add(presenter.playbackState);
			}
		}
	}
}
