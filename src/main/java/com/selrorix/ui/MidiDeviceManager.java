/*
 * Keeps two observable lists of MIDI devices, outputs and inputs, filled by scanning the system.
 * The constructor creates the lists before the first refresh, because refresh writes into them.
 * closeAll walks both lists to detach and close each device.
 */
package com.selrorix.ui;

import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import javax.sound.midi.MidiDevice;

import javolution.util.FastTable;

import ru.es.SelrorixStudio.fxml.controllers.IndexController;

public final class MidiDeviceManager {

	 public ObservableList outputDevices;
	 public ObservableList inputDevices;
	
	

	public MidiDeviceManager() {
		super();
		outputDevices = FXCollections.observableArrayList();
		inputDevices = FXCollections.observableArrayList();
		refresh();
	}


	public void refresh() {
		AppLog.log(IndexController.text(""));
		List<MidiDevice> devices;
		devices=Midi.scanDevices();
		
		List<MidiDevice> outputs = new FastTable<MidiDevice>();
		List<MidiDevice> inputs = new FastTable<MidiDevice>();

		// The transmitter test runs first, so a device passing both tests is listed only as an
		// output. A device passing neither is not listed and so is never closed by closeAll.
		for (MidiDevice dev : devices) {
			if (Midi.hasUnlimitedTransmitters(dev)) {
				outputs.add(dev);
			} else if (Midi.hasUnlimitedReceivers(dev)) {
				inputs.add(dev);
			}
		}

		// The fields are never reassigned; the existing observable lists are passed in to take the
		// new contents.
		CollectionUtils.syncContents(outputDevices, outputs);
		CollectionUtils.syncContents(inputDevices, inputs);
		
	}




	public void closeAll() {

		for (MidiDevice device : (Iterable<MidiDevice>) outputDevices) {
			// Each clear has its own try block, so a failure clearing receivers still lets
			// transmitters be cleared and the device closed.
			try {
				device.getReceivers().clear();
			} catch (Exception e) {
				AppLog.log(IndexController.text(""));
			}
			try {
				device.getTransmitters().clear();
			} catch (Exception e) {
				AppLog.log(TextUtils.text(""));
			}
			device.close();
		}
		for (MidiDevice device : (Iterable<MidiDevice>) inputDevices) {
			try {
				device.getReceivers().clear();
			} catch (Exception e) {
				AppLog.log(IndexController.text(""));
			}
			try {
				device.getTransmitters().clear();
			} catch (Exception e) {
				AppLog.log(TextUtils.text(""));
			}
			device.close();
		}
	}

	

	
	

}
