/*
 * Routes the session's first track to a stereo pair of the paused device player's inputs. It then
 * builds a RenderJob whose input map holds only the first channel of that pair, and expects the
 * step index to equal the node count. The job is built while the engine's lock is held, with a
 * pass number one past the engine's counter.
 */
package ru.dalravik;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.selrorix.ui.ArrayMap;
import com.selrorix.ui.AudioTrack;
import com.selrorix.ui.ChannelItem;
import com.selrorix.ui.DevicePlayer;
import com.selrorix.ui.FxThread;

import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.PlaybackTest;

@Timeout(60)
class RenderJobTest {

    // a track routed to a stereo input whose right channel the block does not carry is rendered without input
    @Test
    void aTrackRoutedToAStereoInputMissingFromTheBlockIsRenderedWithoutInput() throws Exception {
        MainWindow window = PlaybackTest.session();
        PlaybackEngine engine = window.engine;
        DevicePlayer device = (DevicePlayer) window.trackController.activeProperty.get();
        device.pause();
        AudioTrack track = window.getSequencerTrack().grid;
        FxThread.run(() -> track.presenter.modeProperty.set(new ChannelItem(device.inputs[0], device.inputs[1])));
        ArrayMap inputs = new BufferArrayFactory(engine, 2);
        // Only inputs[0] gets a buffer; inputs[1] is absent from the map, which is the case under
        // test.
        inputs.put(device.inputs[0], new float[window.trackController.blockSize()]);
        TimeContext time = new TimeContext(0L, window.trackController.blockSize(), 44100f, 120f, true, 0L, 0,
                window.trackController.renderer);

        // Holding the engine's monitor keeps any other code synchronized on the engine from
        // running while the job is built.
        synchronized (engine) {
            RenderJob job = new RenderJob(engine, engine.passCounter + 1, inputs, window.trackController.channels,
                    engine.passCounter, 0L, false, time);
            assertEquals(job.nodes.size(), job.stepIndex);
        }
    }
}
