/*
 * Module that builds parameter controls on demand and forwards control values to the track's grid
 * and, when a mini-panel holder is set, to that holder's device; sending a note does nothing.
 */
package com.selrorix.ui;

public final class ParameterNodeFactory extends ViewableModule {
	public SequencerTrack track;

	public ParameterNodeFactory(final DeviceModel device, final Playback playback, final SequencerTrack track) {
		super(device, playback);
		this.track = track;
	}

	@Override
	public ParameterControl findControl(final MidiPatchMessage address) {
		ParameterControl control = controls.get(address);
		if (control == null) {
			double max = 127;
			// Type 3 addresses get a range of 0 to 16383, the 14-bit maximum; every other type
			// uses 0 to 127.
			if (address.getType() == 3) {
				max  = 16383;
			}
			final ParameterModel parameter = new ParameterModel(address.toString(), 0, max, 1, Converters.ofIntOffset("", 0));
			control = new ParameterControl(this, address, parameter, 0F);
		}
		return control;
	}

	@Override
	public void sendNote(MidiNoteEvent event) {}

	@Override
	public void setControlValue(final ParameterControl item, final float value) {
		// The level is set first; the holder's device gets the value only when a holder exists,
		// while the grid receives it in every case.
		item.level.setValue(value);
		if (track.grid.holderProperty.getValue() != null) {
			((DeviceMiniPanelHolder)track.grid.holderProperty.getValue()).device.applyParameter(item, value);
		}
		track.grid.applyParam(item.key, value);
	}
}
