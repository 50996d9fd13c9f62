package com.selrorix.ui;

/**
 * Envelope that stores incoming samples on the host engine while it is enabled and running.
 */
public final class GuardedArrayWriter extends VoiceEnvelope2 {

    public final Voice voice;

    public GuardedArrayWriter(Voice voice, ChildContainerNode node1, ChildContainerNode node2, ChildContainerNode node3,
                               ParamControl param1, ParamControl param2, ParamControl param3) {
        super(node1, node2, node3, param1, param2, param3);
        this.voice = voice;
    }

    @Override
    public void fillTable(float[] samples) {
        // Only write to buffer if synth is enabled and running
        if (((PolySynthEngine) voice.host).enabled && voice.host.transport.started.get()) {
            ((PolySynthEngine) voice.host).bufferScratch = samples;
        }
    }
}
