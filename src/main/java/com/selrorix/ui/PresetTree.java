/*
 * Keeps a sorted list of device models from the tool palette plus extra entries loaded from XML,
 * and builds mini panel holders for devices by id. A missing device, or a failure to connect or
 * load, yields a placeholder window built around UnconnectedDevice. setApp must run before refresh
 * or createPanel, because it sets app and creates the palette they read.
 */
package com.selrorix.ui;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import javolution.util.FastTable;

import org.jdom2.Element;

import ru.es.SelrorixStudio.MainWindow;
import app.StudioApp;
import app.WindowRegistry;
import ru.telledor.binding.XmlBinder;

public final class PresetTree extends XmlBinder {
	public ToolPalette presetTree;
	public final String prefix;
	public ObservableList items = FXCollections.observableList(new FastTable());
	public ObservableList extraItems = FXCollections.observableList(new FastTable());

	public MainWindow app;

	@Override
	public String getTagName() {
		return StudioApp.text("");
	}

	public PresetTree(XmlBinder parent) {
		this.prefix = "";
		parent.addChild(this);
		addChild(new CollectionAddTask(this, extraItems, PanelController2.text(""), "", new FileEntryParser(this)));
	}

	/**
	 * Both placeholder paths wrap the saved xml in DetachedElementWindow, so the settings are
	 * carried along. A missing device shows an error dialog and gets PresetTreePane content. An
	 * exception from connect or loadFromElement is printed and gets PanelHostWrapper content.
	 */
	public DeviceMiniPanelHolder createPanel(String name, Element xml, AudioTrack track, ClipKind type) {
		DeviceModel entry = findDevice(name);
		if (entry == null) {
			app.dialogs.showError(StudioApp.text("") + name + PanelController2.text(""),
					StudioApp.text(""));

			ViewableModule win = new DetachedElementWindow(new UnconnectedDevice(type, PanelController2.text(""), name), track, name, xml);
			DeviceMiniPanelHolder nativePanel = new DeviceMiniPanelHolder(win, track);
			nativePanel.device.setContent(new PresetTreePane(this, app, nativePanel.device, nativePanel));
			return nativePanel;
		} else {
			try {
				ViewableModule pv = entry.connect(track);
				DeviceMiniPanelHolder nativePanel = new DeviceMiniPanelHolder(pv, track);
				if (xml != null) {
					nativePanel.loadFromElement(xml);
				}
				return nativePanel;
			} catch (Exception ob) {
				ob.printStackTrace();

				ViewableModule win = new DetachedElementWindow(new UnconnectedDevice(type, StudioApp.text(""), name), track, name, xml);
				DeviceMiniPanelHolder nativePanel = new DeviceMiniPanelHolder(win, track);
				nativePanel.device.setContent(new PanelHostWrapper(this, app, nativePanel.device, nativePanel));
				return nativePanel;
			}
		}
	}

	/**
	 * Rebuilt from scratch each time, so repeated calls do not duplicate entries: palette items
	 * first, then extras, then sorted with DeviceModelComparator.
	 */
	public void refresh() {
		items.clear();
		items.addAll(presetTree.getItems());
		items.addAll(extraItems);
		items.sort(new DeviceModelComparator(this));
	}

	/**
	 * Every call builds a fresh ToolPalette and registers the app before rebuilding the list.
	 */
	public void setApp(MainWindow app) {
		this.app = app;
		presetTree = new ToolPalette(app);

		WindowRegistry.current.register(app);
		refresh();
	}

	public DeviceMiniPanelHolder createPanel(Element wn, AudioTrack track, ClipKind type) {
		return createPanel(wn.getAttributeValue(""), wn, track, type);
	}

	public DeviceMiniPanelHolder createDevice(Element wn, AudioTrack track, ClipKind type) {
		return createPanel(wn, track, type);
	}

	/**
	 * Linear search returning the first item whose id equals name exactly, or null. Every item
	 * must be a DeviceModel or the cast throws.
	 */
	public DeviceModel findDevice(String name) {
		for (Object pa : items) {
			DeviceModel pe = (DeviceModel) pa;
			if (pe.getIdName().equals(name)) {
				return pe;
			}
		}
		return null;
	}

	public DeviceModel createModule(String name) {
		return findDevice(name);
	}

	public DeviceModel resolve(String name) {
		return findDevice(name);
	}
}
