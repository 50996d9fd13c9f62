package com.selrorix.ui;

// What a track's own parameter node is made from: the node its controller values pass through to its device.
public final class ParameterNodeModel extends DeviceModel {
	public static final ParameterNodeModel INSTANCE = new ParameterNodeModel();

	/**
	 * The constructor is private, so INSTANCE is the only instance.
	 */
	private ParameterNodeModel() {
		super(ClipKind.CONTROL, TextValue.text(""), TextValue.text(""));
	}

	public ParameterNodeFactory create(AudioTrack grid, SequencerTrack track) {
		return new ParameterNodeFactory(this, grid, track);
	}

	@Override
	public ViewableModule build(Playback input) {
		// The input must be an AudioTrack; its session is passed on as the track.
		return create((AudioTrack) input, ((AudioTrack) input).session);
	}
}
