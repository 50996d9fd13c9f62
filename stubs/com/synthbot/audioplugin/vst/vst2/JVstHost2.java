// Stand-in for JVstHost's plug-in host (not served by a registry): no native plug-in can be loaded here,
// so the factories throw the load exception, as the library does when a plug-in is missing.
package com.synthbot.audioplugin.vst.vst2;

import com.synthbot.audioplugin.vst.JVstLoadException;

import java.io.File;
import java.io.FileNotFoundException;

import javax.sound.midi.MidiEvent;

public abstract class JVstHost2 {
    public static JVstHost2 newInstance(File file) throws FileNotFoundException, JVstLoadException {
        return newInstance(file, 44100.0F, 1024);
    }

    public static JVstHost2 newInstance(File file, float sampleRate, int blockSize)
            throws FileNotFoundException, JVstLoadException {
        if (!file.exists()) {
            throw new FileNotFoundException(file.toString());
        }
        // Here an existing file still always ends in JVstLoadException. The real JVstHost loads
        // the plug-in and returns a working host.
        throw new JVstLoadException("no native plug-in host to load " + file);
    }

    public abstract boolean isSynth();

    public abstract void turnOffAndUnloadPlugin();

    public abstract void turnOff();

    public abstract void turnOn();

    public abstract boolean isTurnedOn();

    public abstract String getEffectName();

    public abstract void addListener(AB listener);

    public abstract int numInputs();

    public abstract int numOutputs();

    public abstract int numParameters();

    public abstract String getParameterName(int index);

    public abstract float getParameter(int index);

    public abstract void setParameter(int index, float value);

    public abstract boolean acceptsChunks();

    public abstract byte[] getChunk();

    public abstract void setChunk(byte[] chunk);

    public abstract void setBlockSize(int blockSize);

    public abstract void setSampleRate(float sampleRate);

    public abstract void queueMidiEvent(MidiEvent event);

    public abstract void setTransport(long position, double frameRate, long transportPosition, long projectPosition,
            long sampleOffset, double nanoTime, double bars, boolean playing, boolean loopActive);

    public abstract void processReplacing(float[][] inputs, float[][] outputs, int blockSize);

    public abstract void processReplacing(double[][] inputs, double[][] outputs, int blockSize);

    public abstract void openEditor(String frameTitle);

    public abstract void closeEditor();

    public abstract boolean isEditorOpen();
}
