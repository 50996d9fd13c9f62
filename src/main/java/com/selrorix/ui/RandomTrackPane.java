/*
 * Generates a random set of tracks in one of four styles, on top of the base class's mixer pane.
 * populate clears existing tracks and adds a random number of new ones. Each new track gets an
 * instrument resolved from the studio library and a randomised pitch, and some get a fixed volume
 * or an effect. It can then send a test note. createPane wraps the base pane with a style
 * selector, a generate button and a check box that shows or hides the base pane.
 */
package com.selrorix.ui;

import java.io.File;
import ru.es.jfx.audio.KnobControl;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ChoiceBox;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

public final class RandomTrackPane extends TrackMixer {

    public final ru.es.SelrorixStudio.MainWindow studio;
    public final CommandSet commandSet;
    public final DeviceModel instrumentModel;

    /**
     * Labels for the choice box; the selected index is passed to populate and matches its cases 0
     * to 3.
     */
    public String[] choices = new String[]{
            SlotBank.decode(""),
            TextBank.decode(""),
            SlotBank.decode(""),
            TextBank.decode("")
    };

    public RandomTrackPane(DeviceModel model, Playback playback) {
        super(model, playback);
        // playback must be an AudioTrack; its session context supplies the studio used for device
        // lookup and library access.
        this.studio = ((AudioTrack)playback).session.context;
        this.instrumentModel = studio.devices.findDevice(
                SlotBank.decode(""));

        // The same library that addInstrument resolves sounds from.
        this.commandSet = studio.statusBar.library;
    }

    public void populate(int choise, boolean sendEffects) {

        // For any choice outside 0 to 3, the mixer is left empty after this.
        clearTracks();

        if (choise == 0) {
            // The loop bound is redrawn on every iteration, so the track count comes from
            // successive draws rather than one.
            for (int i = 0; i < RandomUtil.range(2, 3); ++i) {

                ProjectItemView track = addTrack(TextBank.decode("") + i);

                final String[] types = new String[]{
                        SlotBank.decode(""),
                        TextBank.decode(""),
                        SlotBank.decode(""),
                };

                PianoRollEditor drums = addInstrument(track,
                        types[RandomUtil.range(0, types.length - 1)], null);

                track.volumeControl.setValue(0.85f);

                ((ChildContainerNode) drums.pitchKnob).value.set(36f + RandomUtil.range(-4, 4));

                // The value was set directly on the underlying node, so the knob must be told to
                // redraw its position from it. Here the pitch is offset from a base of 36.
                drums.pitchKnob.updatePosition();

            }
        }

        if (choise == 1) {
            for (int i = 0; i < RandomUtil.range(2, 3); ++i) {

                ProjectItemView track = addTrack(TextBank.decode("") + i);

                final String[] types = new String[]{
                        SlotBank.decode(""),
                        TextBank.decode(""),
                        SlotBank.decode(""),
                };

                PianoRollEditor drums = addInstrument(track,
                        types[RandomUtil.range(0, types.length - 1)], null);

                track.volumeControl.setValue(0.85f);

                ((ChildContainerNode) drums.pitchKnob).value.set(36f + RandomUtil.range(-4, 4));

                drums.pitchKnob.updatePosition();

            }


            // An index is drawn from the whole array for each synth track.
            final String[] types = new String[]{
                    TextBank.decode(""),
                    SlotBank.decode(""),
                    TextBank.decode(""),
                    SlotBank.decode(""),
                    TextBank.decode(""),
                    SlotBank.decode(""),
                    TextBank.decode(""),
                    SlotBank.decode(""),
                    TextBank.decode(""),
                    SlotBank.decode(""),
                    TextBank.decode(""),
                    SlotBank.decode(""),
                    TextBank.decode(""),
                    SlotBank.decode(""),
                    TextBank.decode(""),
                    SlotBank.decode(""),
                    TextBank.decode(""),
                    SlotBank.decode(""),
                    TextBank.decode(""),
            };

            for (int i = 0; i < RandomUtil.range(1, 3); ++i) {

                ProjectItemView track = addTrack(SlotBank.decode("") + i);

                PianoRollEditor synth = addInstrument(track,
                        types[RandomUtil.range(0, types.length - 1)],
                        null);

                DeviceMiniPanelHolder eff = createEffect(track,
                        TextBank.decode(""));

                // The effect goes into the track's pre-slots, and its device must implement
                // GainControl for the casts below.
                track.model.preSlots.add(eff);

                ((GainControl) eff.device).setGain(
                        MathUtils.interpolate(500f, 3000f, 1f,
                                (float) RandomUtil.nextDouble(), 2f));
                ((GainControl) eff.device).setGainRange(
                        MathUtils.interpolate(500f, 3000f, 1f,
                                (float) RandomUtil.nextDouble(), 2f),
                        0.25f + RandomUtil.nextFloat() * 0.25f);


                ((ChildContainerNode) synth.pitchKnob).value.set(36f + RandomUtil.range(-4, 4));

                synth.pitchKnob.updatePosition();

                ((ChildContainerNode) synth.filterKnob).value.set(10f + RandomUtil.nextFloat() * 32f);

            }

        }

        if (choise == 2) {
            for (int i = 0; i < RandomUtil.range(3, 4); ++i) {

                ProjectItemView track = addTrack(SlotBank.decode("") + i);

                PianoRollEditor pad = addInstrument(track,
                        TextBank.decode(""),
                        null);

                track.volumeControl.setValue(0.85f);

                ((ChildContainerNode) pad.pitchKnob).value.set(36f + RandomUtil.range(-6, 6));

                pad.pitchKnob.updatePosition();
            }
        }

        if (choise == 3) {
            for (int i = 0; i < RandomUtil.range(3, 4); ++i) {

                ProjectItemView track = addTrack(SlotBank.decode("") + i);

                PianoRollEditor lead = addInstrument(track,
                        TextBank.decode(""),
                        null);

                track.volumeControl.setValue(0.85f);

                ((ChildContainerNode) lead.pitchKnob).value.set(36f + RandomUtil.range(-2, 3));

                lead.pitchKnob.updatePosition();
            }
        }

        if (sendEffects) {

            // Note 60 at velocity 100 is sent at once. SendNoteTask is then scheduled on the
            // shared scheduler with a delay of 400.
            MidiNoteEvent transport = new MidiNoteEvent(60, 100, true);

            handleNote(transport);

            TaskScheduler3.getInstance().schedule(
                    new SendNoteTask(this), 400);

        }

    }

