/*
 * Builds the device rack view for one AudioTrack. populate hooks the pane fields to three parts of
 * the track: the instrument slot (activeSlot), the preSlots list shown in the audio effects
 * column, and the postSlots list shown in the midi effects column. Each slot list gets an
 * invalidation listener that rebuilds its column from the list. Adding from an add-button menu or
 * by drag-and-drop therefore only has to change the list or slot, and the view follows. The pane
 * and button fields must be set before populate runs, since it reads every one of them.
 */
package ru.es.SelrorixStudio.fxml.controllers;

import com.selrorix.ui.AppLog;
import com.selrorix.ui.LineStyle;
import com.selrorix.ui.AudioSource;
import com.selrorix.ui.AudioTrack;
import com.selrorix.ui.Bootstrap;
import com.selrorix.ui.ClipKind;
import com.selrorix.ui.DerivedDoubleProperty;
import com.selrorix.ui.DeviceMiniPanelHolder;
import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.DropText;
import com.selrorix.ui.FileTypes;
import com.selrorix.ui.FlagChangeListener;
import com.selrorix.ui.HoverValueBinder;
import com.selrorix.ui.Keys;
import com.selrorix.ui.LogText;
import com.selrorix.ui.MenuBuilder2;
import com.selrorix.ui.NumberHolder;
import com.selrorix.ui.ObservableArrayList;
import com.selrorix.ui.ValueSetter;
import com.selrorix.ui.SharedProperty;
import com.selrorix.ui.StatusText;

import java.io.File;
import java.util.Collection;

import javafx.beans.InvalidationListener;
import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.value.ObservableValue;
import javafx.event.EventHandler;
import javafx.geometry.Side;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.input.DragEvent;
import javafx.scene.input.TransferMode;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;

import javolution.util.FastTable;

import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.ProjectFiles;
import ru.es.SelrorixStudio.Settings;

public final class MediaRackController {
    /**
     * midiEffectsList shows the panes of track.postSlots and midiEffectsExternal is its drop area.
     * audioEffectsList and audioEffectsExternal do the same for track.preSlots, and rackInstrument
     * and instrumentExternal for track.activeSlot.
     */
    public VBox midiEffectsList;
    public Button addMidiEffectBtn;
    public VBox midiEffectsExternal;
    public Button addInstrumentBtn;
    public Button addEffectBtn;
    public VBox audioEffectsExternal;
    public StackPane midiEffectsStackPane;
    public VBox audioEffectsList;
    public VBox instrumentExternal;
    public VBox rackInstrument;
    public StackPane effectsStackPane;

