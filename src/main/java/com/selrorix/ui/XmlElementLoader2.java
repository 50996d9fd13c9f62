/*
 * Loads an XML element into the selected track's list pane. It shuts down the default track's
 * grid, loads the element, schedules a reseed on the FX thread and marks the window dirty.
 */
package com.selrorix.ui;

import javafx.application.Platform;

import org.jdom2.Element;

import ru.es.SelrorixStudio.MainWindow;

public final class XmlElementLoader2 implements ValueSetter {
	public final ButtonStyleCodec  codec;
	public final MainWindow window;

	public XmlElementLoader2(ButtonStyleCodec codec, MainWindow window) {
		super();
		this.codec = codec;
		this.window = window;
	}

	@Override
	public void set(Object target) {
		load((Element) target);
	}

	public void load(Element effect) {
		AppLog.logError(UiHelpers.text(""));
		// The selected track must be an ItemListPane2; any other type throws ClassCastException.
		ItemListPane2 treeView = (ItemListPane2) window.selectedTrack.get();
		effect.removeAttribute("");
		treeView.defaultTrack.grid.shutdown();
		treeView.load(effect);
		// runLater defers the reseed until after this method, and so after load, has returned.
		Platform.runLater(new com.renmenia.ReseedRunnable(this, treeView));
		System.out.println(ObservableWatcher.describe(""));
		window.dirty.set(true);
	}

}
