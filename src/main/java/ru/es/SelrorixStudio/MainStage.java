package ru.es.SelrorixStudio;

import app.WindowRegistry;

import javafx.beans.value.ObservableValue;
import javafx.stage.Stage;

public final class MainStage extends Stage {

	public MainStage(MainWindow window) {
		titleProperty().bind((ObservableValue) window.titleProperty);
		setOnCloseRequest(event -> {
			if (!window.canClose(false)) {
				event.consume();
			}
		});
		setOnHidden(event -> WindowRegistry.current.unregister(window));
	}
}
