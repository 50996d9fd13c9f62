/*
 * Holds an observable list of MIDI outputs that its XmlItemList child reads into and writes from,
 * and registers itself with the Settings singleton when created. Lookups scan that list by title
 * or by device name.
 */
package com.selrorix.ui;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import javolution.util.FastTable;

import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.Settings;
import ru.telledor.binding.XmlBinder;

/**
 * List of devices
 */
public final class PageListModel extends XmlBinder {

	public MainWindow host;
	/**
	 * The same list object is handed to the XmlItemList child, so entries it reads appear here and
	 * in anything bound to this list.
	 */
	public ObservableList<MidiOutput> items = FXCollections.observableList(new FastTable());
	/**
	 * Static, so one value is shared by every instance.
	 */
	public static String selectedName = "";

	public PageListModel(MainWindow host) {
		addChild(new XmlItemList(items, Genome.decode(""), ListenerList.decode(""),
				new AttributeFieldParser(this)));
		this.host = host;

		Settings.getInstance().register(this);
	}

	/**
	 * Linear scan that returns the first output whose title equals id, or null when none does; the
	 * title is the receiver of equals, so a null id simply matches nothing.
	 */
	public MidiOutput findByKey(String id) {
		for (MidiOutput device : items) {
			if (device.titleProp.get().equals(id))
				return device;
		}
		return null;
	}

	/**
	 * Same scan as findByKey, but matched on the device name.
	 */
	public MidiOutput findByDeviceName(String name) {
		for (MidiOutput device : items) {
			if (device.deviceName.get().equals(name))
				return device;
		}
		return null;
	}

	@Override
	public String getTagName() {
		return ListenerList.decode("");
	}
}
