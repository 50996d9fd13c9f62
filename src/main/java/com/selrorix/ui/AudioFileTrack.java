/*
 * Keeps one audio file's sample channels for display, reading and writing them through a codec
 * shared by all instances. open fills channels, sampleRate and frameCount from decoded settings.
 * When nothing is decoded and a document is given, it instead parks the track and document in the
 * provider's lookup and pending maps and returns false. Waveform refreshes run as updateTask,
 * keyed by this track on the TaskScheduler3 singleton.
 */
package com.selrorix.ui;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

import javafx.beans.property.SimpleDoubleProperty;

/**
 * Audio-file-backed track that loads sample data into display buffers.
 */
public final class AudioFileTrack extends SpectrumAnalyzer2 {

    /**
     * A waveform refresh is scheduled whether or not autoPlay makes the constructor read the file.
     */
    public AudioFileTrack(MapProvider provider, File file, Document2 project, boolean autoPlay) {
        this.file = file;
        if (autoPlay) {
            open(provider, file, project);
        }
        updateWaveform();
    }

    public File file;
    public static Encoder audioEngine = new ru.dalravik.AudioFileCodec(() -> {
        try {
            return new BitRotator();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    });
    public SharedProperty name = new SharedProperty("");
    public SharedProperty label = new SharedProperty(TrainingSetBuilder.decode(""));
    public SharedProperty<Integer> frameCount = new SharedProperty<>(0);
    public SimpleDoubleProperty sampleRate = new SimpleDoubleProperty(44100.0);
    public DeferredObservable tracker = new DeferredObservable();
    public RunnableTask updateTask = new ResultComputeTask(this);

    public void updateWaveform() {
        TaskScheduler3 scheduler = TaskScheduler3.getInstance();
        scheduler.addKeyedHandler(this, updateTask);
    }

    @Override
    public void buildCacheMaps() {
        super.buildCacheMaps();
        // tracker listeners fire only after the superclass has rebuilt its maps.
        tracker.fire();
    }

    public void refresh() {
        buildCacheMaps();
    }

    public void loadFile() throws IOException {
        audioEngine.encode(channels, (float)sampleRate.get(), 32, file);
        TaskScheduler3 scheduler = TaskScheduler3.getInstance();
        scheduler.executeAsync(() -> name.set(file.getName()));
    }

    public boolean open(MapProvider host, File file, Document2 document) {
        EqualizerSettings result;
        // With a null document, a failed read reaches the plain return false below without
        // touching the host.
        if ((result = audioEngine.readSettings(document != null ? document.getDeviceInfo() : null, file)) == null && document != null) {
            host.getLookup().put(this, file);
            // Several documents can wait on one track: the first creates a one-element list, and
            // later ones are appended to it.
            if (host.getPendingMap().containsKey(this)) {
                ((List) host.getPendingMap().get(this)).add(document);
            } else {
                host.getPendingMap().put(this, CollectionUtils.arrayToList(new Document2[]{document}));
            }
            return false;
        }
        if (result == null) {
            return false;
        }
        // With an empty band array the channels stay as they were, yet the file and name are still
        // replaced and true is returned.
        if (result.bands.length != 0) {
            super.channels = result.bands;
            sampleRate.set(result.gain.doubleValue());
            // Bands hold 4-byte floats, so a limit of 4096 bytes gives 1024 frames; only the first
            // band is measured.
            frameCount.set(result.bands[0].limit() / 4);
            this.updateWaveform();
            tracker.run();
        }
        this.file = file;
        this.name.set(this.file.getName());
        return true;
    }

    public void addSamples(float[][] rawData) {
        if (rawData.length == 0) {
            return;
        }
        int channels = rawData.length;
        // Every row must be at least as long as the first, because the first row sizes every
        // channel buffer.
        int length = rawData[0].length;
        ByteBuffer[] samples = new ByteBuffer[channels];
        for (int ch = 0; ch < samples.length; ++ch) {
            samples[ch] = ByteBuffer.allocateDirect(length * 4);
            for (int i = 0; i < length; ++i) {
                samples[ch].putFloat(rawData[ch][i]);
            }
        }
        super.buffers.add(samples);
    }
}
