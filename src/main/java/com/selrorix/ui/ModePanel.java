/*
 * Track mixer panel that rebuilds a two-track setup on demand. createPane stacks a mode selector,
 * a build button and a checkbox that shows or hides the inherited track pane; clicking the button
 * calls setMode with the chosen PanelMode and the autoPreview setting. setMode clears all tracks,
 * fills the first track through populate according to the mode and the second through
 * randomizeSetup with randomized device settings, then, if preview is requested, sends a note and
 * schedules a follow-up task after a delay of 400. The studio window, command set and device model
 * are resolved once in the constructor and shared by these steps.
 */
package com.selrorix.ui;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ChoiceBox;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.Settings;

public final class ModePanel extends TrackMixer {

    public final MainWindow studio;
    public final CommandSet library;
    public final DeviceModel device;

    public DeviceMiniPanelHolder createHolder(ProjectItemView a, DeviceModel a2) {
        // Wraps the device obtained by connecting the shared device model to the track's model.
        return new DeviceMiniPanelHolder(a2.connect(a.model), a.model);
    }

    public DeviceMiniPanelHolder createHolder(ProjectItemView a, String a2) {
        // Asks the studio's device factory for a panel by name, with a null second argument and
        // the default clip kind.
        return studio.deviceFactory.createPanel(a2, null, a.model, ClipKind.DEFAULT);
    }

    private void randomizeSetup(ProjectItemView a) {
        // Scales a random float by 0.3 and adds 0.3, so a random 0.5 gives a volume of 0.45.
        a.volumeControl.setValue(RandomUtil.nextFloat() * 0.3f + 0.3f);

        DeviceMiniPanelHolder lDev = createHolder(a, device);
        a.model.setActiveSlot(lDev);
        // The device built from the shared device model must be a PianoRollEditor, or this cast
        // throws ClassCastException.
        final PianoRollEditor lEditor = (PianoRollEditor)lDev.device;
        WaveTableInterpolator.applyPreset(lEditor, library, Genome.text(""), UiText.text(""), Genome.text(""),
                UiText.text(""), Genome.text(""), UiText.text(""),
                Genome.text(""), UiText.text(""), Genome.text(""));

        ((ChildContainerNode)lEditor.filterKnob).value.set(10+RandomUtil.nextFloat() * 32);
        ((ChildContainerNode)lEditor.lfoRateKnob).value.set(12+RandomUtil.nextFloat() * 16);
        ((ParamControl)lEditor.playbackModeControl).value.set(0f);
        ((ChildContainerNode)lEditor.pitchKnob).value.set(36f + RandomUtil.nextInRange(-6, 2));
        // Called after the pitch value is set, so it works with the new pitch.
        lEditor.pitchKnob.updatePosition();

        DeviceMiniPanelHolder lSecondHolder = createHolder(a, UiText.text(""));
        // The second holder is added to preSlots instead of becoming the active slot, and its
        // device must be a GainControl for the cast below.
        a.model.preSlots.add(lSecondHolder);
        ((GainControl)lSecondHolder.device).setGain(MathUtils.inversePowerFloat(500, 3000, 1, (float) RandomUtil.nextInt(), 2));
    }

    public void setMode(PanelMode a, boolean a1) {
        // Clearing first makes repeated clicks replace the setup instead of adding more tracks.
        clearTracks();

        final ProjectItemView lFirstTrack = addTrack(Genome.text(""));
        populate(lFirstTrack, a);

        final ProjectItemView lSecondTrack = addTrack(UiText.text(""));
        randomizeSetup(lSecondTrack);

        if (a1) {
            // Note 60 at velocity 100 is sent only when preview is requested, and the RequestTask
            // follows after the delay of 400.
            sendNote(new MidiNoteEvent(60, 100, true));
            TaskScheduler.getInstance().scheduleDelayed(new RequestTask(this), 400);
        }
    }

