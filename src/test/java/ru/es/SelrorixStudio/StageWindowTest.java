package ru.es.SelrorixStudio;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javafx.stage.Stage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.selrorix.ui.FxThread;
import com.selrorix.ui.PlaybackCounter;
import com.selrorix.ui.SharedProperty;
import com.selrorix.ui.StageFactory;
import com.selrorix.ui.StageWindow;

import ru.es.SelrorixStudio.fxml.EditorBindings;

@Timeout(60)
class StageWindowTest {

	// the main view's impro toggle shows and hides the session's stage window, and follows it when it is closed
	@Test
	void theImproToggleShowsTheStageWindow() throws Exception {
		MainWindow window = PlaybackTest.session();
		SharedProperty toggle = new SharedProperty(false);
		StageWindow stageWindow = FxThread.call(() -> {
			// as start and InitStep do
			window.stageFactory = new StageFactory(new Stage(), window.editorDelegate);
			// one stage window fills both fields
			window.viewModel = window.improState = new StageWindow(window, new PlaybackCounter(window));
			// the binding runs both ways: the toggle drives the stage, and closing the stage
			// drives the toggle
			new EditorBindings(window).bindVisibility(toggle, window.improState);
			toggle.set(true);
			return (StageWindow) window.improState;
		});
		// checked on the test thread once the FX call has returned
		assertTrue(stageWindow.stage.isShowing());
		FxThread.run(() -> stageWindow.stage.close());
		// the close alone, with no change to the toggle, must turn it back off
		assertFalse((Boolean) toggle.get());
	}
}
