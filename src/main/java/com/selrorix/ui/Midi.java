/*
 * MIDI helpers that read a standard MIDI file into SequenceTrack objects of clip regions, write
 * one SequenceTrack back as a file, scan output devices under a time limit, and open or connect
 * devices. Times are rescaled to 192 ticks per beat on load, and files are saved at 192 PPQ.
 * Measure counts are computed as ticks divided by 192, plus one.
 */
package com.selrorix.ui;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;
import javax.sound.midi.Synthesizer;
import javax.sound.midi.Track;

import javolution.util.FastTable;

public final class Midi {

	public static final int MIN_NOTE_INDEX = 47;
	public static final int MAX_NOTE_INDEX = 81;
	
	/**
	 * scanDevices turns each entry into a device once its wait ends, whether the scan finished or
	 * timed out.
	 */
	public static MidiDevice.Info[] outputDevices = new MidiDevice.Info[0];
	
	public static final int MICROSECONDS_PER_BEAT = 500000;
	/**
	 * Polled by scanDevices to learn that scanning has finished; nothing in this class sets it.
	 */
	public static boolean scanned = false;
	public static long scanStartTime = 0l;

	/**
	 * Returns one SequenceTrack per MIDI track, or a single shared track when combineTracks is
	 * true; note-on events create clips, and matching note-off events later give them their
	 * length.
	 */
	public static List loadTracks(File file, boolean combineTracks) throws InvalidMidiDataException, IOException {
		Sequence sequence = new StandardMidiFileReader().getSequence(file);
		AppLog.log(HexParser.decode("") + sequence.getDivisionType());
		AppLog.log(FileExporter.decode("") + sequence.getResolution());
		List tracks = new LinkedList();
		SequenceTrack sequenceTrack = null;
		// For example, a file with a resolution of 96 gets a factor of 2.0, so tick 48 becomes 96.
		double tempoFactor = 192.0F / sequence.getResolution();
		AppLog.log(HexParser.decode("") + sequence.getResolution());
		int scaledSequenceLength = (int) (sequence.getTickLength() * tempoFactor);
		if (combineTracks) {
			sequenceTrack = new SequenceTrack();
			if (sequenceTrack.getMeasureCount() <= 0 || sequenceTrack.getMeasureCount() > 999) {
				sequenceTrack.setMeasureCount(1);
				AppLog.log(FileExporter.decode("") + scaledSequenceLength);
			}
			// For example, 500 rescaled ticks give 500 / 192 + 1 = 3 measures.
			sequenceTrack.setMeasureCount(scaledSequenceLength / 192 + 1);
			tracks.add(sequenceTrack);
		}
		for (Track track : sequence.getTracks()) {
			AppLog.log(HexParser.decode("") + track.ticks());
			AppLog.log(FileExporter.decode("") + track.size());
			// Holds open note-on clips keyed by note number for the current track only, so a
			// note-off closes only a note started in the same track.
			Map thread = new HashMap();
			if (combineTracks == false) {
				sequenceTrack = new SequenceTrack();
				tracks.add(sequenceTrack);
				sequenceTrack.setMeasureCount((int) (track.ticks() * tempoFactor) / 192 + 1);
			}
			for (int i = 0; i < track.size(); i++) {
				MidiEvent event = track.get(i);
				int clipStart = (int) (event.getTick() * tempoFactor);
				MidiMessage message = event.getMessage();
				// A status high nibble of 0x90 is note-on and 0x80 is note-off; all other messages
				// are ignored.
				if ((message.getStatus() & 240) == 0x90 || (message.getStatus() & 240) == 0x80) {
					int controller = message.getStatus() & 15;
					boolean messageType = false;
					if ((message.getStatus() & 240) == 0x90) {
						messageType = true;
					}
					// Data byte 1 is the note number and byte 2 the velocity.
					byte scaleNoteValue = message.getMessage()[1];
					byte velocity = message.getMessage()[2];
					if (messageType) {
						// The clip starts with length 1 until a note-off sets it; a second note-on
						// for the same note replaces the map entry, so the earlier clip keeps
						// length 1.
						ClipRegion clip = sequenceTrack.addEvent(clipStart, velocity, 1, new ScaleNote(scaleNoteValue), false);
						thread.put((int) scaleNoteValue, clip);
					} else {
						ClipRegion clip = (ClipRegion) thread.get((int) scaleNoteValue);
						if (clip != null) {
							// The length is the rescaled note-off tick minus the clip start; a
							// note on at 96 and off at 288 gets length 192.
							int clipEnd = (int) (clipStart - clip.getStartTime());
							clip.setLength(clipEnd);							
							thread.remove((int) scaleNoteValue);
						}
					}
				}
			}
		}
		return tracks;
	}

	/**
	 * A value of -1 from getMaxTransmitters means the device allows any number of transmitters.
	 */
	public static boolean hasUnlimitedTransmitters(MidiDevice device) {
		if(device.getMaxTransmitters() == -1)
			return true;
		else
			return false;
	}

