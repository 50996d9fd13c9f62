/*
 * Tree value holding integer values. populate replaces the workspace playlist items with one
 * ScaleNote per value and collects them, and release collects the playlist again and seeks the
 * grid's device back to zero.
 */
package com.selrorix.ui;

import ru.es.SelrorixStudio.MainWindow;

public final class ItemListNode extends TextValue {
    public final Integer[] values;

    public SequencerTrack workspace;

    public void release(MainWindow project) {
        if (workspace != null) {
            workspace.getPlaylist().collect(false, true, true);
        }
        // Any exception from the seek is swallowed, including the one thrown when populate never
        // set workspace.
        try {
            ((Seekable) ((DeviceMiniPanelHolder) workspace.grid.holder.getValue()).device).seek(0L);
        } catch (Exception e) {
            // ignored
        }

    }

    public void populate(MainWindow project) {
        this.workspace = project.getWorkspace();

        // Clearing first makes the playlist hold only this node's values.
        workspace.getPlaylist().items.clear();
        for (int n : values) {
            workspace.getPlaylist().items.add(new ScaleNote(n));
        }
        workspace.getPlaylist().collect(true, true, true);
    }

    public ItemListNode(String label, Integer[] values, MainWindow workspace) {
        super(label);
        this.values = values;

    }

}
