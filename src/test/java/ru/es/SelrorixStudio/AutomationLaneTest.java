package ru.es.SelrorixStudio;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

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
import com.selrorix.ui.TimelineView2;
import com.selrorix.ui.ViewContext;

@Timeout(60)
class AutomationLaneTest {

	// automating a parameter adds it to the track's pieces, whose listener builds its lane; the lane's rows toggle
	// is of use only when the lane is longer than one bar, and the pattern's check follows the lane's
	@Test
	void automatingAParameterBuildsItsLaneWhoseRowsToggleFollowsTheBarCount() throws Exception {
		MainWindow window = PlaybackTest.session();
		SequencerTrack track = (SequencerTrack) window.statusProperty.get();
		ParameterControl control = FxThread.call(() -> {
			// as buildScene does with the main view's arranger header, which stops at the FXML
			window.viewContext = new ViewContext(window, new TimelineView2());
			ParameterControl found = ((DeviceMiniPanelHolder) track.grid.focused.get()).device.findControl(new MidiPatchMessage(4, 7));
			track.addControl(found);
			return found;
		});
		FxThread.run(() -> { });
		BorderPaneView lane = (BorderPaneView) track.overlay.views.get(control);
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
}