	/**
	 * Writes one SequenceTrack as a MIDI file at 192 PPQ in the first file type the writer
	 * reports.
	 */
	public static void saveTracks(File outFile, SequenceTrack track) throws IOException, InvalidMidiDataException {
		StandardMidiFileWriter writer = new StandardMidiFileWriter();
		boolean chooseFirst = false;
		int chosenFileType = 0;
		// Only the first reported type is kept, and any later ones are just logged; if none is
		// reported, type 0 is used.
		for (int type : writer.getMidiFileTypes()) {
			AppLog.log(HexParser.decode("") + type);
			if (!chooseFirst) {
				chooseFirst = true;
				chosenFileType = type;
			}
		}

		Sequence sequence = new Sequence(Sequence.PPQ, 192);
		Track midiTrack = sequence.createTrack();
		for (Object object : track.getEvents()) {
			ClipRegion clip = (ClipRegion) object;
			// clips outside the track's measures are skipped
			if (clip.getStartTime() < 0 || clip.getStartTime() > track.getMeasureCount() * 192) {
				continue;
			}
			if (!clip.isEnabled()) {

				// Each written clip becomes a note-on at its start tick and a matching note-off at
				// start plus length.
				MidiMessage message = new MidiNoteEvent(clip.range.getValue(), clip.getOffset(), true).toMessage(0, 0);
				midiTrack.add(new MidiEvent(message, clip.getStartTime()));
				message = new MidiNoteEvent(clip.range.getValue(), clip.getOffset(), false).toMessage(0, 0);
				midiTrack.add(new MidiEvent(message, clip.getStartTime() + clip.getLength()));
			}
		}
		EndOfTrackMessage endMessage = new EndOfTrackMessage(null);
		// The end of track goes on the last measure boundary, for example tick 576 for 3 measures.
		midiTrack.add(new MidiEvent(endMessage, track.getMeasureCount() * 192));

		writer.write(sequence, chosenFileType, outFile);
	}

	/**
	 * A value of -1 from getMaxReceivers means the device allows any number of receivers.
	 */
	public static boolean hasUnlimitedReceivers(MidiDevice device) {
		if(device.getMaxReceivers() == -1)
			return true;
		else 
			return false;
	}

	/**
	 * Starts a device-loading thread and polls every 50 ms for up to about five seconds; it then
	 * returns the devices in outputDevices that could be obtained, minus sequencers and
	 * synthesizers; synchronized so only one scan runs at a time.
	 */
	public static synchronized List scanDevices() {
		FastTable result = new FastTable();
		scanStartTime = System.currentTimeMillis();
		Thread scanThread = new Thread(new LoadMidiDevicesTask(), FileExporter.decode(""));
		scanThread.start();
		while (true) {
			if (scanned) {
				break;
			}
			// The deadline is scanStartTime plus 5000 ms; once it passes, an error dialog is
			// queued asynchronously and the wait ends.
			if(scanStartTime + 5 * 1000 >= System.currentTimeMillis()) {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}				
			} else {
				TaskScheduler3.getInstance().executeAsync((Runnable) new ShowErrorDialog());				
				break;
			}
		}
		// The scan thread is interrupted whether it finished or timed out.
		scanThread.interrupt();
		for (MidiDevice.Info deviceInfo : outputDevices) {
				MidiDevice device = getDevice(deviceInfo);
				// getDevice returns null for entries it could not obtain, and those are skipped.
				if(device != null) {
				result.add(device);
				}
		}
		List actualDevices = new FastTable();
		for(Object object : result) {
			MidiDevice device = (MidiDevice) object;
			if(device instanceof Sequencer) 
				continue;
			if(device instanceof Synthesizer)
				continue;
			actualDevices.add(device);
		}
		return actualDevices;
	}

	/**
	 * Throws MidiUnavailableException for a device that is already open, and otherwise opens it
	 * and logs its name.
	 */
	public static void openDevice(MidiDevice device) throws MidiUnavailableException {
		if (device.isOpen()) {
			throw new MidiUnavailableException();
		}
		device.open();
		AppLog.log(HexParser.decode("") + device.getDeviceInfo().getName() + FileExporter.decode(""));
	}

	/**
	 * Returns null instead of throwing when the device is unavailable or the info is not
	 * recognized, and logs the device name in both cases.
	 */
	public static MidiDevice getDevice(MidiDevice.Info info) {
		MidiDevice device = null;
		try {
			device = MidiSystem.getMidiDevice(info);
		} catch (MidiUnavailableException e) {
		    AppLog.log(info.getName() + HexParser.decode(""));
		} catch (IllegalArgumentException e) {
			AppLog.log(info.getName() + FileExporter.decode(""));
		}
		return device;
	}

	/**
	 * Rejects an already open device, sets the receiver on the device's transmitter, then opens it
	 * and logs the outcome either way.
	 */
	public static void connect(MidiDevice device, Receiver receiver) throws MidiUnavailableException {
		if (device.isOpen()) {
			throw new MidiUnavailableException();
		}
		device.getTransmitter().setReceiver(receiver);
		device.open();
		if (device.isOpen()) {
			AppLog.log(HexParser.decode("") + device.getDeviceInfo().getName() + FileExporter.decode(""));
		} else {
			AppLog.log(HexParser.decode("") + device.getDeviceInfo().getName() + FileExporter.decode(""));
		}
	}
}
