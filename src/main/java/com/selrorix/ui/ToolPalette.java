/*
 * Builds the main window's fixed set of seven tools, each tagged with a clip kind, in the order
 * they are added. Two of them are also kept in primaryTool and secondaryTool, and the launcher in
 * auxTool, so callers can reach them without searching. getItems hands out the live collection
 * itself, so changes made through it show up here.
 */
package com.selrorix.ui;

import java.util.Collection;

import javolution.util.FastTable;

import ru.es.SelrorixStudio.MainWindow;

public final class ToolPalette {
	public Collection items;
	public FxTaskLauncher auxTool ;

	public DeviceModel primaryTool;
	public DeviceModel secondaryTool ;

	public ToolPalette(MainWindow ins) {
		// Add order is the order the tools appear in the collection.
		items = new FastTable();
		primaryTool = new CatalogDeviceModel(this, ClipKind.AUDIO, SlotBank.decode(""), XorStringTransform.decode(""));
		items.add(primaryTool);
		auxTool = new FxTaskLauncher(ClipKind.AUDIO, SlotBank.decode(""), XorStringTransform.decode(""));
		items.add(auxTool);
		items.add(new ComponentFactory2(this, ClipKind.MIDI, SlotBank.decode(""), XorStringTransform.decode(""), ins));
		items.add(new TrackEditorFactory(this, ClipKind.MIDI, SlotBank.decode(""), XorStringTransform.decode(""), ins));
		items.add(new TrackTool(this, ClipKind.MIDI, SlotBank.decode(""), XorStringTransform.decode(""), ins));
		secondaryTool = new ViewNode(this, ClipKind.NOTE, SlotBank.decode(""), XorStringTransform.decode(""), ins);
		items.add(secondaryTool);
		items.add(new MidiTool(this, ClipKind.CONTROL, SlotBank.decode(""), XorStringTransform.decode(""), ins));
	}

	public Collection getItems() {return items;}

}
