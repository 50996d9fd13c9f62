/*
 * Lazily builds a non-modal utility window and, while it shows, turns key presses into note-on and
 * key releases into note-off on the main window's current sequencer track. A set of held notes
 * makes auto-repeat presses send no extra note-on, and a release sends note-off only for a note
 * that was sent on. Hiding the window sends note-off for every held note.
 */
package com.selrorix.ui;

import java.util.HashSet;
import java.util.Set;

import javafx.scene.Scene;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.BorderPane;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import app.StudioApp;
import ru.es.SelrorixStudio.MainWindow;

// computer keyboard played as a piano: the lower row from Z, the upper row from Q an octave higher
public final class DialogHost {
    /**
     * Key offset 0 plays note 48; offsets add semitones from there.
     */
    public static final int BASE_NOTE = 48;
    public static final int VELOCITY = 100;

    public final MainWindow window;
    public final StyledLabel titleHolder;
    public final String defaultTitle = StudioApp.text("");
    private final Set<Integer> held = new HashSet<>();
    private Stage stage;

    public DialogHost(MainWindow window) {
        this.window = window;
        this.titleHolder = new StyledLabel(new SharedProperty(defaultTitle));
    }

    public Stage getStage() {
        if (stage == null) {
            BorderPane pane = new BorderPane(titleHolder);
            // Owned by the main window's stage but not modal, so the main window stays usable
            // while playing.
            stage = window.stageFactory.createStage(defaultTitle, new Scene(pane), StageStyle.UTILITY, window.stage, false);
            // Releasing on hide stops notes whose keys were still down when the window closed.
            stage.showingProperty().addListener((observable, oldValue, newValue) -> {
                if (!newValue) {
                    releaseAll();
                }
            });
        }
        return stage;
    }

    public static int noteOffset(KeyEvent event) {
        // The key code's ordinal indexes the KeyCodeMap switch table, and the ranges below turn
        // that index into an offset. Index 1 gives 0 (note 48), index 18 gives 12 (note 60), and
        // index 35 gives 28.
        int index = KeyCodeMap.$SwitchMap$javafx$scene$input$KeyCode[event.getCode().ordinal()];
        if (index >= 1 && index <= 17) {
            return index - 1;
        }
        if (index >= 18 && index <= 33) {
            return index - 6;
        }
        // DIGIT0 sounds with RIGHT_PARENTHESIS, P follows
        if (index == 34 || index == 35) {
            return index - 7;
        }
        return -1;
    }

    public void handleKey(KeyEvent event) {
        // Nothing happens until the window exists and shows, and shortcut or Alt combinations are
        // left to other handlers.
        if (stage == null || !stage.isShowing() || event.isShortcutDown() || event.isAltDown()) {
            return;
        }
        int offset = noteOffset(event);
        if (offset < 0) {
            return;
        }
        int note = BASE_NOTE + offset;
        if (event.getEventType() == KeyEvent.KEY_PRESSED) {
            // Set.add returns false for a note already held, so auto-repeat presses send nothing.
            if (held.add(note)) {
                send(note, true);
            }
            // Consumed even when no note is sent, so a mapped key does not reach other handlers.
            event.consume();
        } else if (event.getEventType() == KeyEvent.KEY_RELEASED) {
            if (held.remove(note)) {
                send(note, false);
            }
            event.consume();
        }
    }

    private void releaseAll() {
        // send never changes the held set, so iterating it here is not disturbed, and it is
        // emptied afterwards.
        for (Integer note : held) {
            send(note, false);
        }
        held.clear();
    }

    private void send(int note, boolean pressed) {
        SequencerTrack track = window.getSequencerTrack();
        if (track != null) {
            // Without a current track the event is dropped, yet the set still records the note as
            // held or released. Note-off is sent with velocity 0.
            track.handleNoteEvent(new MidiNoteEvent(note, pressed ? VELOCITY : 0, pressed, -1L));
        }
    }
}
