package ru.es.SelrorixStudio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.selrorix.ui.BorderPaneView;
import com.selrorix.ui.CheckToggleButton;
import com.selrorix.ui.DeviceMiniPanelHolder;
import com.selrorix.ui.EventMap;
import com.selrorix.ui.FxThread;
import com.selrorix.ui.Geometry;
import com.selrorix.ui.ItemSyncController;
import com.selrorix.ui.MidiPatchMessage;
import com.selrorix.ui.ParameterControl;
import com.selrorix.ui.SequencerTrack;
import com.selrorix.ui.StepActions;
import com.selrorix.ui.TimelineView2;
import com.selrorix.ui.ViewContext;

@Timeout(60)
class AutomationLaneTest {

	// automating a parameter adds it to the track's pieces, whose listener builds its lane
	static BorderPaneView lane(MainWindow window, SequencerTrack track) throws Exception {
		ParameterControl control = FxThread.call(() -> {
			// as buildScene does with the main view's arranger header, which stops at the FXML
			window.viewContext = new ViewContext(window, new TimelineView2());
			ParameterControl found = ((DeviceMiniPanelHolder) track.grid.focused.get()).device.findControl(new MidiPatchMessage(4, 7));
			track.addControl(found);
			return found;
		});
		FxThread.run(() -> { });
		return (BorderPaneView) track.overlay.views.get(control);
	}

	// the lane's rows toggle is of use only when the lane is longer than one bar, and the pattern's check follows the
	// lane's
	@Test
	void automatingAParameterBuildsItsLaneWhoseRowsToggleFollowsTheBarCount() throws Exception {
		MainWindow window = PlaybackTest.session();
		SequencerTrack track = (SequencerTrack) window.statusProperty.get();
		BorderPaneView lane = lane(window, track);
		assertNotNull(lane);
		CheckToggleButton rows = (CheckToggleButton) lane.lookupAll("*").stream().filter(node -> node instanceof CheckToggleButton).findFirst().get();
		assertTrue(rows.isDisable());
		EventMap points = (EventMap) lane.valueProperty.get();
		ItemSyncController pattern = (ItemSyncController) track.currentPattern.get();
		FxThread.run(() -> points.put(200L, new Geometry(Geometry.DEFAULT_LEVEL, 1f)));
		assertTrue((Boolean) pattern.dirty.get());
		// a second bar takes in the point: the lane's range check and the pattern's follow
		FxThread.run(() -> points.setSize(2));
		assertFalse(rows.isDisable());
		assertFalse((Boolean) pattern.dirty.get());
	}

	// a lane of a track in view is laid out and redrawn when its points change: a row a bar
	@Test
	void aLaneOfATrackInViewIsRedrawnWhenAPointIsAdded() throws Exception {
		MainWindow window = PlaybackTest.session();
		BorderPaneView lane = lane(window, (SequencerTrack) window.statusProperty.get());
		EventMap points = (EventMap) lane.valueProperty.get();
		FxThread.run(() -> {
			points.setSize(2);
			points.put(200L, new Geometry(Geometry.DEFAULT_LEVEL, 1f));
		});
		long end = System.currentTimeMillis() + 5000;
		while (FxThread.call(() -> lane.header.getPrefHeight()) != 2 * 40 - 4 && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		assertEquals(2 * 40 - 4, lane.header.getPrefHeight());
	}

	// the automate dialog's fill works on the focused control's target: a focused lane is that target (the dialog's
	// sliders stop at PseudoClassBinder's PseudoClass.getPseudoClass(""))
	@Test
	void aFocusedLaneIsWhatTheAutomateDialogFills() throws Exception {
		MainWindow window = PlaybackTest.session();
		BorderPaneView lane = lane(window, (SequencerTrack) window.statusProperty.get());
		FxThread.run(() -> window.keyBindings.visit(lane.header.focusHandler));
		StepActions.Target target = ((StepActions) window.activeTool.current()).target();
		assertSame(lane.valueProperty.get(), target.events.getValue());
		assertSame(lane.model, target.control);
	}

	// a control moved while recording, whose curve the current pattern lacks, is left unrecorded
	@Test
	void aRecordedControlWithoutACurveInThePatternIsSkipped() throws Exception {
		MainWindow window = PlaybackTest.session();
		SequencerTrack track = (SequencerTrack) window.statusProperty.get();
		ParameterControl control = lane(window, track).model;
		Settings.getInstance().recordAutomation.set(true);
		try {
			FxThread.run(() -> {
				ItemSyncController pattern = track.getPageTree().getCurrent().syncFor(track);
				pattern.curves.remove(control);
				window.transportModel.recording.set(true);
				window.transportModel.playing.set(true);
				track.applyControlValue(control, 0.5, false, true, false, false);
				window.transportModel.playing.set(false);
				window.transportModel.recording.set(false);
				assertNull(pattern.curves.get(control));
			});
		} finally {
			Settings.getInstance().recordAutomation.set(false);
		}
	}
}
