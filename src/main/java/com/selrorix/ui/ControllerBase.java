/*
 * Holds the audio engine's settings and opens one player at a time. A change to the sample rate or
 * block size properties updates the renderer's buffer size and the slow-pass threshold. render
 * looks up a player by name, fills the input and output channel lists, connects and starts the
 * player, and records it as active. refresh stops and releases the player and empties the lists.
 * validate calls refresh, then render with the same name, so the new settings take effect.
 */
package com.selrorix.ui;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javafx.beans.InvalidationListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import javolution.util.FastMap;
import javolution.util.FastTable;

import com.jsyn.devices.AudioDeviceManager;

import ru.telledor.binding.XmlBinder;

public abstract class ControllerBase extends XmlBinder {
    public DeviceInfo info;
    public final FxTaskQueue taskQueue;
    public final List devices = new FastTable();
    public AudioDeviceManager audioOutput;
    public AudioDeviceManager audioInput;
    public final Map<String, AudioPlayer> players = new FastMap<>();
    /**
     * Searched before the sound banks in devices.
     */
    public final Map<String, AudioPlayer> playersByKey = new FastMap<>();
    public final SharedProperty activeProperty = new SharedProperty(null);
    public final ObservableList channels = FXCollections.observableArrayList();
    public final ObservableList inputChannels = FXCollections.observableArrayList();
    public final ObservableList outputChannels = FXCollections.observableArrayList();
    /**
     * Sample rate as a Float, 44100 by default.
     */
    public final SharedProperty primaryProperty = new SharedProperty(Float.valueOf(44100.0F));
    public final SharedProperty blockSizeProperty = new SharedProperty(Integer.valueOf(1024));
    public final SharedProperty latency = new SharedProperty(Integer.valueOf(1));
    public final SharedProperty paused = new SharedProperty(Boolean.FALSE);
    /**
     * Derived in updateTiming. At 1024 and 44100 it is 1024*1e9/44100, truncated to 23219954 ns.
     */
    public final SharedProperty slowPassNanos = new SharedProperty(Long.valueOf(0L));
    public final SharedProperty underruns = new SharedProperty(Integer.valueOf(0));
    public final SettingsHub renderer = new SettingsHub();
    public final ReadyGate gate = new ReadyGate(this);
    public Thread runner;
    public String lastError;

    public ControllerBase(DeviceInfo info, FxTaskQueue taskQueue) {
        this.info = info;
        this.taskQueue = taskQueue;
        InvalidationListener timing = observable -> updateTiming();
        this.primaryProperty.addListener(timing);
        this.blockSizeProperty.addListener(timing);
        // Called once directly so the derived values hold from the start.
        updateTiming();
    }

    // The block length in nanoseconds is the time one pass may take before it counts as slow.
    private void updateTiming() {
        this.renderer.bufferSizeProperty.set(Integer.valueOf(blockSize()));
        this.slowPassNanos.set(Long.valueOf((long) (blockSize() * 1.0E9 / getSampleRate())));
    }

    public float getSampleRate() {
        return ((Float) this.primaryProperty.get()).floatValue();
    }

    public float rate() {
        return getSampleRate();
    }

    public int blockSize() {
        return ((Integer) this.blockSizeProperty.get()).intValue();
    }

    public boolean isRunning() {
        // Running means an active player is set.
        return this.activeProperty.get() != null;
    }

    private AudioPlayer findPlayer(String name) {
        AudioPlayer player = this.playersByKey.get(name);
        if (player != null) {
            return player;
        }
        // Each entry in devices is cast to SoundBank, and the first bank that lists the name wins.
        // An unknown name throws, and render catches this and returns it as the error.
        for (SoundBank bank : (List<SoundBank>) this.devices) {
            if (bank.getPlayers().contains(name)) {
                return bank.getPlayer(name);
            }
        }
        throw new IllegalArgumentException(name);
    }

    // Opens the named device with the current sample rate and block size; returns the error, or null when it runs.
    // A device that is open must be closed first (refresh).
    public synchronized String render(String name) {
        try {
            AudioPlayer player = findPlayer(name);
            if (player.canSeek(getSampleRate())) {
                player.setPosition(getSampleRate());
            }
            // For each channel index, the player's track goes to the inputs and its channel to the
            // outputs. channels then gets all inputs followed by all outputs.
            for (int i = 0; i < player.getChannelCount(); i++) {
                this.inputChannels.add(player.getTrack(i));
                this.outputChannels.add(player.getChannel(i));
            }
            this.channels.addAll(this.inputChannels);
            this.channels.addAll(this.outputChannels);
            // Gets a HashSet copy, so duplicates collapse and list order is not kept.
            player.connect(new HashSet(this.channels), blockSize());
            player.play();
            // The player becomes active only after play returns. On an exception, the active
            // player is unchanged and lastError holds the exception text.
            this.activeProperty.set(player);
            this.lastError = null;
        } catch (Exception e) {
            e.printStackTrace();
            this.lastError = e.toString();
        }
        return this.lastError;
    }

    // Stops and releases the open device.
    public synchronized void refresh() {
        AudioPlayer player = (AudioPlayer) this.activeProperty.get();
        if (player != null) {
            // Pause, reset, then release, before the player is dropped as active.
            player.pause();
            player.reset();
            player.release();
            this.activeProperty.set(null);
        }
        this.channels.clear();
        this.inputChannels.clear();
        this.outputChannels.clear();
        this.runner = null;
    }

    // Reopens the open device so that a changed sample rate or block size takes effect.
    public void validate() {
        AudioPlayer player = (AudioPlayer) this.activeProperty.get();
        if (player != null) {
            refresh();
            // Reopens by the player's file name, which must be a name findPlayer can find.
            // Otherwise render returns the error and no player is active.
            render(player.getFileName());
        }
    }
}
