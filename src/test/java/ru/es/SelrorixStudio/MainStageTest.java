package ru.es.SelrorixStudio;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selrorix.ui.AutoSaver;
import com.selrorix.ui.DevicePlayer;
import com.selrorix.ui.FxThread;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import app.WindowRegistry;

@Timeout(60)
class MainStageTest {

	// the device opened at the start stops with the window: its thread would otherwise run the engine on after quitting;
	// the auto-save stops too, or it would write the closed session over its file
	@Test
	void closingAWindowLetsItsDeviceGoAndStopsItsAutoSave() throws Exception {
		MainWindow window = PlaybackTest.session();
		// A second open session is registered, so the test shows that closing one window leaves
		// the other's engine running.
		MainWindow other = PlaybackTest.session();
		DevicePlayer device = (DevicePlayer) window.trackController.activeProperty.get();
		FxThread.run(() -> {
			// The auto-saver is set before the stage exists, so hiding the stage finds it.
			window.autoSaver = new AutoSaver(window);
			WindowRegistry.current.register(other);
			window.stage = new MainStage(window);
			window.stage.show();
		});
		// Showing the stage has the device playing. Hiding it must stop the device and clear
		// activeProperty.
		assertTrue(device.isPlaying());
		FxThread.run(() -> window.stage.hide());
		assertFalse(device.isPlaying());
		assertNull(window.trackController.activeProperty.get());
		assertTrue(other.trackController.isRunning());
		assertTrue(window.autoSaver.timer.isCancelled());
	}
}
