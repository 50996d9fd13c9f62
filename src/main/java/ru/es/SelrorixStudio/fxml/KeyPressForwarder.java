/*
 * Forwards every key-pressed event it receives to the window's dialog host, leaving any reaction
 * to that host; this handler itself neither consumes nor filters the event.
 */
package ru.es.SelrorixStudio.fxml;

import javafx.event.EventHandler;
import javafx.scene.input.KeyEvent;

final class KeyPressForwarder implements EventHandler<KeyEvent> {

	final MainWindow owner;
	final ru.es.SelrorixStudio.MainWindow window;
	KeyPressForwarder(MainWindow owner, ru.es.SelrorixStudio.MainWindow window) {
        this.owner = owner;
        this.window = window;
    }

    @Override
	public void handle(KeyEvent event) {
		onKeyPressed(event);
	}

    public void onKeyPressed(KeyEvent event) {
        this.window.dialogHost.handleKey(event);
    }
}
