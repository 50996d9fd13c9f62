/*
 * A DeviceModel whose build creates a SpectrumPanel for the given Playback and sets its content to
 * whatever the registry's wrap returns for the view and its createPane method.
 */
package ru.dalravik;

import com.selrorix.ui.ClipKind;
import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.Playback;
import com.selrorix.ui.ViewableModule;

final class NodeFactoryA extends DeviceModel {

	final AudioSourceRegistry source;

	/**
	 * Create a new view for this model
	 */
	@Override
	public ViewableModule build(Playback audio) {

		SpectrumPanel view = new SpectrumPanel(this, audio);

		view.setContent(source.wrap(view, view::createPane));

		return view;
	}

	NodeFactoryA(AudioSourceRegistry source, ClipKind type, String label, String color) {
		super(type, label, color);
		this.source = source;
	}
}
