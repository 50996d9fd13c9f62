/*
 * Builds the tree of one root folder: load clears the previous result and scans the folder
 * recursively, adding a tree item for each visible subfolder and each supported file. Every folder
 * item is also kept in children, and files maps each scanned folder to the list of its supported
 * file nodes. Hidden entries are skipped.
 */
package com.selrorix.ui;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javafx.scene.control.TreeItem;

import javolution.util.FastMap;
import javolution.util.FastTable;

public final class FileEntry {
    public final String name;
    public final File root;
    public final File file;
    public final String description;
    public final TreeItem node;
    public final List children = new FastTable();
    public final Map files = new FastMap();
    public boolean expanded = true;

    public FileEntry(String name, File root, String description) {
        this.name = name;
        this.root = root;
        this.file = root;
        this.description = description;
        this.node = new TreeItem(new FileNode(name, root));
    }

    // scans the folders below the root: one tree item per folder and per supported file, the supported files of each folder by folder
    public void load() {
        files.clear();
        children.clear();
        node.getChildren().clear();
        scan(root, node);
        node.setExpanded(expanded);
    }

    private void scan(File folder, TreeItem parent) {
        File[] content = folder.listFiles();
        // listFiles gives null for a folder that cannot be read; it is skipped and gets no entry
        // in files.
        if (content == null) {
            return;
        }
        // Sorted in File.compareTo order, which depends on the system, so case may decide the
        // order.
        Arrays.sort(content);
        List nodes = new FastTable();
        for (File child : content) {
            if (child.isHidden()) {
                continue;
            }
            if (child.isDirectory()) {
                TreeItem item = new TreeItem(new FileNode(child));
                parent.getChildren().add(item);
                children.add(item);
                scan(child, item);
            } else if (FileTypes.isSupported(child)) {
                FileNode file = new FileNode(child, true);
                nodes.add(file);
                parent.getChildren().add(new TreeItem(file));
            }
        }
        // Each folder's list holds only its own files, not those of its subfolders.
        files.put(folder, nodes);
    }
}
