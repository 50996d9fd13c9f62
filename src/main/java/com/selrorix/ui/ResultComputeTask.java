/*
 * Sets a track's label to a formatted duration. It uses the chunk list when buffers is non-empty,
 * otherwise the first channel buffer, and otherwise a fixed decoded text.
 */
package com.selrorix.ui;

import java.nio.ByteBuffer;

public final class ResultComputeTask extends RunnableTask {

    public ResultComputeTask(AudioFileTrack audioTrack) {
        this.track = audioTrack;
    }

    @Override
    public void execute() throws Exception {
        if (!track.buffers.isEmpty()) {
            // The size is estimated from the chunk count and the limit of the first chunk's
            // channel 0, so every chunk is taken to be as long as the first.
            long duration = AudioFileTrack.audioEngine.estimateSize(track.buffers.size(), ((ByteBuffer[]) track.buffers.get(0))[0].limit(), (float) track.sampleRate.get());
            track.label.set(DateTimeUtils.formatDateIso(duration));
        } else if ( track.channels != null && track.channels.length != 0 ) {
            // limit() / 4 turns the byte limit into a count of 4-byte samples; a limit of 4000
            // gives 1000.
            long duration = AudioFileTrack.audioEngine.estimateSize(track.channels[0].limit() / 4, (float) track.sampleRate.get());
            track.label.set(DateTimeUtils.formatDateIso(duration));
        } else {
            track.label.set(FileHelper.decode(""));
        }
    }

    public final AudioFileTrack track;
}
