package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javafx.stage.Stage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

@Timeout(30)
class LogWindowTest {

	// a scan logs from its worker thread: the entry reaches the shown log
	@Test
	void anEntryLoggedOffTheFxThreadIsShown() throws Exception {
		FxThread.start();
		LogWindow log = FxThread.call(() -> {
			LogWindow shown = new LogWindow("", new Stage());
			shown.show();
			return shown;
		});
		Thread worker = new Thread(() -> log.append("", ButtonTypes.INFO));
		worker.start();
		worker.join();
		FxThread.run(() -> { });
		assertEquals(1, (int) FxThread.call(() -> log.content.getChildren().size()));
	}
}
