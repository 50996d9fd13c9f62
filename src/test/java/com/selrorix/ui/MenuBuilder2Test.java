/*
 * Builds a studio window from a temporary song file, collects the devices each rack menu offers by
 * firing every item, and plays some of them with a note and an impulse to check that sound comes
 * out. The helpers studio, offered, named, play and energy are public and static so that other
 * tests can reuse the same session and device setup.
 */
package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.WindowRegistry;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javafx.scene.control.Menu;
import javafx.scene.control.MenuItem;

import org.jdom2.Element;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.dalravik.AudioSourceRegistry;
import ru.dalravik.TimeContext;
import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.Settings;

// The rack's Add buttons list the devices of their kind through MenuBuilder2 and build the one picked
public class MenuBuilder2Test {

    /**
     * Each test gets its own directory, so studio always writes a new song file.
     */
    @TempDir
    Path dir;

    // the start's first steps: the device list with the registered devices
    public static MainWindow studio(Path dir) throws Exception {
        // The song file holds only an empty "song" root element and is written through saveXmlGz
        // before the window opens it.
        File project = dir.resolve("song").toFile();
        FileHelper.saveXmlGz(new Element("song"), project);
        // A new registry is set before each window is built, so state from an earlier studio call
        // is not reused.
        WindowRegistry.current = new WindowRegistry();
        return FxThread.call(() -> {
            MainWindow window = new MainWindow(project, false, null);
            window.statusBar = new ru.es.SelrorixStudio.AppPaths();
            window.presets = Settings.getInstance().historyManager;
            window.presets.setApp(window);
            // All five fields point to the same historyManager object, so a device added to
            // window.devices is also visible through presets and the other fields.
            window.library = window.devices = window.deviceFactory = window.registry = window.workspace = window.presets;
            // The constructor is called only for its effect on the window, and the object it
            // creates is discarded.
            new AudioSourceRegistry(window);
            // refresh runs after setApp, so it sees the window it was attached to.
            window.presets.refresh();
            return window;
        });
    }

    // the devices a rack menu offers, picked one after the other
    public static List<DeviceModel> offered(MainWindow window, ClipKind kind) throws Exception {
        return FxThread.call(() -> {
            List<DeviceModel> picked = new ArrayList<>();
            // Each leaf item, when fired, hands its value to the consumer, which records it as a
            // DeviceModel in firing order.
            for (Object item : MenuBuilder2.createMenus(window, kind, value -> picked.add((DeviceModel) value))) {
                pick((MenuItem) item);
            }
            return picked;
        });
    }

    /**
     * Submenus are walked depth first, so nested devices are fired in the order they are listed,
     * and only leaf items are fired.
     */
    private static void pick(MenuItem item) {
        if (item instanceof Menu) {
            for (MenuItem sub : ((Menu) item).getItems()) {
                pick(sub);
            }
        } else {
            item.fire();
        }
    }

    private static List<String> names(List<DeviceModel> models) {
        // Simple class names are compared, so the assertions check device types and not instances.
        return models.stream().map(model -> model.getClass().getSimpleName()).collect(Collectors.toList());
    }

    public static DeviceModel named(List<DeviceModel> models, String name) {
        // findFirst().get() throws if no model has that name, which fails the calling test.
        return models.stream().filter(model -> model.getClass().getSimpleName().equals(name)).findFirst().get();
    }

    // builds the device as the rack does, sends a note and runs one block with an impulse in it
    public static float[][] play(DeviceModel model) throws Exception {
        return FxThread.call(() -> {
            // The device is connected to a NullEntity as its host before it receives the note.
            ViewableModule device = model.connect(new NullEntity());
            device.sendNote(new MidiNoteEvent(60, 100, true, 0L));
            float[][] buffer = new float[2][1024];
            // A single impulse at frame 0 of both channels gives effects something to pass on,
            // while instruments produce sound from the note.
            buffer[0][0] = 1;
            buffer[1][0] = 1;
            // One 1024-frame block is processed at 48000 Hz and 120 BPM, and the processed output
            // is returned.
            return device.process(buffer, new TimeContext(0, 1024, 48000, 120, true, 0, 0, new SettingsHub()));
        });
    }

