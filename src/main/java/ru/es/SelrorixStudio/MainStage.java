package ru.es.SelrorixStudio;

import javafx.stage.Stage;

public final class MainStage extends Stage {

	public MainStage(MainWindow window) {
		setOnCloseRequest(event -> {
			if (!window.canClose(false)) {
				event.consume();
			}
		});
	}
}
