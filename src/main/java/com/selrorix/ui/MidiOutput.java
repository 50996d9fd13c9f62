/*
 * Turns sequencer commands and notes into MIDI messages and queues them for the device in
 * midiDeviceProp, dropping them when no device is set. It also forwards commands to the receiver
 * whose depth matches the bank, and refreshes the grids of tracks that use this output. It can
 * import files behind a reusable progress dialog. Settings live in bound properties and child
 * items that readXml and createElement persist.
 */
package com.selrorix.ui;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Scene;
import javafx.scene.control.ProgressBar;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.ShortMessage;

import javolution.util.FastTable;

import org.jdom2.Element;

import ru.es.SelrorixStudio.MainWindow;
import com.selrorix.ui.RandomUtil;
import ru.telledor.binding.ParameterProperty;
import ru.telledor.binding.XmlBinder;

public final class MidiOutput extends XmlBinder implements IntSetter {
	public final MidiDeviceBase mainPort;
	public static String defaultTitle = "";
	public static String defaultLabel = "";

	public MainWindow app;
	/**
	 * A single worker with an unbounded queue sends messages one at a time in the order they were
	 * queued, off the caller's thread.
	 */
	private ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 5L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
			new NamedThreadFactory(Bounds2.text(""), 5, false));

	public CollectingMidiReceiver loader, bridge;
	public final MidiDeviceBase midiDeviceProp;
	public ObservableList<Painter2> receivers = FXCollections.observableList(new FastTable<>());

	public ProgressBar progressBar;
	public Stage progressStage;
	public StyledLabel progressLabel;

	public ParameterProperty titleProp = new ParameterProperty(this, FileDownloader.text(""), defaultTitle);
	public ParameterProperty deviceName = new ParameterProperty(this, Bounds2.text(""), "");

	public SharedProperty<StudioSettings> deviceRef = new SharedProperty<>();
	public ParameterProperty<Boolean> filterActiveSensing = new ParameterProperty<>(this, false, FileDownloader.text(""));

	public void onNote(MidiNoteEvent event, int type) {
	}

	@Override
	public void set(int channel) {
		// Only grids whose tool panel has this output selected and whose depth equals channel are
		// refreshed, and always on the FX thread.
		for (SequencerTrack viewBase : app.currentPanel.tracks) {
			if (viewBase.grid.toolPanel.selected.getValue() == this && viewBase.grid.toolPanel.getDepth() == channel) {
				Platform.runLater(() -> {
					SequencerTrack model = viewBase;
					model.grid.refresh();
				});
			}
		}
	}

	@Override
	public String getTagName() {
		return FileDownloader.text("");
	}

	/**
	 * The model's index is ORed into the status byte's low four bits, so it must be 0–15. The
	 * command is stored on the model even if encoding fails. Types other than 0 to 3 send nothing.
	 */
	public void sendCommand(MidiCommand command, Indexed model) {
		int ch = model.getIndex();
		model.setCommand(command);

		switch (command.getType()) {
		case 0:
		case 1: {
			int rawCommand;
			// Example: type 0 on channel 2 gives status 176 | 2 = 178, followed by value2 and the
			// data value as the two data bytes.
			if (command.getType() == 0) {
				// control change
				rawCommand = 176;
			} else {
				// polyphonic key pressure
				rawCommand = 160;
			}
			try {
				send(new ShortMessage((byte) (rawCommand | ch), (byte) command.getValue2(), (byte) command.getDataValue()));
			} catch (Exception e) {
				AppLog.logError(Bounds2.text(""));
				e.printStackTrace();
			}
			break;
		}

		case 2: {
			send(command.toBytes(ch));
			break;
		}

		case 3: {
			int value = command.getDataValue();
			// Pitch bend carries 14 bits, so values outside 0..16383 are logged and not sent.
			// Example: 8192 → low byte 0, high byte 64.
			if (value < 0 || value > 16383) {
				AppLog.logError(Bounds2.text(""));
			} else {
				try {
					// pitch bend: low 7 bits first, then high 7 bits
					byte status = (byte) (0xe0 | ch);
					send(new ShortMessage(status, (byte) (value % 128), (byte) (value / 128)));
				} catch (Exception e) {
					AppLog.logError(FileDownloader.text(""));
					e.printStackTrace();
				}
			}
			break;
		}

		default: {
			break;
		}
		}
	}

	public void onCommand(MidiCommand command, int port) {
	}

	/**
	 * Only the first receiver whose depth equals the command's bank index gets it. Later matches
	 * are skipped.
	 */
	public void dispatch(MidiCommand item, boolean skipRecord, boolean skipEcho, boolean forceSave) {
		for (Painter2 target : receivers) {
			if (target.getDepth() == item.getBankIndex()) {
				target.paint(item, skipRecord, skipEcho, forceSave);
				break;
			}
		}
	}

	@Override
	public boolean isDebug() {
		return false;
	}

	public MidiOutput(MainWindow app, StudioSettings device, Element xml) {
		// loader and bridge refer to the same collecting receiver, which the main input port
		// feeds.
		bridge = loader = new CollectingMidiReceiver(this);
		addChild(loader);
		{
			this.mainPort = new MidiDeviceItem(this, null, Bounds2.text(""), loader);
			addChild(this.mainPort);
			this.mainPort.addListener(new MidiDeviceChangeLogger(this));
		}
		{
			this.midiDeviceProp = new MidiDeviceEntry2(this, null, FileDownloader.text(""), null);
			addChild(this.midiDeviceProp);
		}

		this.app = app;

		deviceName.set(device.title.getValue());
		deviceRef.set(device);
		// The random suffix keeps titles from different outputs of the same device apart.
		titleProp.set(device.name + RandomUtil.nextInt());

		// readXml runs last, once the child items and properties it can fill exist.
		if (xml != null) {
			readXml(xml);
		}
	}

	public boolean matches(MidiCommand midiCommand) {
		StudioSettings device = deviceRef.get();
		return device.readInto(this, midiCommand);
	}

	@Override
	public Element createElement(String name) {
		Element xml = super.createElement(name);
		if (deviceRef.get() != null) {
			xml.setAttribute(AttributeNames.DEVICE, "" + deviceRef.get().name);
		}
		return xml;
	}

	/**
	 * Synchronized so concurrent imports cannot build the dialog twice. The dialog is created on
	 * first use and then reused. An empty list hides the dialog and reports success straight away.
	 * Otherwise MidiImportTask runs on the IO executor and reports through listener.
	 */
	public synchronized void importFiles(List assets, Indexed item, boolean signalNoteOn, StatusListener listener) {
		if (progressStage == null) {
			VBox content = new VBox(5);
			content.setStyle(Bounds2.text(""));

			progressLabel = new StyledLabel(FileDownloader.text(""));
			content.getChildren().add(progressLabel);

			progressBar = new ProgressBar();
			progressBar.setPrefWidth(300);
			progressBar.setPrefHeight(30);
			progressBar.setProgress(0);

			content.getChildren().add(progressBar);

			progressStage = app.dialogs.createStage(Bounds2.text(""), new Scene(content), StageStyle.UTILITY, app.dialogHost.getStage(), true);
		}
		Platform.runLater(new ShowProgressTask(this, assets));

		if (!assets.isEmpty()) {
			TaskScheduler3.getInstance().executeIo(new MidiImportTask(this, assets, signalNoteOn, item, listener));
		} else {
			progressStage.hide();
			listener.onStatus(true, FileDownloader.text(""));
		}
	}

	public void sendNote(MidiNoteEvent event, int type) {
		MidiDevice device = midiDeviceProp.get();
		if (device != null) {
			try {
				send(event.toMessage(0, type));
			} catch (InvalidMidiDataException e) {
				e.printStackTrace();
			}
		}
	}

	public void send(byte[] data) {
		// two-byte system status messages are dropped unless enabled
		if (!filterActiveSensing.get() && data.length == 2
				&& (data[0] == -14 || data[0] == -8 || data[0] == -6 || data[0] == -4)) {
			return;
		}

		try {
			MidiDevice device = midiDeviceProp.get();
			if (device == null) {
				return;
			}
			send(new RawMidiMessage(data));
		} catch (Exception e) {
			AppLog.logError(Bounds2.text(""));
			e.printStackTrace();
		}
	}

	/**
	 * The device is checked again here because it can change between queuing and sending.
	 * MidiSendTask does the actual send on the executor thread.
	 */
	private void send(MidiMessage msg) {
		MidiDevice device = midiDeviceProp.get();
		if (device != null) {
			executor.execute(new MidiSendTask(this, msg));
		}
	}
}
