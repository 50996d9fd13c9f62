package com.selrorix.ui;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiFileFormat;
import javax.sound.midi.Sequence;
import javax.sound.midi.spi.MidiFileReader;
import javax.sound.sampled.AudioSystem;

public final class StandardMidiFileReader extends MidiFileReader
{
    /**
     * Private buffer size: 1 kByte
     */
    private static final int BUFFER_SIZE = 1024;

    // "MThd", the chunk id that starts a MIDI file header
    private static final int HEADER_MAGIC = 0x4d546864;

    public StandardMidiFileReader() {
    }

    /**
     * Reads the MIDI file format from the File.
     *
     * @param  file the File to read from
     * @return MidiFileFormat containing information about the MIDI file format
     * @throws InvalidMidiDataException if the File does not contain valid MIDI
     *         file data recognised by the system.
     * @throws IOException if an I/O exception occurs.
     */
    @Override
    public MidiFileFormat getMidiFileFormat(File file)
            throws InvalidMidiDataException, IOException {

        InputStream inputStream = new FileInputStream(file);
        InputStream bufferedStream = new BufferedInputStream(inputStream, BUFFER_SIZE);
        MidiFileFormat midiFileFormat=null;

        long fileLength;

        // first try to determine file length by asking the file
        if ((fileLength = file.length()) > Integer.MAX_VALUE) {
            // if the file is too long, indicate that
            // the length is unknown (-1)

            fileLength = -1;
        }

        try {
            midiFileFormat = getMidiFileFormat(bufferedStream, (int) fileLength, null);
        } finally {
            bufferedStream.close();
        }

        return midiFileFormat;
    }


    /**
     * Reads the MIDI file format from the URL.
     *
     * @param  url the URL to read from
     * @return MidiFileFormat containing information about the MIDI file format
     * @throws InvalidMidiDataException if the URL does not point to valid MIDI
     *         file data recognised by the system.
     * @throws IOException if an I/O exception occurs.
     */
    @Override
    public MidiFileFormat getMidiFileFormat(URL url)
            throws InvalidMidiDataException, IOException {

        InputStream urlStream = url.openStream();
        InputStream bufferedStream = new BufferedInputStream(urlStream, BUFFER_SIZE);
        MidiFileFormat midiFileFormat=null;

        try {

            midiFileFormat = getMidiFileFormat(bufferedStream);

        } finally {

            bufferedStream.close();
        }

        return midiFileFormat;
    }


    /**
     * Reads the MIDI file format from the InputStream.
     *
     * @param  stream the InputStream to read from
     * @return MidiFileFormat containing information about the MIDI file format
     * @throws InvalidMidiDataException if the InputStream does not point to
     *         valid MIDI file data recognised by the system.
     * @throws IOException if an I/O exception occurs.
     */
    @Override
    public MidiFileFormat getMidiFileFormat(InputStream stream)
            throws InvalidMidiDataException, IOException {

        return getMidiFileFormat(stream, AudioSystem.NOT_SPECIFIED, null);
    }

