package ru.es.SelrorixStudio;

import app.WindowRegistry;

import javafx.beans.value.ObservableValue;
import javafx.stage.Stage;

public final class MainStage extends Stage {

	public MainStage(MainWindow window) {
		// The stage title follows the window's title property.
		titleProperty().bind((ObservableValue) window.titleProperty);
		// Consuming the event keeps the stage open when the window refuses to close.
		setOnCloseRequest(event -> {
			if (!window.canClose(false)) {
				event.consume();
			}
		});
		// a closed window's session lets its device go, so no block of it runs after the window or the program ends,
		// and saves itself no more over a file that may be open again
		setOnHidden(event -> {
			window.trackController.refresh();
			window.autoSaver.timer.cancel(false);
			WindowRegistry.current.unregister(window);
		});
	}
}