    public void handleNote(MidiNoteEvent event) {
        sendNote(event);
    }

    @Override
    public Pane createPane() {
        BorderPane root = new BorderPane();
        root.setStyle(TextBank.decode(""));
        root.setPadding(new Insets(10,10,10,10));

        // The base mixer pane, placed in the centre and shown only while the check box is
        // selected.
        Pane base = super.createPane();

        VBox vbox = new VBox(5D);
        root.setTop(vbox);

        ChoiceBox<String> choiceBox = new ChoiceBox<>();
        choiceBox.getItems().addAll(choices);
        choiceBox.getSelectionModel().select(0);

        HBox hbox = new HBox(5D, new StyledLabel(SlotBank.decode("")),
                choiceBox);
        hbox.setAlignment(Pos.CENTER_LEFT);
        vbox.getChildren().add(hbox);

        Button btnAutoGen = new Button();
        btnAutoGen.setStyle(TextBank.decode(""));
        btnAutoGen.setText(SlotBank.decode(""));
        btnAutoGen.getStyleClass().add(TextBank.decode(""));
        btnAutoGen.setPrefHeight(50);
        btnAutoGen.setOnMouseClicked(mouseEvent -> {

            // Whether to send the test note is read from the promptOnExit setting at click time.
            populate(choiceBox.getSelectionModel().getSelectedIndex(),
                    ((Boolean) ru.es.SelrorixStudio.Settings.getInstance().promptOnExit.get()).booleanValue());

        });

        vbox.getChildren().add(btnAutoGen);

        CheckBox filter = new CheckBox();
        filter.selectedProperty().addListener(new WindowSizeListener(this, root));
        filter.setText(SlotBank.decode(""));

        vbox.getChildren().add(filter);
        vbox.setStyle(TextBank.decode(""));

        // The box starts unselected, so this fires no change. The bidirectional bindings then copy
        // false into the base pane, hiding it and removing it from layout until the box is ticked.
        filter.setSelected(false);
        base.visibleProperty().bindBidirectional(filter.selectedProperty());
        base.managedProperty().bindBidirectional(filter.selectedProperty());

        root.setCenter(base);

        return root;
    }

    public PianoRollEditor addInstrument(ProjectItemView view,
                                                              String id, String[] kit) {
        // Connects the shared instrument model to the track's model and makes the new holder the
        // active slot before loading. Its device must be a PianoRollEditor.
        DeviceMiniPanelHolder drums = createInstrument(view, instrumentModel);

        view.model.setActiveSlot(drums);

        PianoRollEditor sampler = (PianoRollEditor) drums.device;

        // kit is null in every call from populate.
        sampler.load(this.studio.statusBar.library.resolve(id, kit));

        return sampler;
    }

    public DeviceMiniPanelHolder createEffect(
            ProjectItemView view, String id) {

        return this.studio.devices.createPanel(id,
                null, view.model, ClipKind.DEFAULT);
    }

    public DeviceMiniPanelHolder createInstrument(
            ProjectItemView view, DeviceModel model) {

        return new DeviceMiniPanelHolder(model.connect(view.model), view.model);
    }

    public File randomFile(CommandSet commandSet) {

        List<FileNode> files = new LinkedList<>();

        // Every value in kits must be a collection of FileNode. Flattening them into one list
        // makes the pick over files rather than over kits.
        for (Object kit : commandSet.kits.values()){
            files.addAll((Collection<FileNode>) kit);
        }

        return ((FileNode) RandomUtil.pickOne(files)).file;
    }
}
