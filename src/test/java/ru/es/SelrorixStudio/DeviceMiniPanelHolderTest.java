package ru.es.SelrorixStudio;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import com.selrorix.ui.AudioTrack;
import com.selrorix.ui.DeviceMiniPanelHolder;
import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.FxThread;

// The rack's remove item (DeviceMiniPanelController: owner.detach()) takes the device out of its track
class DeviceMiniPanelHolderTest {

	@Test
	void aRemovedInstrumentOrEffectLeavesItsTrack() throws Exception {
		MainWindow window = PlaybackTest.session();
		FxThread.run(() -> {
			AudioTrack track = window.getSequencerTrack().grid;
			DeviceMiniPanelHolder synth = (DeviceMiniPanelHolder) track.focused.get();
			DeviceModel resonator = null;
			for (Object model : window.workspace.items) {
				if (model.getClass().getSimpleName().equals("PanelTrackFactory")) {
					resonator = (DeviceModel) model;
				}
			}
			DeviceMiniPanelHolder effect = new DeviceMiniPanelHolder(resonator.connect(track), track);
			track.preSlots.add(effect);

			synth.detach();
			effect.detach();

			assertNull(track.focused.get());
			assertFalse(track.preSlots.contains(effect));
		});
	}
}
