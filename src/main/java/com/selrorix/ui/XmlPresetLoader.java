/*
 * Restores a preset from an XML element into the current track. It builds MidiCommand entries from
 * matching children, can set the bank selector and replace the playlist from attributes, then
 * passes the entries to the selected MIDI output's importFiles with a LoadCompletion callback.
 */
package com.selrorix.ui;

import java.util.Iterator;
import java.util.List;

import javolution.util.FastTable;

import org.jdom2.Element;

import ru.es.SelrorixStudio.MainWindow;

public final class XmlPresetLoader implements ValueSetter {
	public final ButtonStyleCodec codec;
	public final MainWindow window;

	public XmlPresetLoader(ButtonStyleCodec codec, MainWindow window) {
		super();
		this.codec = codec;
		this.window = window;
	}

	@Override
	public void set(Object accessor) {
		load((Element) accessor);
	}

	public void load(Element parent) {
		SequencerTrack track = window.currentTrack();
		AudioTrack contentSet = track.grid;
		ToolPanel port = contentSet.toolPanel;
		// Validation runs before any parsing, so a failed check returns with the track unchanged.
		if ( !port.validate(false)) {
			return;
		}
		List entries = new FastTable();
		Iterator iterator = parent.getChildren(TrainingSetBuilder.name("")).iterator();
		// Each matching child becomes one entry loaded into a zero-filled MidiCommand; with no
		// such children the list is empty and import still runs.
		do {
			if (!iterator.hasNext())
				break;
			Element element = (Element) iterator.next();
			MidiCommand entry = new MidiCommand(0, 0, 0);
			entry.load(element);
			entries.add(entry);
		} while (true);
		if (parent.getAttribute(TextValue.attrName("")) != null) {
			contentSet.session.bankSelector.set( Integer.parseInt( parent.getAttribute(TrainingSetBuilder.name("")).getValue()));
		}
		if (parent.getAttribute(TextValue.attrName("")) != null) {
			// The old playlist is cleared, then each integer parsed from the attribute is added as
			// a ScaleNote in list order.
			track.getPlaylist().getItems().clear();
			for (Iterator iterator1 = CollectionUtils.parseIntList(parent.getAttribute(TrainingSetBuilder.name("")).getValue()).iterator(); iterator1
					.hasNext();) {
				int value = ((Integer) iterator1.next()).intValue();
				track.getPlaylist().add(new ScaleNote(value));
			}

		}
		((MidiOutput) port.selected.getValue()).importFiles(entries, port, ((StudioSettings) ((MidiOutput) port.selected.getValue()).deviceRef.get()).autoStart, new LoadCompletion(this));
	}

}
