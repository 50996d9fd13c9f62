/*
 * Builds a BandEqualizerPane for a Playback and passes the view, together with a reference to its
 * createPane, to the AudioSourceRegistry. The registry's result becomes the view's content.
 */
package ru.dalravik;

import com.selrorix.ui.ClipKind;
import com.selrorix.ui.BandEqualizerPane;
import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.Playback;
import com.selrorix.ui.ViewableModule;

final class NodeFactoryB extends DeviceModel {

	final AudioSourceRegistry source;

	NodeFactoryB(AudioSourceRegistry source, ClipKind type, String label, String color) {
		super(type, label, color);
		this.source = source;
	}

	@Override
	public ViewableModule build(Playback audio) {

		BandEqualizerPane view = new BandEqualizerPane(this, audio);

		view.setContent(source.wrap(view, view::createPane));

		return view;
	}
}