    /**
     * When audioInputsVisible is false, only the bus indicators and the audio effects column are
     * wired, and the instrument and midi sections stay hidden. hoverValueBinder attaches hover
     * text to the rack areas.
     */
    public void populate(final AudioTrack track, final boolean audioInputsVisible, final HoverValueBinder hoverValueBinder) {
        // Unboxing the Boolean throws NullPointerException if selectable holds null. When istmode
        // is true, the instrument area shows the track's tool panel instead of the slot with its
        // add button and drop target.
        final boolean istmode = (Boolean) track.session.selectable.get();

        // The input bus gets its indicator and drop target on the audio effects column, and the
        // output bus on the midi effects column.
        track.inputBus.createIndicator(effectsStackPane,  LineStyle.DEFAULT, false);
        track.inputBus.setupDropTarget(audioEffectsList, new DerivedDoubleProperty(9999));



        track.outputBus.createIndicator(midiEffectsStackPane, LineStyle.DEFAULT, false);
        track.outputBus.setupDropTarget(midiEffectsList, new DerivedDoubleProperty(9999));
        // Setting managed together with visible lets a hidden section take no layout space instead
        // of leaving a blank gap.
        instrumentExternal.setVisible(audioInputsVisible);
        instrumentExternal.setManaged(audioInputsVisible);

        midiEffectsExternal.setVisible(audioInputsVisible);
        midiEffectsExternal.setManaged(audioInputsVisible);

        if(audioInputsVisible) {
            if (istmode) {
                // Clearing first keeps a repeated populate call from stacking a second tool panel.
                rackInstrument.getChildren().clear();
                rackInstrument.getChildren().add(track.toolPanel.createContent());

                addInstrumentBtn.setVisible(false);
                addInstrumentBtn.setManaged(false);
            } else {
                // The menu is built anew on each click, so it lists the devices as they are at
                // that moment.
                addInstrumentBtn.setOnAction((e) -> {
                    final ContextMenu cm = new ContextMenu();
                    cm.getItems().addAll(collectMenuItems(track, ClipKind.INSTRUMENT));
                    cm.show(this.addInstrumentBtn, Side.BOTTOM, 0.0D, 0.0D);
                });

                final SharedProperty<DeviceMiniPanelHolder> instrument = track.activeSlot;

                // The add button is bound rather than set once, so it reappears whenever the slot
                // is cleared back to null and disappears as soon as an instrument is assigned.
                final BooleanBinding instrNull = Bindings.isNull(instrument);
                addInstrumentBtn.visibleProperty().bind(instrNull);
                addInstrumentBtn.managedProperty().bind(instrNull);

                instrument.addListener(new FlagChangeListener<DeviceMiniPanelHolder>(true) {
                    @Override
                    public void changed(ObservableValue<? extends DeviceMiniPanelHolder> observable, DeviceMiniPanelHolder oldValue, DeviceMiniPanelHolder newValue) {
                        // The area is cleared on every change, so at most one instrument pane is
                        // shown. A null new value leaves it empty.
                        rackInstrument.getChildren().clear();
                        if (newValue != null) {
                            rackInstrument.getChildren().add(newValue.getOrCreatePane());
                        }
                    }
                });

                bindInstrumentDropTarget(this.instrumentExternal, track.session.window, track);
            }
            addMidiEffectBtn.setOnAction((e) -> {
                final ContextMenu cm = new ContextMenu();
                cm.getItems().addAll(collectMenuItems(track, ClipKind.MIDI_EFFECT));
                cm.show(addMidiEffectBtn, Side.BOTTOM, 0.0D, 0.0D);
            });

            // The listener ignores its argument and rebuilds the whole column from postSlots in
            // list order, so any add, remove or reorder shows up in one pass.
            InvalidationListener listener = (l) -> {
                this.midiEffectsList.getChildren().clear();

                for (final DeviceMiniPanelHolder ac : (Iterable<DeviceMiniPanelHolder>) track.postSlots) {
                    this.midiEffectsList.getChildren().add(ac.getOrCreatePane());
                }

            };
            track.postSlots.addListener(listener);
            // Called once by hand because the listener reacts only to later changes. Without this
            // call, devices already in postSlots would not appear until the list next changed.
            listener.invalidated(null);

            // This binding replaces the visible and managed values set above, so the midi section
            // follows the shared setting from the Settings instance and no longer follows
            // audioInputsVisible alone.
            this.midiEffectsExternal.visibleProperty().bind(Settings.getInstance().midiEffectsVisible);
            this.midiEffectsExternal.managedProperty().bind(Settings.getInstance().midiEffectsVisible);

            bindMidiDropTarget(this.midiEffectsExternal, track.session.window, track);

            hoverValueBinder.bindHover(this.midiEffectsList,  Keys.text(""), NumberHolder.text(""));
            hoverValueBinder.bindHover(this.rackInstrument,  Keys.text(""), NumberHolder.text(""));

        }

        // The audio effects column is wired whatever audioInputsVisible is.
        addEffectBtn.setOnAction((e) -> {
            final ContextMenu cm = new ContextMenu();
            cm.getItems().addAll(collectMenuItems(track, ClipKind.AUDIO_EFFECT));
            cm.show(this.addEffectBtn, Side.BOTTOM, 0.0D, 0.0D);
        });

        // Same rebuild pattern as the midi column, fed from preSlots into audioEffectsList. It is
        // run once by hand below for the same reason.
        InvalidationListener listener = (l) -> {
            this.audioEffectsList.getChildren().clear();

            for (final DeviceMiniPanelHolder ac : (Iterable<DeviceMiniPanelHolder>) track.preSlots) {
                this.audioEffectsList.getChildren().add(ac.getOrCreatePane());
            }

        };
        track.preSlots.addListener(listener);
        listener.invalidated(null);

        bindAudioDropTarget(this.audioEffectsExternal, track.session.window, track);

        hoverValueBinder.bindHover(this.audioEffectsExternal,  Keys.text(""), NumberHolder.text(""));


    }



