package com.selrorix.ui;

import java.util.Set;

// Gives the selected notes, or all notes when none is selected, the chosen length.
public final class SelectIndexCallback extends RunnableTask {
    public final PresetPanel panel;
    /**
     * Fixed at construction, so every run applies the same length.
     */
    public final int length;

    public SelectIndexCallback(PresetPanel panel, int length) {
        this.panel = panel;
        this.length = length;
    }

    @Override
    public void execute() throws Exception {
        Set<ClipRegion> targets = panel.getSelectionController().selectedItems;
        if (targets.isEmpty()) {
            targets = panel.getStore().getEventSet();
        }
        // This iterates the live set, so setLength must not add notes to it or remove notes from
        // it.
        for (ClipRegion region : targets) {
            region.setLength(length);
        }
    }
}
