/*
 * Runnable task whose job is fixed by the constructor used: each constructor sets one of explorer,
 * selection and curve and leaves the other two null. execute tests them in that order and either
 * reloads the selected explorer folder, repaints the selection controller or pastes cached curve
 * points into their event maps; built with a null argument, it does nothing.
 */
package com.selrorix.ui;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javafx.scene.control.TreeItem;

public final class RefreshAction extends RunnableTask {
    public final ExplorerTreeController explorer;
    public final SelectionController selection;
    public final CurveState curve;

    public RefreshAction(ExplorerTreeController explorer) {
        this.explorer = explorer;
        this.selection = null;
        this.curve = null;
    }

    public RefreshAction(SelectionController selection) {
        this.explorer = null;
        this.selection = selection;
        this.curve = null;
    }

    public RefreshAction(CurveState curve) {
        this.explorer = null;
        this.selection = null;
        this.curve = curve;
    }

    @Override
    public void execute() throws Exception {
        if (explorer != null) {
            reloadFolder();
        } else if (selection != null) {
            selection.repaint();
        } else if (curve != null) {
            pasteCurves();
        }
    }

    // Reads the selected folder again from the disk: folders first, each group by name.
    public void reloadFolder() {
        TreeItem item = (TreeItem) explorer.treeView.getSelectionModel().getSelectedItem();
        if (item == null || !(item.getValue() instanceof FileNode)) {
            return;
        }
        File folder = ((FileNode) item.getValue()).file;
        if (folder == null || !folder.isDirectory()) {
            return;
        }
        File[] files = folder.listFiles();
        // listFiles gives null when the path cannot be listed as a folder, and the tree item is
        // then left as it was.
        if (files == null) {
            return;
        }
        // The key !isDirectory is false for folders and false sorts first, so folders lead; names
        // then compare case-sensitively, so "B" comes before "a".
        Arrays.sort(files, Comparator.comparing((File f) -> !f.isDirectory()).thenComparing(File::getName));
        // Old children are cleared first, so a reload replaces the entries instead of appending
        // duplicates.
        item.getChildren().clear();
        for (File file : files) {
            item.getChildren().add(new TreeItem<TextValue>(new FileNode(file)));
        }
        item.setExpanded(true);
    }

    // Puts the copied points of each curve back from the start of the current selection.
    public void pasteCurves() {
        // Start is the smaller of the two readings of the selection minimum, e.g. getMinInt 12 and
        // getMin 10.7 give 10.
        long start = MathUtils.minInt(curve.selection.getMinInt(), curve.selection.getMin().intValue());
        for (Object cached : CurveState.noteCache.entrySet()) {
            Map.Entry entry = (Map.Entry) cached;
            EventMap events = (EventMap) ((BorderPaneView) entry.getKey()).valueProperty.get();
            for (Object copied : ((Map) entry.getValue()).entrySet()) {
                Map.Entry point = (Map.Entry) copied;
                List values = new ArrayList();
                for (Object value : (List) point.getValue()) {
                    // Each value is rebuilt as a new Geometry from its element form, so the cached
                    // Geometry objects are not put into the event map.
                    values.add(new Geometry(((Geometry) value).toElement(ItemPool.text(""))));
                }
                // Keys are offsets from the copied start: start 480 and key 120 land at 600,
                // replacing any list already stored at that time.
                events.events.put(start + (Integer) point.getKey(), values);
            }
        }
        curve.clearOverlay();
    }
}
