/*
 * Reads export settings from form fields and writes generated notes into sequencer tracks. In
 * per-item mode, each qualifying track's store gets its own NoteMutator.addNotes call. Otherwise,
 * notes are generated once into a temporary sequence and its events are scattered across the
 * qualifying tracks at random. Which tracks qualify depends on the host's multi-selection and on
 * each controller's loaded flag. When the work finishes, the owner's toolWindow reference is
 * cleared.
 */
package com.selrorix.ui;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javafx.scene.control.CheckBox;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.TextField;

public final class BatchExportTask extends RunnableTask {

    public final PresetPanel owner;
    public final TextField widthField;
    public final TextField heightField;
    public final TextField countField;
    public final TextField namesField;
    public final CheckBox snapBox;
    public final CheckBox perItemBox;
    public final CheckBox reverseBox;
    public final ChoiceBox curveChoice;

    public BatchExportTask(PresetPanel owner, TextField widthField, TextField heightField, TextField countField, TextField namesField, CheckBox snapBox, CheckBox perItemBox, CheckBox reverseBox, ChoiceBox curveChoice) {
        this.owner = owner;
        this.widthField = widthField;
        this.heightField = heightField;
        this.countField = countField;
        this.namesField = namesField;
        this.snapBox = snapBox;
        this.perItemBox = perItemBox;
        this.reverseBox = reverseBox;
        this.curveChoice = curveChoice;
    }

    @Override
    public void execute() throws Exception {
        int[] intervalRange;
        // Integer.parseInt throws NumberFormatException on non-numeric text, which ends execute
        // before any track is touched.
        int[] size = new int[]{Integer.parseInt(this.widthField.getText()), Integer.parseInt(this.heightField.getText())};
        int count = Integer.parseInt(this.countField.getText());
        ArrayList<PercentRange> ranges = new ArrayList<PercentRange>();
        // Each piece of the split names text becomes one PercentRange, and the same list is passed
        // to every addNotes call below.
        for (String name : this.namesField.getText().split(MessageDecoder.decode(""))) {
            ranges.add(new PercentRange(name));
        }
        // Snapping takes the canvas key range divided by 12 with integer division, so keys 30 to
        // 70 give {2, 5}. A null range is passed on to addNotes, and in scattered mode it makes
        // the tracks be cleared fully.
        if (this.snapBox.isSelected()) {
            intervalRange = new int[]{this.owner.host.getPianoRoll().getCanvas().keys.getMin() / 12, this.owner.host.getPianoRoll().getCanvas().keys.getMax() / 12};
        } else {
            intervalRange = null;
        }
        if (this.perItemBox.isSelected()) {
            for (Object item : ((ItemListPane2)this.owner.host.tracks.get()).items) {
                SequencerTrack track = (SequencerTrack) item;
                ItemSyncController controller = ((ItemListPane2)this.owner.host.tracks.get()).pageTree.getCurrent().syncFor(track);
                // A track qualifies when nothing is multi-selected and its controller is not
                // loaded, or when a multi-selection exists and contains it; every other track is
                // skipped.
                if (!(this.owner.host.currentPanel.multiSelect.isEmpty() && !(Boolean) controller.loaded.get() || !this.owner.host.currentPanel.multiSelect.isEmpty() && this.owner.host.currentPanel.multiSelect.contains(track))) continue;
                NoteMutator.addNotes(controller.store, this.reverseBox.isSelected(), ranges, size, count, intervalRange, ((ru.dalravik.CurveMath) this.curveChoice.getValue()).curve);
            }
        } else {
            List<ItemSyncController> controllers = new LinkedList<ItemSyncController>();
            // Starts at 1 and grows to the largest measure count among qualifying tracks, so the
            // temporary sequence spans at least one measure.
            int itemCount = 1;
            for (Object item : ((ItemListPane2)this.owner.host.tracks.get()).items) {
                SequencerTrack track = (SequencerTrack) item;
                ItemSyncController controller = ((ItemListPane2)this.owner.host.tracks.get()).pageTree.getCurrent().syncFor(track);
                if (!(this.owner.host.currentPanel.multiSelect.isEmpty() && !(Boolean) controller.loaded.get() || !this.owner.host.currentPanel.multiSelect.isEmpty() && this.owner.host.currentPanel.multiSelect.contains(track))) continue;
                controllers.add(controller);
                if (controller.store.getMeasureCount() > itemCount) {
                    itemCount = controller.store.getMeasureCount();
                }
                // Without a range, a track's events are cleared entirely. With one, they are
                // removed between the bounds multiplied back by 12, so {2, 5} removes 24 to 60.
                if (intervalRange == null) {
                    controller.store.clearEvents();
                    continue;
                }
                controller.store.removeEvents((long) (intervalRange[0] * 12), (long) (intervalRange[1] * 12), false);
            }
            SequenceTrack tempSequence = new SequenceTrack();
            tempSequence.setMeasureCount(itemCount);
            NoteMutator.addNotes(tempSequence, this.reverseBox.isSelected(), ranges, size, count, intervalRange, ((ru.dalravik.CurveMath) this.curveChoice.getValue()).curve);
            SequenceTrack remaining = tempSequence;
            // Each pass takes the start time of a random remaining event and moves every event
            // with exactly that start to one randomly picked qualifying controller. It then drops
            // those events from the temporary sequence, and the loop ends once it is empty.
            while (!remaining.getEvents().isEmpty()) {
                long minStart = ((ClipRegion) RandomUtil.pickOne(CollectionUtils.toList(tempSequence.getEvents()))).getStartTime();
                LinkedList<ClipRegion> selectedClips = new LinkedList<ClipRegion>();
                ItemSyncController controller = (ItemSyncController)RandomUtil.pickOne(controllers);
                for (ClipRegion event : (Set<ClipRegion>) tempSequence.getEvents()) {
                    if (event.getStartTime() != minStart) continue;
                    selectedClips.add(event);
                    controller.store.addEvent(event);
                }
                remaining = tempSequence;
                remaining.events.removeAll(selectedClips);
            }
        }
        this.owner.toolWindow = null;
    }
}
