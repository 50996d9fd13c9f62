/*
 * Connects audio devices to a TrackController. createDevices stores a NativeEngine in the input
 * slot and, off the primary platform, a JPortAudioDevice in the output slot. configure reads those
 * slots, so createDevices must run before it. It registers a DevicePlayer for the output (when one
 * is set) and for the input, indexes every player by file name, and gives each player a canvas.
 */
package ru.dalravik;

import com.jsyn.devices.jportaudio.JPortAudioDevice;
import com.selrorix.ui.AudioPlayer;
import com.selrorix.ui.DevicePlayer;
import com.selrorix.ui.ItemPickerView;
import com.selrorix.ui.NativeEngine;
import com.selrorix.ui.PlatformDetector;
import com.selrorix.ui.TextValue;
import com.selrorix.ui.TrackController;

public final class AudioEngineSetup {

    public static void configure(TrackController controller) {
        // Only off the primary platform is an AsioDriverProvider added; createDevices uses the
        // same test to decide whether to store an output device.
        if (!PlatformDetector.isPrimaryPlatform()) {
            controller.devices.add(new AsioDriverProvider());
        }

        System.out.println(ItemPickerView.text(""));
        // A player for the output is registered only when the output slot is non-null; otherwise
        // audioOutput keeps its previous value.
        if (com.jsyn.devices.AJ.anyValidIdentifierName().K.anyValidIdentifierName != null) {
            controller.audioOutput = com.jsyn.devices.AJ.anyValidIdentifierName().K.anyValidIdentifierName;
            controller.players.put(TextValue.of(""), new DevicePlayer(controller.audioOutput));
        }

        System.out.println(ItemPickerView.text(""));
        controller.audioInput = com.jsyn.devices.AJ.anyValidIdentifierName().anyValidIdentifierName.anyValidIdentifierName;
        controller.players.put(TextValue.of(""), new DevicePlayer(controller.audioInput));

        // Indexing runs after both puts so that playersByKey covers every registered player;
        // players that share a file name overwrite earlier entries.
        for (AudioPlayer player : controller.players.values())
            controller.playersByKey.put(player.getFileName(), player);
        for (AudioPlayer player : controller.players.values())
            player.setCanvas(controller.createCanvas(player));
    }

    public static void createDevices() {
        com.jsyn.devices.AJ.anyValidIdentifierName().anyValidIdentifierName.anyValidIdentifierName = new NativeEngine();
        if (!PlatformDetector.isPrimaryPlatform())
            com.jsyn.devices.AJ.anyValidIdentifierName().K.anyValidIdentifierName = new JPortAudioDevice();
    }

}
