/*
 * Entry that turns a note event into a step index and toggles that step in the toolbar's item set.
 */
package com.selrorix.ui;

public final class StepToggleEntry extends BaseEntry {

    public StepToggleEntry(ToolbarModel a) {
        super(DateTimeUtils.text((Object)""), EntryKind.DEFAULT);
        toolbar = a;
    }

    @Override
    public void apply(int i, MidiNoteEvent event, int j, SequencerTrack sequencertrack, boolean flag) {
        // The step is the event tick minus j, or i when flag is set; for example, tick 20 with j
        // 16 gives step 4.
        int k = event.getTick() - j;
        if (flag) {
            k = i;
        }
        AppLog.logError((new StringBuilder(ItemRegistry.text(""))).append(k).toString());
        // Steps of 16 and above return after logging, without touching the toolbar.
        if (k >= 16) {
            return;
        }
        toolbar.propertyControl = sequencertrack;
        // Active events add the step and make it the selected index; inactive events remove it and
        // leave the selection as it was.
        if (event.isActive()) {
            toolbar.itemSet.add(k);
            toolbar.selectedIndex = k;
            return;
        } else {
            toolbar.itemSet.remove(k);
            return;
        }
    }

    public ToolbarModel toolbar;
}
