/*
 * Puts the focused device's first control into the track's pieces and reads that control's curve
 * from the first clip's mapping. It writes two points into the curve and plays. Once the song
 * passes tick 48, the test stops the transport and reads the control's level.
 */
package ru.es.SelrorixStudio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.selrorix.ui.DeviceMiniPanelHolder;
import com.selrorix.ui.EventMap;
import com.selrorix.ui.FxThread;
import com.selrorix.ui.Geometry;
import com.selrorix.ui.PagedTaskView;
import com.selrorix.ui.ParameterControl;
import com.selrorix.ui.SequencerTrack;

// An automation lane's curve in a clip reaches the instrument's parameter while the song plays
@Timeout(60)
class SlotPlannerTest {

	@Test
	void anAutomationCurveSetsTheDeviceParameterDuringPlayback() throws Exception {
		MainWindow window = PlaybackTest.session();
		ParameterControl control = FxThread.call(() -> {
			SequencerTrack track = window.getSequencerTrack();
			// The first value of the controls map is taken, so which parameter is automated
			// follows the map's iteration order.
			ParameterControl automated = ((DeviceMiniPanelHolder) track.grid.focused.get()).device.controls.values().iterator().next();
			// the lane of the parameter; the clip's pattern gets its curve
			track.pieces.add(automated);
			EventMap curve = (EventMap) ((PagedTaskView) track.items.get(0)).getHandler().mapping.get(automated);
			// Both points hold 20, so the curve is flat from 0 to 96, and tick 48 reads 20
			// whatever way the points are joined.
			curve.put(0, new Geometry(Geometry.DEFAULT_LEVEL, 20f));
			curve.put(96, new Geometry(Geometry.DEFAULT_LEVEL, 20f));
			window.transportModel.play();
			return automated;
		});
		// The wait runs off the FX thread so playback can move on, and the transport is stopped
		// before the check so the level holds still.
		PlaybackTest.waitForTick(window, 48);
		FxThread.run(window.transportModel::togglePlay);

		// A tolerance of 0.001 allows for float rounding.
		assertEquals(20f, control.level.getValue(), 0.001f);
	}
}
