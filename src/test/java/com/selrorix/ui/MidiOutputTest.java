/*
 * Builds a studio window and gives it a device manager, a project model and a stage factory, then
 * adds a MIDI output. The output's port is picked through the device column of the channel
 * settings table, whose list must be the manager's receiving ports. A note is then sent through
 * the output, and the test waits for the test module port to receive it before checking command,
 * channel, note and velocity.
 */
package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import javax.sound.midi.ShortMessage;

import javafx.scene.control.TableColumn;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.es.SelrorixStudio.MainWindow;

// A MIDI output's port is chosen in the settings window among the receiving ports, and a track's notes go out through it
class MidiOutputTest {

    @Test
    void aNoteGoesToThePortChosenInTheSettings(@TempDir Path dir) throws Exception {
        MainWindow window = MenuBuilder2Test.studio(dir);
        MidiOutput output = FxThread.call(() -> {
            // One manager serves as both midiInputs and midiManager, so the settings table offers
            // the ports this manager found.
            window.midiInputs = window.midiManager = new MidiDeviceManager();
            window.projectLoader = new PageListModel(window);
            window.stageFactory = new StageFactory(new Stage(), window.editorDelegate);
            MidiOutput added = new MidiOutput(window, new StudioSettings(window), null);
            window.projectLoader.items.add(added);
            ChannelSettings settings = new ChannelSettings(window, new Stage());
            // Column 2 of the outputs table holds the port picker. Its graphic for row 0 is built
            // directly from the column, without rendering the table.
            TableColumn device = (TableColumn) settings.outputs.getColumns().get(2);
            DeviceListControl ports = (DeviceListControl) ((FactoryTableColumn) device)
                    .buildGraphic(null, added, device.getCellObservableValue(0));
            assertEquals(window.midiManager.inputDevices, ports.getItemList());
            // Writing the picker's property is the step that points the output at the module port.
            ports.property.setValue(TestMidiPorts.MODULE);
            return added;
        });
        // Cleared after setup, so that only the note sent below is inspected.
        TestMidiPorts.MODULE.received.clear();
        output.sendNote(new MidiNoteEvent(60, 100, true), 2);
        // Polls at most 100 times at 20 ms, about two seconds, because the note may arrive after
        // sendNote returns. If nothing arrives, get(0) below fails the test.
        for (int i = 0; i < 100 && TestMidiPorts.MODULE.received.isEmpty(); i++) {
            Thread.sleep(20);
        }
        ShortMessage sent = (ShortMessage) TestMidiPorts.MODULE.received.get(0);
        assertEquals(ShortMessage.NOTE_ON, sent.getCommand());
        assertEquals(2, sent.getChannel());
        assertEquals(60, sent.getData1());
        assertEquals(100, sent.getData2());
    }
}