    /**
     * Drag-over accepts a drag only when ProjectFiles.findDevice resolves the dragboard to a
     * device of kind AUDIO_EFFECT, and it marks the pane with a dashed border. Drag-exit removes
     * that border. Drop repeats the same check, so a drag of another kind is ignored on drop as
     * well.
     */
    private void bindAudioDropTarget(final Pane externalInsertsAudio, final MainWindow mainWindow, final AudioTrack track) {
        externalInsertsAudio.setOnDragOver(new EventHandler<DragEvent>() {
            @Override
            public void handle(DragEvent event) {
                final DragEvent fDropEvent = event;
                // A new border object is built on every drag-over event. It is applied only if the
                // drag is accepted.
                final Border dashedBorder = new Border(new BorderStroke(Color.GREENYELLOW, BorderStrokeStyle.DASHED, new CornerRadii(10), new BorderWidths(2)));

                final DeviceModel it;
                if ((it = ProjectFiles.findDevice(mainWindow, fDropEvent.getDragboard())) != null &&
                        it.getClipKind() == ClipKind.AUDIO_EFFECT) {

                    fDropEvent.acceptTransferModes(TransferMode.ANY);


                    externalInsertsAudio.setBorder(dashedBorder);
                }
            }
        });


        externalInsertsAudio.setOnDragDropped(new EventHandler<DragEvent>() {
            @Override
            public void handle(DragEvent event) {
                final DragEvent fDropEvent = event;

                System.out.println(Bootstrap.text(""));

                final DeviceModel it;
                if ((it = ProjectFiles.findDevice(mainWindow, fDropEvent.getDragboard())) != null &&
                        it.getClipKind() == ClipKind.AUDIO_EFFECT) {

                    // The device is turned into a slot holder bound to this track before it is
                    // inserted.
                    final DeviceMiniPanelHolder data = ProjectFiles.createBinding(it, track);

                    // Appending fires the preSlots listener set up in populate, which redraws
                    // audioEffectsList. The new pane is therefore already in the column when focus
                    // is requested below.
                    track.preSlots.add(data);

                    data.device.getTrack().updateActivity();
                    data.getOrCreatePane().requestFocus();

                }
            }
        });

        externalInsertsAudio.setOnDragExited(new EventHandler<DragEvent>() {
            @Override
            public void handle(DragEvent event) {
                externalInsertsAudio.setBorder(null);
            }
        });
    }

    /**
     * The returned items are the entries from MenuBuilder2.createMenus followed by those from
     * createTrackMenu. The first group is given the setter cl, which runs when a device is picked.
     * Static, so any caller with a track can reuse it for its own menus.
     */
    public static Collection<? extends MenuItem> collectMenuItems(AudioTrack track, ClipKind kind) {


        final Collection<MenuItem> subItems = new FastTable();

        final ValueSetter cl = new ValueSetter() {
            @Override
            public void set(Object newValue) {

            // The setter expects a DeviceModel and casts to it, so any other value throws
            // ClassCastException.
            final DeviceModel model = (DeviceModel) newValue;
                final DeviceMiniPanelHolder data = track.session.window.deviceFactory.createPanel(model.getIdName(), null, track, kind);


            // If the factory returns no panel, nothing is inserted, and the change counter and log
            // are left untouched.
            if (data == null) {
                return;
            }

            // The clip kind picks the target. AUDIO_EFFECT is appended to preSlots, MIDI_EFFECT to
            // postSlots, and INSTRUMENT replaces whatever activeSlot held. Each target's listener
            // then updates the matching column.
            if (kind == ClipKind.AUDIO_EFFECT) {
                AppLog.logError(LogText.text(""));

                final ObservableArrayList<DeviceMiniPanelHolder> inserts = track.preSlots;

                inserts.add(data);
            } else if (kind == ClipKind.MIDI_EFFECT) {
                final ObservableArrayList<DeviceMiniPanelHolder> inserts = track.postSlots;

                inserts.add(data);
            } else if (kind == ClipKind.INSTRUMENT) {
                track.activeSlot.set(data);
            }

            data.getOrCreatePane().requestFocus();

            data.device.getTrack().updateActivity();

            // Raised once for each device added from the menu.
            track.session.window.undoStack.changeCount++;

            // The message depends on the session mode's enabled flag. Both variants end with the
            // model's getName2.
            if (!track.session.mode.get().enabled) {
                AppLog.logWarning(StatusText.text("") + model.getName2());
            } else {
                AppLog.logWarning(LogText.text("") + model.getName2());
            }
            }
        };

        subItems.addAll(MenuBuilder2.createMenus(track.session.window,  kind, cl));
        subItems.addAll(MenuBuilder2.createTrackMenu(track,  kind));


        return subItems;
    }

