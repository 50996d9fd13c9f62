/*
 * The folder tree is built on first use. getRoot scans when the enabled flag is false, and refresh
 * fills a TreeItem for each folder and a map from each folder File to a list of FileNodes for the
 * files whose names end with the type's extension. save and setEnabled(false) clear the flag, so
 * the next getRoot, items or tree lookup scans the disk again. The root TreeItem is created once
 * and only has its children replaced, so views that hold it see each new scan.
 */
package com.selrorix.ui;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.ObservableMap;
import javafx.scene.control.TreeItem;

import org.jdom2.Element;

import ru.telledor.binding.XmlBinder;

// A library of files of one type below a folder: the folders as a tree, the files of each folder as a list.
public final class CommandSet {
    public final String title;
    public final File directory;
    public final File root;
    public final ScriptType fileType;
    /**
     * Keyed by the folder's File as scan built it; files and kits are this same map under other
     * names.
     */
    public final ObservableMap children = FXCollections.observableHashMap();
    public final ObservableMap files = children;
    public final ObservableMap kits = children;
    public final CommandSet events = this;
    private final TreeItem rootItem;
    /**
     * False until the first scan and again after each save; while false, getRoot rescans before it
     * answers.
     */
    private boolean enabled;
    public boolean busy;

    public CommandSet(String title, File directory, ScriptType fileType) {
        this.title = title;
        this.directory = directory;
        this.root = directory;
        this.fileType = fileType;
        this.rootItem = new TreeItem(directory);
    }

    public TreeItem getRoot() {
        if (!this.enabled) {
            refresh(true);
        }
        return this.rootItem;
    }

    // the files of the folder at path below the library
    public ObservableList items(String path) {
        // getRoot fills the map first. A path that is not a scanned folder gives a fresh empty
        // list that is not kept in the map.
        getRoot();
        ObservableList list = (ObservableList) this.children.get(new File(this.directory, path));
        return list != null ? list : FXCollections.observableArrayList();
    }

    public TreeItem getRoot(String path) {
        // Gives the root item when no tree item holds that folder, for example a path to a file.
        TreeItem item = find(getRoot(), new File(this.directory, path));
        return item != null ? item : this.rootItem;
    }

    // reads the folders and their files again
    public void refresh(boolean expand) {
        // Both are cleared because scan only puts and adds, so entries for folders deleted on disk
        // would otherwise remain.
        this.children.clear();
        this.rootItem.getChildren().clear();
        scan(this.directory, this.rootItem);
        this.rootItem.setExpanded(expand);
        this.enabled = true;
    }

    public void folderCreated(File parent, File folder) {
        // Does nothing when parent is not in the tree. The new folder gets an empty file list and
        // is not scanned.
        TreeItem item = find(getRoot(), parent);
        if (item == null) {
            return;
        }
        TreeItem created = new TreeItem(folder);
        item.getChildren().add(created);
        item.setExpanded(true);
        this.children.put(folder, FXCollections.observableArrayList());
    }

    private TreeItem find(TreeItem item, File folder) {
        // Depth-first, parent before children. File.equals compares paths, so the folder must be
        // built the way scan built it.
        if (folder.equals(item.getValue())) {
            return item;
        }
        for (Object child : item.getChildren()) {
            TreeItem found = find((TreeItem) child, folder);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void scan(File folder, TreeItem parent) {
        ObservableList nodes = FXCollections.observableArrayList();
        // The list is put in the map before listing, so a folder whose listFiles returns null
        // still has an empty entry.
        this.children.put(folder, nodes);
        File[] content = folder.listFiles();
        if (content == null) {
            return;
        }
        // Sorting by path makes the tree children and the file lists follow name order.
        Arrays.sort(content);
        for (File child : content) {
            if (child.isHidden()) {
                continue;
            }
            if (child.isDirectory()) {
                TreeItem item = new TreeItem(child);
                parent.getChildren().add(item);
                scan(child, item);
            } else if (child.getName().endsWith(this.fileType.extension)) {
                nodes.add(new FileNode(child, true));
            }
        }
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    // false: the folders have changed on disk, the next getRoot() reads them again
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void save(File folder, String name, Element xml) throws IOException {
        // Writes folder/name plus the extension, then marks the tree stale so the new file appears
        // on the next scan.
        FileHelper.saveXml(xml, new File(folder, name + this.fileType.extension));
        this.enabled = false;
    }

    // saves the item in the library's folder under the name
    public void store(String name, XmlBinder item) {
        // Creates the library folder for a first save. An IOException is logged with its message
        // and not rethrown.
        this.directory.mkdirs();
        try {
            save(this.directory, name, item.save(item.getTagName()));
        } catch (IOException e) {
            AppLog.logError(e.getMessage());
        }
    }

    public File resolve(String... path) {
        // Each part goes one level deeper: resolve("a", "b") gives directory/a/b, and no parts
        // gives the directory itself.
        File file = this.directory;
        for (String part : path) {
            file = new File(file, part);
        }
        return file;
    }

    public File resolve(String name, String[] path) {
        // The name comes after the path parts: resolve("x", new String[] {"a"}) gives
        // directory/a/x.
        return new File(resolve(path), name);
    }
}
