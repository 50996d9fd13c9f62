package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Set;

import javax.sound.midi.ShortMessage;

import org.junit.jupiter.api.Test;

import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.PlaybackTest;

// A MIDI router in split mode sends each key to the zone that starts highest at or below it; a zone toggles the
// toolbar's steps, the key's distance from the zone's start being the step
class ChannelRouterTest {

    // the steps held after the keys are sent to a split router over zones starting at the given keys, on a session
    // with one track built as InitStep builds it
    Set<Integer> heldSteps(int[] zones, ShortMessage... keys) throws Exception {
        MainWindow window = PlaybackTest.session();
        return FxThread.call(() -> {
            ToolbarModel toolbar = new ToolbarModel(window);
            ChannelRouter router = new ChannelRouter(window, "keys");
            for (int zone : zones) {
                ChannelTarget target = new ChannelTarget(toolbar, zone, false);
                target.enabled.set(List.of(toolbar.auxTool));
                router.channels.add(target);
            }
            router.mode.set(true);
            for (ShortMessage key : keys) {
                router.send(key, -1);
            }
            return toolbar.itemSet;
        });
    }

    static ShortMessage key(int command, int note, int velocity) throws Exception {
        return new ShortMessage(command, 0, note, velocity);
    }

    @Test
    void aKeyGoesToTheHighestZoneBelowItWhateverOrderTheZonesAreIn() throws Exception {
        assertEquals(Set.of(12), heldSteps(new int[] {60, 36}, key(ShortMessage.NOTE_ON, 72, 100)));
        assertEquals(Set.of(12), heldSteps(new int[] {60, 36}, key(ShortMessage.NOTE_ON, 48, 100)));
    }

    // the zones as the MIDI input's router has them: a key below the upper zone stays in the lower one however hard
    // it is struck, and its release lets go of the step it held
    @Test
    void aKeyIsRoutedByItsPitchNotByHowHardItIsStruck() throws Exception {
        assertEquals(Set.of(4), heldSteps(new int[] {36, 60}, key(ShortMessage.NOTE_ON, 40, 100)));
        assertEquals(Set.of(), heldSteps(new int[] {36, 60}, key(ShortMessage.NOTE_ON, 40, 100), key(ShortMessage.NOTE_OFF, 40, 0)));
        // learning where the first zone starts takes the key pressed
        ChannelRouter router = new ChannelRouter(null, "keys");
        router.channels.add(new ChannelTarget(new ToolbarModel(null), 36, false));
        router.primaryPending.set(true);
        router.send(key(ShortMessage.NOTE_ON, 48, 100), -1);
        assertEquals(48, router.channels.get(0).threshold.get());
    }
}