    /**
     * Accepts two kinds of drag. One is a file list whose first file FileTypes.isSupported allows.
     * The other is a dragboard that findDevice resolves to an INSTRUMENT device. The file branch
     * is tested first, so a dragboard holding files is never checked as a device.
     */
    private void bindInstrumentDropTarget(final Pane externalInsertInstr, final MainWindow mainWindow, final AudioTrack track) {
        externalInsertInstr.setOnDragOver(new EventHandler<DragEvent>() {
            @Override
            public void handle(DragEvent event) {
                final DragEvent fDropEvent = event;
                final Border dashedBorder = new Border(new BorderStroke(Color.GREENYELLOW, BorderStrokeStyle.DASHED, new CornerRadii(10), new BorderWidths(2)));

                if (fDropEvent.getDragboard().hasFiles()) {
                    // Only the first file is checked. For example, dropping an unsupported file
                    // followed by a supported one is rejected.
                    if (!fDropEvent.getDragboard().getFiles().isEmpty() && FileTypes.isSupported(fDropEvent.getDragboard().getFiles().get(0))) {
                        fDropEvent.acceptTransferModes(TransferMode.ANY);

                        externalInsertInstr.setBorder(dashedBorder);
                    }
                } else {
                    final DeviceModel result = ProjectFiles.findDevice(mainWindow, fDropEvent.getDragboard());
                    if (result != null &&
                            result.getClipKind() == ClipKind.INSTRUMENT) {
                        fDropEvent.acceptTransferModes(TransferMode.ANY);

                        externalInsertInstr.setBorder(dashedBorder);
                    }
                }

            }
        });

        externalInsertInstr.setOnDragExited(new EventHandler<DragEvent>() {
            @Override
            public void handle(DragEvent event) {
                externalInsertInstr.setBorder(null);
            }
        });

        externalInsertInstr.setOnDragDropped(new EventHandler<DragEvent>() {
            @Override
            public void handle(DragEvent event) {
                final DragEvent fDropEvent = event;
                File loadFile;

                System.out.println(DropText.text(""));

                if (fDropEvent.getDragboard().hasFiles()) {
                    if (FileTypes.isSupported(loadFile = fDropEvent.getDragboard().getFiles().get(0))) {
                        // a dropped file is loaded into an audio source, created first if the slot holds something else
                        if (track.activeSlot.get() == null || !(track.activeSlot.get().device instanceof AudioSource)) {
                            track.setActiveSlot(ProjectFiles.createDefaultInstrument(mainWindow, track));
                        }

                        // The change counter is raised before the load, so it is raised even if
                        // loading the file fails.
                        mainWindow.undoStack.changeCount++;

                        ((AudioSource) track.activeSlot.get().device).load(loadFile);
                    }
                } else {
                    final DeviceModel result;

                    if ((result = ProjectFiles.findDevice(track.app, fDropEvent.getDragboard())) != null &&
                            result.getClipKind() == ClipKind.INSTRUMENT) {
                        final DeviceMiniPanelHolder model = ProjectFiles.createBinding(result, track);

                        // A dropped instrument replaces the current one rather than adding to it.
                        // Its device is then read back from activeSlot to update the track's
                        // activity.
                        track.setActiveSlot(model);

                        track.activeSlot.get().device.getTrack().updateActivity();

                        mainWindow.undoStack.changeCount++;
                    }
                }
            }
        });
    }



    /**
     * Same flow as the audio drop target but for MIDI_EFFECT devices, which are appended to
     * postSlots and so to midiEffectsList.
     */
    private void bindMidiDropTarget(Pane externalMidiEffects2, final MainWindow mainWindow, final AudioTrack track) {
        // The handlers below draw and clear the border through this final copy of the pane
        // parameter.
        final Pane externalMidiEffectsFin2 = externalMidiEffects2;
        externalMidiEffects2.setOnDragOver(new EventHandler<DragEvent>() {
            @Override
            public void handle(DragEvent event) {
                final DragEvent fDropEvent = event;
                final Border dashedBorder = new Border(new BorderStroke(Color.GREENYELLOW, BorderStrokeStyle.DASHED, new CornerRadii(10), new BorderWidths(2)));

                final DeviceModel it= ProjectFiles.findDevice(mainWindow, fDropEvent.getDragboard());
                if (it != null &&
                        it.getClipKind() == ClipKind.MIDI_EFFECT) {
                    fDropEvent.acceptTransferModes(TransferMode.ANY);

                    externalMidiEffectsFin2.setBorder(dashedBorder);
                }

            }
        });


        externalMidiEffects2.setOnDragDropped(new EventHandler<DragEvent>() {
            @Override
            public void handle(DragEvent event) {
                final DragEvent fDropEvent = event;



                final DeviceModel result;
                if ((result = ProjectFiles.findDevice(track.app, fDropEvent.getDragboard())) != null &&
                        result.getClipKind() == ClipKind.MIDI_EFFECT) {
                    final DeviceMiniPanelHolder data = ProjectFiles.createBinding(result, track);

                    // Appending fires the postSlots listener from populate, which adds the pane
                    // before focus is requested.
                    track.postSlots.add(data);

                    data.device.getTrack().updateActivity();
                    data.getOrCreatePane().requestFocus();

                }
            }
        });

        // Clearing the border on exit also removes the highlight after a drop or a cancelled drag,
        // since any drag leaving the pane ends here.
        externalMidiEffects2.setOnDragExited(new EventHandler<DragEvent>() {
            @Override
            public void handle(DragEvent event) {
                externalMidiEffectsFin2.setBorder(null);
            }
        });
    }

}
