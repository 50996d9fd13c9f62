/*
 * Holds the controls of a preset panel and, on a mouse event, runs one command through the host's
 * command executor. The command is built by SegmentStore from the panel's store, the host's
 * current track and a RandomNoteApplier. The applier receives this handler, so the enabled box,
 * mode and type choices and the four sliders are reachable from it.
 */
package com.selrorix.ui;

import javafx.event.EventHandler;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ChoiceBox;
import javafx.scene.input.MouseEvent;

public final class SettingsClickHandler implements EventHandler<MouseEvent> {

	public final PresetPanel owner;
	public final CheckBox enabledBox;
	public final ChoiceBox<FillMode> modeChoice;
	public final ValueSlider scaleSlider;
	public final ValueSlider rootSlider;
	public final ValueSlider velocitySlider;
	public final ValueSlider durationSlider;
	public final ChoiceBox typeChoice;

	public SettingsClickHandler(PresetPanel owner1, CheckBox enabledBox1,
			ChoiceBox modeChoice1, ValueSlider scaleSlider1,
			ValueSlider rootSlider1, ValueSlider velocitySlider1,
			ValueSlider durationSlider1, ChoiceBox typeChoice1) {

		owner = owner1;
		enabledBox = enabledBox1;
		modeChoice = modeChoice1;
		scaleSlider = scaleSlider1;
		rootSlider = rootSlider1;
		velocitySlider = velocitySlider1;
		durationSlider = durationSlider1;
		typeChoice = typeChoice1;
	}

	@Override
	public void handle(MouseEvent e) {

		// The store and the current track are read at click time, so the command uses whatever
		// track is current when the event fires.
		this.owner.host.commands.execute(SegmentStore.createCommand(owner.getStore(),
				this.owner.host.currentTrack(), new RandomNoteApplier(this)));
	}

}
