/*
 * Works in two passes over the browser's pending files: the first matches each pending entry
 * against the found list by file name, logs an error for each miss and moves each hit into a local
 * map; the second reopens the documents kept under each matched key and logs the matched path.
 */
package com.selrorix.ui;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javolution.util.FastMap;

// Opens the documents of each missing sample again from the file found under the same name;
// a sample that was not found stays pending.
public final class ScanTask2 extends RunnableTask {
	public final SampleBrowser browser;
	public final List found;
	public final LogWindow logWindow;

	public ScanTask2(SampleBrowser browser, List found, LogWindow logWindow) {
		this.browser = browser;
		this.found = found;
		this.logWindow = logWindow;
	}

	@Override
	public void execute() throws Exception {
		Map matches = new FastMap();
		Iterator iterator = browser.pendingFiles.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			File missing = (File) entry.getValue();
			File match = null;
			// Only the name is compared, case-sensitively, so the first found file with that name
			// wins whatever folder it lies in.
			for (Object file : found) {
				if (((File) file).getName().equals(missing.getName())) {
					match = (File) file;
					break;
				}
			}
			if (match == null) {
				logWindow.addEntry(DragHandler6.text("") + missing.getName(), ButtonTypes.ERROR);
			} else {
				matches.put(entry.getKey(), match);
				// Removing through the iterator is what lets the map shrink during the loop
				// without a ConcurrentModificationException.
				iterator.remove();
			}
		}

		for (Object value : matches.entrySet()) {
			Map.Entry entry = (Map.Entry) value;
			File match = (File) entry.getValue();
			// The documents are taken out of instances, so a later scan cannot open them again; a
			// key with no documents still gets the info entry.
			List documents = (List) browser.instances.remove(entry.getKey());
			if (documents != null) {
				for (Object document : documents) {
					((Document2) document).open(match);
				}
			}
			logWindow.addEntry(DragHandler6.text("") + match.getAbsolutePath(), ButtonTypes.INFO);
		}
	}
}
