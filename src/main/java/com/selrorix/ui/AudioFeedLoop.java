/*
 * Drives a note processor with random stereo noise in an endless loop. While the shared enabled
 * flag is off it sleeps 100 ms and checks again. Otherwise each pass fills both channels with
 * random samples, sends a note-on, processes five blocks, sends the matching note-off and
 * processes five more blocks. Every 101 passes it logs the milliseconds since the last log.
 */
package com.selrorix.ui;

import ru.dalravik.Chorus;
import ru.dalravik.TimeContext;

public final class AudioFeedLoop extends RunnableTask {

    public AudioFeedLoop(AudioDemoApp app, float[][] initialBuffers, Chorus sourceLevelNode, TimeContext timeContext) {
        this.gate = app;
        this.buffers = initialBuffers;
        this.sink = sourceLevelNode;
        outBuffer = timeContext;
    }



    @Override
    public void execute() throws Exception {
        // position counts frames in 1024-frame blocks; it starts one block in, and each enabled
        // pass adds eleven blocks: one here and ten across the two processing loops.
        int position = 1024;
        int passes = 0;
        long lastLogTime = System.currentTimeMillis();
        while (true) {


            if (!AudioDemoApp.enabledProperty.get()) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                continue;
            }
            position += 1024;
            // Note and velocity are drawn once per pass and reused for the note-off, so the off
            // event matches the on event.
            int MIDI_NOTE = RandomUtil.nextInt(1, 100);
            int VELOCITY = RandomUtil.nextInt(1, 120);

            // Only the first 1024 samples of channels 0 and 1 are written, so buffers needs at
            // least two channels of that length; all ten processing calls below reuse this same
            // noise.
            for (int i = 0; i < 1024; i++) {
                buffers[0][i] = (float) RandomUtil.nextSample();
                buffers[1][i] = (float) RandomUtil.nextSample();
            }



            // The event is stamped one block past the current position; from a start of 1024,
            // position is 2048 here, so note-on is stamped 3072, and after five blocks position is
            // 7168, so note-off is stamped 8192.
            sink.sendNote(new MidiNoteEvent(MIDI_NOTE, VELOCITY, true, position + 1024));

            for (int i = 0; i < 5; i++) {
                sink.processBuffer(buffers, outBuffer);
                position += 1024;
            }

            sink.sendNote(new MidiNoteEvent(MIDI_NOTE, VELOCITY, false, position + 1024));

            for (int i = 0; i < 5; i++) {
                sink.processBuffer(buffers, outBuffer);
                position += 1024;
            }




            passes++;
            // passes goes back to 0 once it passes 100, so the log runs on every 101st pass.
            if (passes > 100) {
                passes = 0;

                AppLog.logError(app.XorStringCodec.decode("") + (( System.currentTimeMillis() - lastLogTime )));
                lastLogTime = System.currentTimeMillis();
            }
        }

    }

    public final AudioDemoApp gate;
    public final float[][] buffers;
    public final Chorus sink;
    public final TimeContext outBuffer;
}