    /**
     * Sums squared samples over every channel; any nonzero sample makes the result positive, and
     * that is how the tests decide that sound came out.
     */
    public static double energy(float[][] buffer) {
        double sum = 0;
        for (float[] channel : buffer) {
            for (float sample : channel) {
                sum += sample * sample;
            }
        }
        return sum;
    }

    @Test
    void instrumentsMenuOffersTheRegisteredInstrumentsAndTheSynthPlaysTheNote() throws Exception {
        List<DeviceModel> instruments = offered(studio(dir), ClipKind.INSTRUMENT);

        assertTrue(names(instruments).containsAll(List.of("RecordTrackFactory", "EffectFactory", "DrumTrackFactory",
                "PaneTaskSource", "PanelHost", "CatalogDeviceModel")), names(instruments).toString());
        // The device whose class is PaneTaskSource must produce sound from the note 60 sent by
        // play.
        assertTrue(energy(play(named(instruments, "PaneTaskSource"))) > 0);
    }

    // the tool palette's instruments are offered once each
    @Test
    void instrumentsMenuOffersEachInstrumentOfTheToolPaletteOnce() throws Exception {
        // The frequency check catches a device that is listed both by the registry and by the tool
        // palette.
        List<String> names = names(offered(studio(dir), ClipKind.INSTRUMENT));

        assertEquals(1, Collections.frequency(names, "CatalogDeviceModel"), names.toString());
        assertEquals(1, Collections.frequency(names, "FxTaskLauncher"), names.toString());
    }

    @Test
    void audioEffectsMenuOffersTheRegisteredEffectsAndEachPassesSoundOn() throws Exception {
        List<DeviceModel> effects = offered(studio(dir), ClipKind.AUDIO_EFFECT);

        assertTrue(names(effects).containsAll(List.of("PanelTrackFactory", "ScoreTrackFactory", "TextTrackFactory",
                "TempoTrackFactory", "StretchTrackFactoryA", "EffectTrackFactory", "TunerTrackFactory")), names(effects).toString());
        // Some of these names are not in the required list above, but named fails if any of them
        // is missing from the menu.
        for (String name : List.of("PanelTrackFactory", "VoiceTrackFactory", "AudioNodeFactoryWide", "NodeFactoryA",
                "NodeFactoryB", "ViewFactory", "StretchTrackFactory", "ChordTrackFactory", "ScopeTrackFactory",
                "AutomationTrackFactory")) {
            assertTrue(energy(play(named(effects, name))) > 0, name);
        }
    }

    // the devices that pass the track's notes on (RackDevicesTest plays a note through them)
    @Test
    void midiEffectsMenuOffersTheArpeggiator() throws Exception {
        List<DeviceModel> midiEffects = offered(studio(dir), ClipKind.MIDI_EFFECT);

        // equals on the list requires exactly one device and no other entries.
        assertTrue(names(midiEffects).equals(List.of("NoteTrackFactory")), names(midiEffects).toString());
    }

    @Test
    void scannedPlugInsAreOfferedInTheMenuOfTheirKind() throws Exception {
        MainWindow window = studio(dir);
        // as the plug-in scanner enters a synth and an effect
        FileTypeEntry synth = new FileTypeEntry(ClipKind.INSTRUMENT, "synth.dll");
        // Only a FileTypeEntry of kind EFFECT is added, so it must appear in the audio effects
        // menu and must not appear in the MIDI effects menu.
        FileTypeEntry effect = new FileTypeEntry(ClipKind.EFFECT, "delay.dll");
        window.devices.items.add(synth);
        window.devices.items.add(effect);

        assertTrue(offered(window, ClipKind.INSTRUMENT).contains(synth));
        assertTrue(offered(window, ClipKind.AUDIO_EFFECT).contains(effect));
        assertFalse(offered(window, ClipKind.MIDI_EFFECT).contains(effect));
    }
}