    /**
     * Reads the MIDI file format from the InputStream, given that the
     * stream contained a valid MIDI stream.
     *
     * @param  stream the InputStream to read from
     * @param  fileLength the length in bytes of the file, or AudioSystem.NOT_SPECIFIED
     * @param mfr the track reader to prepare, or null to only read the header
     * @return MidiFileFormat containing information about the MIDI file format
     * @throws InvalidMidiDataException if the InputStream does not point to
     *         valid MIDI file data recognised by the system.
     * @throws IOException if an I/O exception occurs.
     */
    private MidiFileFormat getMidiFileFormat(final InputStream stream, int fileLength,
                                             MidiFileReader2 mfr)
            throws InvalidMidiDataException, IOException {

        float divisionType;
        int resolution;
        int type;

        DataInputStream dataInputStream = stream instanceof DataInputStream ? (DataInputStream)stream : new DataInputStream(stream);

        if (mfr == null)
            dataInputStream.mark(16);
        else
            mfr.input = dataInputStream;
        try
        {
            // remaining length of header
            int remainingHeaderLength;

            if (dataInputStream.readInt() != HEADER_MAGIC) {
                throw new InvalidMidiDataException(SampleRingBuffer.decode(""));
            }

            // next four bytes is header size

            // read header size (32 bits)
            remainingHeaderLength = dataInputStream.readInt() - 6;

            // read type (16 bits)
            type = dataInputStream.readShort();

            // read number of tracks (16 bits)
            int numTracks = dataInputStream.readShort();

            // read the divisionType and resolution (tempo) information (16 bits)
            int temp =dataInputStream.readShort();

            if (temp > 0) {

                // then we have PPQ
                divisionType = Sequence.PPQ;

                // Pulses Per Quarter Note (PPQ). Resolution
                // is ticks per beat
                resolution = temp;
            } else {

                // then we have SMPTE
                switch(-1 * (temp >> 8)) {

                    case 24:
                        divisionType = Sequence.SMPTE_24;
                        break;

                    case 25:
                        divisionType = Sequence.SMPTE_25;
                        break;

                    case 29:
                        divisionType = Sequence.SMPTE_30DROP;
                        break;

                    case 30:
                        divisionType = Sequence.SMPTE_30;
                        break;
                    default:
                        throw new InvalidMidiDataException(PerfBench.decode("")
                                + (-1 * (temp >> 8)));
                }
                resolution = (((temp) & 0xFF) );
            }

            if(mfr != null) {
                dataInputStream.skip(remainingHeaderLength);
                mfr.resolution=numTracks;
            }
        }
        finally {
            if(mfr == null)
                dataInputStream.reset();
        }
        return new MidiFileFormat(type, divisionType, resolution, fileLength,
                AudioSystem.NOT_SPECIFIED);
    }


    /**
     * Obtains a MIDI sequence from the File provided.
     *
     * @param  file the File to read from
     * @return the Sequence read from the file
     * @throws InvalidMidiDataException if the File does not point to valid MIDI
     *         file data recognised by the system.
     * @throws IOException if an I/O exception occurs.
     */
    @Override
    public Sequence getSequence(File file)
            throws InvalidMidiDataException, IOException {

        InputStream inputStream = new FileInputStream(file);
        InputStream bufferedStream = new BufferedInputStream(inputStream, BUFFER_SIZE);
        Sequence midiInputStream=null;

        try {
            midiInputStream = getSequence(bufferedStream);
        } finally {

            bufferedStream.close();
        }

        return midiInputStream;
    }


    /**
     * Obtains a MIDI sequence from the URL provided.
     *
     * @param  url the URL to read from
     * @return the Sequence read from the URL
     * @throws InvalidMidiDataException if the URL does not point to valid MIDI
     *         file data recognised by the system.
     * @throws IOException if an I/O exception occurs.
     */
    @Override
    public Sequence getSequence(URL url)
            throws InvalidMidiDataException, IOException {

        InputStream urlStream = url.openStream();
        InputStream bufferedStream = new BufferedInputStream(urlStream, BUFFER_SIZE);
        Sequence  midiInputStream=null;

        try {
            midiInputStream = getSequence(bufferedStream);
        } finally {
            bufferedStream.close();
        }

        return midiInputStream;
    }


    /**
     * Obtains a MIDI sequence from the InputStream provided.
     *
     * @param  stream the InputStream to read from
     * @return the Sequence containing MIDI file data
     * @throws InvalidMidiDataException if the InputStream does not point to
     *         valid MIDI file data recognised by the system.
     * @throws IOException if an I/O exception occurs.
     */
    @Override
    public Sequence getSequence(InputStream stream)
            throws InvalidMidiDataException, IOException {


        MidiFileReader2 mfr = new MidiFileReader2();

        MidiFileFormat dataFormat = getMidiFileFormat(stream,
                AudioSystem.NOT_SPECIFIED, mfr);

        int tracks = dataFormat.getType();
        if ((tracks != 0) && (tracks != 1)) {
            throw new InvalidMidiDataException(
                    SampleRingBuffer.decode("") + dataFormat.getType());
        }
        Sequence seq = new Sequence(dataFormat.getDivisionType(), dataFormat.getResolution());
        int numtracks = 0;
        while (numtracks < mfr.resolution && mfr.seekTrack()) {
            numtracks++;
            mfr.readTrack(seq.createTrack());
        }
        return seq;
    }

}
