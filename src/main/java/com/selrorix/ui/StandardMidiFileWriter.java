package com.selrorix.ui;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.SequenceInputStream;
import java.util.Objects;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.SysexMessage;
import javax.sound.midi.Track;
import javax.sound.midi.spi.MidiFileWriter;

// Writes a Standard MIDI File from a Sequence
// Builds each track as a piped stream, then chains the header chunk and the tracks
public final class StandardMidiFileWriter
		extends MidiFileWriter {

	// Standard MIDI file type constants returned by getMidiFileTypes()
	private final static int FORMAT_TYPE_ZERO      = 0;
	private final static int FORMAT_TYPE_PLAIN     = 1;

	private final static int FORMAT_TYPE_SINGLE    = 1;
	private final static int FORMAT_TYPE_MULTI     = 2;

	private final static int TRACK_META_STATUS     = 5;

	private static final int HEADER_CHUNK_ID   = 0x4D546864;  // "MThd" as int
	private static final int FORMAT_SIZE       = 3;
	private static final int HEADER_LENGTH     = 4;
	private static final int TRACK_CHUNK_ID    = 0x4D54726B;  // "MTrk" as int
	private static final int TRACK_HEADER_LENGTH = 6;

	private static final long VLQ_DATA_MASK = 0x7FL;

	// MIDI file type indices corresponding to FORMAT_TYPE_* constants above
	private static final int[] MIDI_FILE_TYPES = {
		FORMAT_TYPE_ZERO,    // Single track file
		FORMAT_TYPE_PLAIN    // Multiple-tracks file
	};

	private DataOutputStream trackOut;
	private static final int BUFFER_SIZE       = 16384;     // 16 KB buffer for writing

	// Classifies a status byte by how its event is written to the track data:
	// 1 one data byte, 2 two data bytes, 3 SysEx, 4 meta, 5 and 6 skipped
	private int classifyStatus(int status) {
		switch (status & 0xF0) {
			case 0xF0:
				switch (status) {
					case 240: // SysEx
					case 247:
						return 3;
					case 255:
						return 4;
					default:
						return 6;
				}
			case 128:  // Note off/on events
			case 144:
			case 160:  // Polyphonic key pressure
			case 176:  // Control change
			case 224:
				return 2;
			case 192:  // Program change
			case 208:
				return 1;
			default:
				return 5;
		}
	}

	@Override
	public int[] getMidiFileTypes() {

		int[] returnedArray = new int[MIDI_FILE_TYPES.length];

		System.arraycopy(MIDI_FILE_TYPES, 0, returnedArray, 0, MIDI_FILE_TYPES.length);

		return returnedArray;
	}

	@Override
	public int write(Sequence sequence, int fileType, File output)
			throws IOException {

		Objects.requireNonNull(sequence);

		FileOutputStream fos;
		FileOutputStream out = fos = new FileOutputStream(output);
		int writeResult = write(sequence, fileType, fos);
		out.close();

		return writeResult;
	}

	@Override
	public int write(Sequence sequence, int fileType, OutputStream out)
			throws IOException {

		Objects.requireNonNull(out);

		if (!isFileTypeSupported(fileType, sequence)) {
			throw new IllegalArgumentException(FileHelper.text((Object) ""));
		}

		long increment = 0;
		InputStream midi;

		if ((midi = writeSequence(fileType, sequence)) == null) {
			throw new IllegalArgumentException(Listener2.text(""));
		}
		int readLength;
		byte[] trackData = new byte[BUFFER_SIZE];
		while ((readLength = midi.read(trackData)) >= 0) {
			out.write(trackData, 0, readLength);
			increment += readLength;
		}


		return (int) increment;
	}

	@Override
	public int[] getMidiFileTypes(Sequence sequence) {
		if (sequence.getTracks().length == 1) {
			return new int[] { FORMAT_TYPE_ZERO, FORMAT_TYPE_PLAIN };
		}
		return new int[] { FORMAT_TYPE_PLAIN };
	}

	private int writeVariableLength(long nextInt)
			throws IOException {

		int length = 1;
		int i;

		// Skip the leading 7-bit groups that are all zero
		for (i = 63; i > 0; i -= 7) {
			if ((nextInt & (VLQ_DATA_MASK << i)) != 0L) {
				break;
			}
		}

		// Writing each byte of the encoding to the track buffer
		for ( ; i > 0; i -= 7) {
			trackOut.writeByte((int) (0x80L | ((nextInt & (VLQ_DATA_MASK << i)) >> i)));
			length++;
		}

		trackOut.writeByte((int) (nextInt & VLQ_DATA_MASK));

		return length;
	}

	private InputStream writeTrack(Track track, int smpteFormat)
			throws IOException, InvalidMidiDataException {

		int eventLength = 0;
		int eventsCount = track.size();

		// Piped stream for the track chunk header
		PipedOutputStream trackChunkOut = new PipedOutputStream();
		DataOutputStream trackChunkDataOut = new DataOutputStream(trackChunkOut);
		PipedInputStream trackChunkIn = new PipedInputStream(trackChunkOut);

		// Initialize the reusable class members
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		trackOut = new DataOutputStream(baos);

		// Initialize the state variables
		SysexMessage sysexMessage = null;
		MetaMessage metaMessage = null;
		int status;
		int runningStatus = -1;

		// Tick bookkeeping for the delta times
		long unWrittenTicks = 0L;
		long trackLastTick = 0L;
		long deltaTicks = 0L;

		for (int index = 0; index < eventsCount; ++index) {

			MidiEvent midiEvent = track.get(index);
			MidiMessage midiMessage = null;

			trackLastTick = unWrittenTicks;
			unWrittenTicks = midiEvent.getTick();
			deltaTicks = unWrittenTicks - trackLastTick;
			status = midiEvent.getMessage().getStatus();

			// Write the event according to its status class
			switch (classifyStatus(status)) {
                case 1: // Program Change and Channel Pressure messages (single data byte)
                case 2: { // Messages that may use Running Status (two data bytes)
                    midiMessage = (ShortMessage) midiEvent.getMessage();
                    int dataByte1 = ((ShortMessage) midiMessage).getData1();

                    // Attempt to use Running Status
                    eventLength += writeVariableLength(deltaTicks);
                    if (status != runningStatus) {
                        runningStatus = status;
                        ++eventLength;
                        trackOut.writeByte(status);
                    }

                    ++eventLength;
                    trackOut.writeByte(dataByte1);
                    if (classifyStatus(status) != 2)
                        break;
                    int dataByte2 = (((ShortMessage) midiMessage).getData2());
                    ++eventLength;
                    trackOut.writeByte(dataByte2);
                    break;
                }
                case 3: { // SysEx messages
                    sysexMessage = (SysexMessage) midiEvent.getMessage();
                    sysexMessage.getLength();
                    byte[] data = sysexMessage.getMessage();
                    eventLength += writeVariableLength(deltaTicks);
                    runningStatus = status;
                    ++eventLength;
                    trackOut.writeByte(data[0]);
                    eventLength += writeVariableLength(data.length - 1);
					// The status byte is already written, so copy from index 1
                    trackOut.write(data, 1, data.length - 1);
                    eventLength += data.length - 1;
                    break;
                }
                case 4: { // MetaMessages (invalidate Running Status)
                    metaMessage = (MetaMessage) midiEvent.getMessage();
                    metaMessage.getLength();
                    byte[] data = metaMessage.getMessage();
                    eventLength += writeVariableLength(deltaTicks);
                    runningStatus = status;
                    trackOut.write(data, 0, data.length);
                    eventLength += data.length;
                    break;
                }
                case 5:
                case 6: {
                    break;
                }
                default: {
                    throw new InvalidMidiDataException(Listener2.text(""));
                }
            }

		}

		// Write the track chunk header
		trackChunkDataOut.writeInt(TRACK_CHUNK_ID);
		trackChunkDataOut.writeInt(eventLength);
		InputStream trackOutConvertedInputStream =
				new ByteArrayInputStream(baos.toByteArray());
		SequenceInputStream fileStream =
				new SequenceInputStream(trackChunkIn, trackOutConvertedInputStream);

		// Close the writers
		trackChunkDataOut.close();
		trackOut.close();

		return fileStream;
	}

	// Writes every track, then chains the header chunk in front of the track streams
	private InputStream writeSequence(int fileType, Sequence sequence)
			throws IOException {

		Track[] tracks = sequence.getTracks();

		int byteLengthToWrite = 0;
		int intToWrite = 14;

		Track[] tracksToWrite;
		Track track;
		InputStream sequenceStream;

		if (fileType == FORMAT_TYPE_ZERO) {
			if (tracks.length != 1) {
				return null;
			}
			tracksToWrite = tracks;
		} else if (fileType == FORMAT_TYPE_PLAIN) {
			if (tracks.length < 1) {
				return null;
			}
			tracksToWrite = tracks;
		} else {
			if (tracks.length == 1) {
				fileType = FORMAT_TYPE_ZERO;
				tracksToWrite = tracks;
			} else if (tracks.length > 1) {
				fileType = FORMAT_TYPE_PLAIN;

				tracksToWrite = tracks;
			} else {
				return null;
			}
		}

		InputStream[] trackStreams = new InputStream[tracksToWrite.length];
		int streamCount = 0;

		for (int i = 0; i < tracks.length; ++i) {
			track = tracksToWrite[i];
			try {
				trackStreams[streamCount] = writeTrack(track, fileType);
				streamCount++;
			} catch (InvalidMidiDataException e) {
				System.out.println(FileHelper.text((Object) "") + e.getMessage());
			}
		}

		if (streamCount == 1) {
			sequenceStream = trackStreams[0];
		} else if (streamCount > 1) {
			sequenceStream = trackStreams[0];
			for (int i = 1; i < tracks.length; ++i) {
				if (trackStreams[i] != null) {
					sequenceStream =
							new SequenceInputStream(sequenceStream, trackStreams[i]);
				}
			}
		} else {
			throw new IllegalArgumentException(Listener2.text(""));
		}

		// Piped stream for the header chunk
		PipedOutputStream headerOut = new PipedOutputStream();
		DataOutputStream headerChunk = new DataOutputStream(headerOut);
		PipedInputStream headerChunkIn = new PipedInputStream(headerOut);

		// Header chunk id and the length of its data
		headerChunk.writeInt(HEADER_CHUNK_ID);
		headerChunk.writeInt(intToWrite - 8);

		DataOutputStream headerOutputStream;
		headerOutputStream = headerChunk;
		if (fileType == FORMAT_TYPE_ZERO) {
			// Write single track file format to the head chunk
			headerOutputStream.writeShort(0);
		} else {
			// else write multiple track file format
			headerOutputStream.writeShort(1);
		}

		headerOutputStream.writeShort((short) streamCount);

		final float divisionType = sequence.getDivisionType();
		short formatWord;

		if (divisionType == Sequence.PPQ) {
			// Write the pulse per quarter note word
			formatWord = (short) sequence.getResolution();
		} else {
			// else means timing is in SMPTE format, write that
			if (divisionType == Sequence.SMPTE_24) {
				formatWord = (short) (-6144 +
						(sequence.getResolution() & 0xFF));
			} else if (divisionType == Sequence.SMPTE_25) {
				formatWord = (short) (-6400 +
						(sequence.getResolution() & 0xFF));
			} else if (divisionType == Sequence.SMPTE_30DROP) {
				formatWord = (short) (-7424 +
						(sequence.getResolution() & 0xFF));
			} else if (divisionType == Sequence.SMPTE_30) {
				formatWord = (short) (-7680 +
						(sequence.getResolution() & 0xFF));
			} else {
				return null;
			}
		}

		headerOutputStream.writeShort(formatWord);

		// Finishing up the stream
		InputStream midiStream = new SequenceInputStream(headerChunkIn, sequenceStream);
		headerChunk.close();
		byteLengthToWrite += intToWrite;

		return midiStream;
	}

}
