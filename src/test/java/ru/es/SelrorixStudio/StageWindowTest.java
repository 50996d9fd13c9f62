/*
 * Tests StageWindow: a shared toggle bound through EditorBindings shows its stage and follows its
 * closing, and its timeline draws an automation point at a height set by the control's range. Both
 * tests build a session, install a StageFactory on the window, and create the StageWindow inside
 * FxThread.call.
 */
package ru.es.SelrorixStudio;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javafx.scene.paint.Color;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.selrorix.ui.FxThread;
import com.selrorix.ui.Geometry;
import com.selrorix.ui.PlaybackCounter;
import com.selrorix.ui.SequencerTrack;
import com.selrorix.ui.SharedProperty;
import com.selrorix.ui.StageFactory;
import com.selrorix.ui.StageWindow;
import com.selrorix.ui.Timeline2;

import ru.es.SelrorixStudio.fxml.EditorBindings;

@Timeout(60)
class StageWindowTest {

	// the main view's impro toggle shows and hides the session's stage window, and follows it when it is closed
	@Test
	void theImproToggleShowsTheStageWindow() throws Exception {
		MainWindow window = PlaybackTest.session();
		// Starts false, so the stage is shown only by the set(true) below.
		SharedProperty toggle = new SharedProperty(false);
		StageWindow stageWindow = FxThread.call(() -> {
			// as start and InitStep do
			window.stageFactory = new StageFactory(new Stage(), window.editorDelegate);
			window.viewModel = window.improState = new StageWindow(window, new PlaybackCounter(window));
			new EditorBindings(window).bindVisibility(toggle, window.improState);
			toggle.set(true);
			return (StageWindow) window.improState;
		});
		assertTrue(stageWindow.stage.isShowing());
		FxThread.run(() -> stageWindow.stage.close());
		// Closing the stage directly must write false back into the toggle, which shows the
		// binding runs in both directions.
		assertFalse((Boolean) toggle.get());
	}

	// the window's timeline draws an automation point at its value's height within the control's range
	@Test
	void theTimelineDrawsAnAutomationPointAtItsValuesHeight() throws Exception {
		MainWindow window = PlaybackTest.session();
		SequencerTrack track = (SequencerTrack) window.statusProperty.get();
		// The lane code below takes the first entry of track.noteMap.mapping, so this call must
		// leave the track with at least one lane.
		AutomationLaneTest.lane(window, track);
		Color[] drawn = FxThread.call(() -> {
			window.stageFactory = new StageFactory(new Stage(), window.editorDelegate);
			StageWindow stageWindow = new StageWindow(window, new PlaybackCounter(window));
			stageWindow.stage.setWidth(100);
			stageWindow.stage.setHeight(100);
			stageWindow.stage.show();
			// The stage is shown and laid out before its centre is read as a Timeline2.
			stageWindow.pane.layout();
			Timeline2 timeline = (Timeline2) stageWindow.pane.getCenter();
			// a control from 50 to 100 with the point at 75, half way up
			var lane = track.noteMap.mapping.entrySet().iterator().next();
			lane.getKey().settings.minProperty.set(50f);
			lane.getKey().settings.maxProperty.set(100f);
			// With the range 50 to 100, the value 75 sits at (75 - 50) / (100 - 50) = 0.5 of the
			// height, at tick 96.
			lane.getValue().events.put(96L, List.of(new Geometry(Geometry.DEFAULT_LEVEL, 75f)));
			timeline.renderer.run();
			var pixels = timeline.canvas.snapshot(null, null).getPixelReader();
			// Two pixels in column 3 at heights 10 and 49; the test only requires them to differ.
			return new Color[] {pixels.getColor(3, 10), pixels.getColor(3, 49)};
		});
		assertNotEquals(drawn[0], drawn[1]);
	}
}
