/*
 * Paces canvas calls on a daemon thread. connect records the block size and target channels and
 * marks the output PREPARED, setPosition sets the sample rate, setCanvas sets the canvas, and play
 * then starts the loop. The loop runs only while the thread field holds its own thread, so pause,
 * release, reset and a second play stop it by clearing or replacing that field.
 */
package com.selrorix.ui;

import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.locks.LockSupport;

import com.jsyn.devices.AudioDeviceManager;

import ru.dalravik.AudioChannel;

// Stand-in for a device of the JSyn layer as a player: no sound card is opened. Like a device, once played it
// calls the canvas once per block (block size / sample rate) on a thread of its own with the channels it was
// connected with; its two inputs give silence and what the engine writes to its two outputs is discarded
// (only the last block is kept).
public final class DevicePlayer implements AudioPlayer {
    public final AudioDeviceManager device;
    public AudioOutput state = AudioOutput.LOADED;
    public double sampleRate;
    public int bufferSize;
    public Canvas2 canvas;
    public final ObservableArrayList channels = new ObservableArrayList();
    public final Channel[] inputs = {new Channel(true, 1), new Channel(true, 2)};
    public final Channel[] outputs = {new Channel(false, 1), new Channel(false, 2)};
    /**
     * Volatile so the loop sees pause's write; the field doubles as the stop signal.
     */
    private volatile Thread thread;

    public DevicePlayer(AudioDeviceManager device) {
        this.device = device;
    }

    @Override
    public void play() {
        // The old loop exits at its next check because the field no longer holds its thread.
        pause();
        this.thread = new Thread(this::run, getFileName());
        this.thread.setDaemon(true);
        this.thread.start();
    }

    private void run() {
        // Block period in nanoseconds, truncated; 512 frames at 48000 Hz gives 10666666 ns, about
        // 10.7 ms.
        long period = (long) (this.bufferSize * 1.0E9 / this.sampleRate);
        // Deadlines advance from a fixed start rather than from the current time, so time spent in
        // copy does not add drift. A late block gives a negative wait, and parkNanos then returns
        // at once.
        long next = System.nanoTime();
        // frame counts samples: each pass covers frame to frame + bufferSize, such as 0 to 512,
        // then 512 to 1024.
        for (long frame = 0; this.thread == Thread.currentThread(); frame += this.bufferSize) {
            this.canvas.copy(frame, frame + this.bufferSize, this.channels);
            next += period;
            LockSupport.parkNanos(next - System.nanoTime());
        }
    }

    /**
     * The value passed as a position is stored as the sample rate, and getPosition returns that
     * same field.
     */
    @Override
    public void setPosition(double val) {
        this.sampleRate = val;
    }

    @Override
    public int getChannelCount() {
        return this.outputs.length;
    }

    @Override
    public boolean isPlaying() {
        // True from play until the field is cleared, even before the loop's first block.
        return this.thread != null;
    }

    @Override
    public double getPosition() {
        return this.sampleRate;
    }

    @Override
    public void pause() {
        this.thread = null;
    }

    @Override
    public boolean canSeek(double val) {
        return true;
    }

    @Override
    public String getFileName() {
        return this.device.getClass().getSimpleName();
    }

    @Override
    public AudioChannel getTrack(int val) {
        // Valid indices are 0 and 1; any other throws ArrayIndexOutOfBoundsException.
        return this.inputs[val];
    }

    @Override
    public void release() {
        pause();
    }

    @Override
    public AudioOutput getOutput() {
        return this.state;
    }

    @Override
    public AudioChannel getChannel(int val) {
        return this.outputs[val];
    }

    @Override
    public void connect(Set targets, int colored) {
        // The second argument is taken as the block size in frames, and the targets replace the
        // previous channel list.
        this.bufferSize = colored;
        this.channels.clear();
        this.channels.addAll(targets);
        this.state = AudioOutput.PREPARED;
    }

    @Override
    public void reset() {
        pause();
        this.state = AudioOutput.LOADED;
    }

    @Override
    public int getLength() {
        return this.bufferSize;
    }

    @Override
    public int getSampleRate() {
        // The cast truncates, so 44100.9 reads as 44100.
        return (int) this.sampleRate;
    }

    @Override
    public void setCanvas(Canvas2 val) {
        this.canvas = val;
    }

    public static final class Channel implements AudioChannel {
        public final boolean input;
        public final String name;
        public float[] last;

        Channel(boolean input, int number) {
            this.input = input;
            // The name is the channel number as text, "1" or "2".
            this.name = String.valueOf(number);
        }

        @Override
        public void read(float[] buffer) {
            // Zeros the caller's whole buffer, whatever its length.
            Arrays.fill(buffer, 0f);
        }

        @Override
        public void write(float[] buffer) {
            // Cloned so that later reuse of the caller's buffer cannot change the kept block.
            this.last = buffer.clone();
        }

        @Override
        public String getChannelName() {
            return this.name;
        }

        @Override
        public boolean allowAddToFloatsHolder() {
            return true;
        }

        @Override
        public boolean isInput() {
            return this.input;
        }
    }
}
