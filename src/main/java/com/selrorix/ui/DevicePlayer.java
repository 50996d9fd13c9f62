package com.selrorix.ui;

import java.util.Set;

import com.jsyn.devices.AudioDeviceManager;

import ru.dalravik.AudioChannel;

// A device of the JSyn layer as a player. The device opens no stream here, so the player has no channels
// and never starts.
public final class DevicePlayer implements AudioPlayer {
    public final AudioDeviceManager device;
    public AudioOutput state = AudioOutput.LOADED;
    public double sampleRate;
    public int bufferSize;
    public FluidCanvas canvas;

    public DevicePlayer(AudioDeviceManager device) {
        this.device = device;
    }

    @Override
    public void play() {
    }

    @Override
    public void setPosition(double val) {
        this.sampleRate = val;
    }

    @Override
    public int getChannelCount() {
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public double getPosition() {
        return this.sampleRate;
    }

    @Override
    public void pause() {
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
        throw new IndexOutOfBoundsException(val);
    }

    @Override
    public void release() {
        this.canvas = null;
    }

    @Override
    public AudioOutput getOutput() {
        return this.state;
    }

    @Override
    public AudioChannel getChannel(int val) {
        throw new IndexOutOfBoundsException(val);
    }

    @Override
    public void connect(Set targets, int colored) {
        this.bufferSize = colored;
        this.state = AudioOutput.PREPARED;
    }

    @Override
    public void reset() {
        this.state = AudioOutput.LOADED;
    }

    @Override
    public int getLength() {
        return this.bufferSize;
    }

    @Override
    public int getSampleRate() {
        return (int) this.sampleRate;
    }

    @Override
    public void setCanvas(FluidCanvas val) {
        this.canvas = val;
    }
}