    private void populate(ProjectItemView a, PanelMode a2) {
        // The first track's volume is 0.8 in every mode.
        a.volumeControl.setValue(0.8f);
        // FIRST_MATCH and FILTERED share the device setup and differ only in which file list the
        // random pick draws from; a mode other than these and RANDOM leaves the track with only
        // its volume set.
        if (a2 == PanelMode.FIRST_MATCH || a2 == PanelMode.FILTERED) {
            final DeviceMiniPanelHolder lDev = createHolder(a, device);
            a.model.setActiveSlot(lDev);
            if (a2 == PanelMode.FIRST_MATCH) {
                ((PianoRollEditor)lDev.device).load(((FileNode) RandomUtil.pickOne((List<FileNode>) library.files.get(new File(library.root, Genome.text(""))))).file);
            } else {
                final List<FileNode> lItems = (List<FileNode>) library.files.get(new File(library.root, UiText.text("")));
                final List<FileNode> lReduced = new LinkedList<FileNode>();
                // Keeps the nodes whose text contains either fragment, in their original order.
                for (FileNode c : lItems) {
                    if (c.text.contains(Genome.text("")) || c.text.contains(UiText.text(""))) {
                        lReduced.add(c);
                    }
                }
                ((PianoRollEditor)lDev.device).load(((FileNode) RandomUtil.pickOne(lReduced)).file);
            }
        } else if (a2 == PanelMode.RANDOM) {
            // RANDOM uses a device created by name rather than the shared device model.
            DeviceMiniPanelHolder lSampler = createHolder(a, Genome.text(""));
            a.model.setActiveSlot(lSampler);
            PianoRollEditor lSamplerDevice = (PianoRollEditor) lSampler.device;

            // The label lets a matching file end both loops at once; if nothing matches, load is
            // never called, yet the parameters below are still set.
            outer:
            for (File c : (Set<File>) studio.statusBar.files.files.keySet()) {
                if (c.toString().contains(UiText.text(""))) {
                    for (FileNode d : (ObservableList<FileNode>) studio.statusBar.files.files.get(c)) {
                        if (d.text.equals(Genome.text(""))) {
                            lSamplerDevice.load(d.file);
                            break outer;
                        }
                    }
                    // only the first matching folder is searched
                    break;
                }
            }
            ((ChildContainerNode)lSamplerDevice.filterResonanceParam).value.set((float)RandomUtil.nextInRange(30, 80));
            ((ParamControl)lSamplerDevice.findControl(ParamIds.FIRST_PARAM.id)).value.set((float) (64 + RandomUtil.nextInRange(-34, -24)));
            ((ParamControl)lSamplerDevice.findControl(ParamIds.SECOND_PARAM.id)).value.set((float) (64 + RandomUtil.nextInRange(23, 45)));
            ((ParamControl)lSamplerDevice.findControl(ParamIds.Lfo2Rate.id)).value.set((float) RandomUtil.nextInRange(106, 121));
        }
    }

    public ModePanel(DeviceModel a, final Playback a2) {
        super(a, a2);

        // The playback must be an AudioTrack; the window of its session becomes the studio.
        studio = ((AudioTrack) a2).session.window;
        device = studio.deviceFactory.findDevice(UiText.text(""));
        library = studio.statusBar.library;
    }

    @Override
    public Pane createPane() {
        final BorderPane lRoot = new BorderPane();
        lRoot.setStyle(Genome.text(""));

        lRoot.setPadding(new Insets(10, 10, 10, 10));
        // The inherited pane holds the tracks that the checkbox shows or hides.
        final Pane lTracks = super.createPane();

        final VBox lLayout = new VBox(5);
        lRoot.setTop(lLayout);
        final ChoiceBox lSelector = new ChoiceBox();
        lSelector.getItems().addAll(PanelMode.values());
        // Index 1 preselects the second PanelMode constant.
        lSelector.getSelectionModel().select(1);
        final HBox lSelectorRow = new HBox(5,
                new StyledLabel(UiText.text("")), lSelector);
        lSelectorRow.setAlignment(Pos.CENTER_LEFT);

        lLayout.getChildren().add(lSelectorRow);

        final Button lButton = new Button();
        lButton.setStyle(Genome.text(""));
        lButton.setText(UiText.text(""));
        lButton.getStyleClass().add(Genome.text(""));
        lButton.setPrefHeight(50);
        // The mode and the autoPreview setting are read at click time, so changes made after the
        // pane is built take effect.
        lButton.setOnMouseClicked(a -> setMode((PanelMode)lSelector.getValue(), (Boolean) Settings.getInstance().autoPreview.get()));
        lLayout.getChildren().add(lButton);

        final CheckBox lShowTracksBtn = new CheckBox();
        // The listener is added before setSelected(false); since a new CheckBox starts unselected,
        // that call fires no change.
        lShowTracksBtn.selectedProperty().addListener(new WindowResizeListener(this, lRoot));
        lShowTracksBtn.setText(UiText.text(""));
        lLayout.setStyle(Genome.text(""));
        lLayout.getChildren().add(lShowTracksBtn);
        lShowTracksBtn.setSelected(false);

        // Binding both visible and managed hides the tracks and also frees their layout space;
        // bindBidirectional first copies the checkbox's false value, so the tracks start hidden.
        lTracks.visibleProperty().bindBidirectional(lShowTracksBtn.selectedProperty());
        lTracks.managedProperty().bindBidirectional(lShowTracksBtn.selectedProperty());

        lRoot.setCenter(lTracks);
        return lRoot;
    }

}
