/*
 * Builds and runs the explorer tree. install gives the TreeView a hidden root, fills it through
 * buildTree, then wires the key filters, cell factory, drag handling and the context menus from
 * buildMenus. buildTree adds sections for the search folders, device groups by clip kind, sidebar
 * file nodes, library and presets, and a note, scale and chord hierarchy. Handler classes call
 * back through the static entry points, which dispatch on the item type: FileNode, AssetNode,
 * ItemListNode or NamedAction.
 */
package com.selrorix.ui;

import java.io.File;
import java.util.List;

import javafx.beans.InvalidationListener;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.control.TreeCell;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.input.ClipboardContent;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.shape.Polygon;
import javolution.util.FastTable;
import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.Settings;

public final class ExplorerTreeController {
    public static int defaultWidth = 215;
    public MainWindow project;
    /**
     * All four are null until buildTree creates them: the upper and lower pair comes from the
     * browser panel, and the primary and secondary pair from the other panel.
     */
    public FileBrowserDialog upperTrack;
    public FileBrowserDialog lowerTrack;
    public FileBrowserDialog primaryTrack;
    public FileBrowserDialog secondaryTrack;

    public TreeView treeView;
    public ContextMenu fileMenu = new ContextMenu();
    public ContextMenu folderMenu = new ContextMenu();
    public ContextMenu rootMenu = new ContextMenu();
    public ContextMenu emptyFolderMenu = new ContextMenu();
    public ContextMenu sceneMenu = new ContextMenu();
    public ContextMenu groupMenu = new ContextMenu();
    public TreeItem contextItem;

    public TreeCell contextCell;

    // the entries of the search folders, rebuilt when the folders change
    public final List<FileEntry> entries = new FastTable<FileEntry>();

    public ExplorerTreeController(MainWindow project) {
        this.project = project;

    }

    /**
     * Must run once before the tree is used. The root has to be set first because buildTree
     * appends its sections to tree.getRoot(), and hiding the root makes those sections show as
     * top-level entries.
     */
    public void install(TreeView tree) {
        this.treeView = tree;
        FileNode fileNode = new FileNode(ParamUtils.text(""), null);
        fileNode.enabled = true;
        TreeItem<FileNode> rootNode = new TreeItem<>(fileNode);
        tree.setRoot(rootNode);
        tree.setShowRoot(false);
        tree.getRoot().setExpanded(true);
        buildTree(tree);
        tree.addEventFilter(KeyEvent.ANY, new SpaceKeyFilter(this));

        // A 6 by 6 square serves as the close button's graphic.
        Polygon crossPath = new Polygon(0, 0, 6, 0, 6, 6, 0, 6);
        crossPath.getStyleClass().add(SpectrumWindow.text(""));

        Button close = new Button();
        close.setStyle(ParamUtils.text(""));
        close.setPrefWidth(20);
        close.setPrefHeight(8);
        close.setMinHeight(8);
        close.setMaxHeight(8);
        // Closes the first tab of the active tab group; when no group is active, the click does
        // nothing.
        close.setOnMouseClicked(arg0 -> {
            if (project.documentModel.activeTab != null) {
                project.documentModel.activeTab.getTabs().get(0).close();
            }
        });

        close.setGraphic(crossPath);

        // One edit action is shared by the key handler and by every cell the factory creates.
        TreeEditAction editAction = new TreeEditAction(this, tree);

        tree.addEventFilter(KeyEvent.KEY_PRESSED, new TreeKeyHandler(this, tree, editAction));

        buildMenus();

        tree.setEditable(true);
        tree.setCellFactory(new TreeCellFactory(this, close, editAction, tree));
        tree.setOnDragDetected(new TreeDragHandler(this, tree));

    }

    /**
     * A plain file becomes a one-file list and a device becomes a prefix followed by its id name.
     * Directories and any other value type give null, which leaves nothing to drag.
     */
    private ClipboardContent buildClipboard(TextValue fileNode) {
        if (fileNode instanceof FileNode) {
            File f = ((FileNode) fileNode).file;

            if (f.isDirectory()) {
                return null;
            }
            ClipboardContent clipboardContent = new ClipboardContent();
            clipboardContent.putFiles(CollectionUtils.arrayToList(f));
            return clipboardContent;

        } else if (fileNode instanceof AssetNode) {
            DeviceModel d = ((AssetNode) fileNode).device;
            ClipboardContent clipboardContent = new ClipboardContent();
            clipboardContent.putString(SpectrumWindow.text("") + d.getIdName());
            return clipboardContent;

        }
        return null;
    }

    // Entry points for the tree's handler classes.
    public static ClipboardContent clipboardFor(ExplorerTreeController controller, TextValue item) {
        return controller.buildClipboard(item);
    }

    public static void open(ExplorerTreeController controller, TextValue item) {
        controller.openItem(item);
    }

    // a chord entry sounds its notes on the keyboard of the current track while held
    public static void prepareEdit(ExplorerTreeController controller, TextValue item) {
        // Chord entries load their notes into the workspace playlist instead of opening; every
        // other item opens the same way open does.
        if (item instanceof ItemListNode) {
            ((ItemListNode) item).populate(controller.project);
        } else {
            controller.openItem(item);
        }
    }

    /**
     * Acts on only two value types. A FileNode opens its file when it has one that is not a
     * directory and is of a supported type, and a NamedAction runs its task. Other items are
     * ignored.
     */
    private void openItem(TextValue item) {
        if (item instanceof FileNode) {
            File f = ((FileNode) item).file;
            if (f == null) {
                return;
            }

            if (f.isDirectory()) {
                return;

            }
            if (FileTypes.isSupported(f)) {
                // The navigator is shown even when no group is active, so in that case only the
                // open itself is skipped.
                if (project.documentModel.activeTab != null) {
                    project.documentModel.activeTab.getTabs().get(0).open(f);
                }

                project.navigator.show(ParamUtils.text(""));

            }
        } else if (item instanceof NamedAction) {
            ((NamedAction) item).task.run();
        }
    }

    /**
     * Picks a popup from the item's type and state; when no case matches, no menu appears.
     */
    private void showMenu(MouseEvent event, TextValue item) {
        if (item instanceof FileNode) {
            File f = ((FileNode) item).file;
            if (f == null) {
                return;
            }
            if (f.isDirectory()) {

                // pending is tested before loaded, so a folder that is both gets emptyFolderMenu,
                // and a folder that is neither gets no menu.
                if (((FileNode) item).pending) {
                    ViewUtils.showPopup(event, treeView, emptyFolderMenu);
                } else if (((FileNode) item).loaded) {
                    ViewUtils.showPopup(event, treeView, sceneMenu);
                }
                return;
            }

            if (FileTypes.isSupported(f)) {

                ViewUtils.showPopup(event, treeView, fileMenu);
                return;
            }
            // Unsupported files fall back to script detection: PLUGIN shows folderMenu, PROJECT
            // shows rootMenu, and null or any other type shows nothing.
            ScriptType scriptType = ScriptType.detect(f);
            if (scriptType == null) {
                return;
            }
            if (scriptType == ScriptType.PLUGIN) {
                ViewUtils.showPopup(event, treeView, folderMenu);
            }

            if (scriptType == ScriptType.PROJECT) {
                ViewUtils.showPopup(event, treeView, rootMenu);
            }

        } else if (item instanceof AssetNode) {
            DeviceModel d = ((AssetNode) item).device;
            if (d == null) {
                return;
            }
            // Audio devices share fileMenu with files, and every other clip kind gets groupMenu.
            if (d.getClipKind() == ClipKind.AUDIO) {
                ViewUtils.showPopup(event, treeView, fileMenu);
            } else {
                ViewUtils.showPopup(event, treeView, groupMenu);
            }

        }

    }

    /**
     * Appends sections to the root in this order: search folders, audio, MIDI effect, CV, library
     * with presets, then scales. The files section is built here but is not added to the root by
     * this method.
     */
    private void buildTree(TreeView tree) {
        TreeItem<TextValue> searchRoot = new TreeItem<>();
        searchRoot.setValue(new TextValue(SpectrumWindow.text(""), true));

        // Calling the listener once with null fills the search section straight away. Registering
        // it afterwards rebuilds the section whenever searchRoots changes.
        InvalidationListener c = new FileTreeRefreshListener(this, searchRoot);

        c.invalidated(null);
        Settings.getInstance().searchRoots.addListener(c);
        tree.getRoot().getChildren().add(searchRoot);

        TreeItem<TextValue> sounds = new TreeItem<>();
        sounds.setValue(new TextValue(ParamUtils.text(""), true));
        tree.getRoot().getChildren().add(sounds);

        TreeItem<TextValue> midi = new TreeItem<>();
        midi.setValue(new TextValue(SpectrumWindow.text(""), true));
        tree.getRoot().getChildren().add(midi);

        TreeItem<TextValue> cv = new TreeItem<>();
        cv.setValue(new TextValue(ParamUtils.text(""), true));
        tree.getRoot().getChildren().add(cv);

        // Only devices that are neither active nor selected and whose category is PLUGIN are
        // listed, grouped by clip kind. Kinds other than AUDIO, MIDI_EFFECT and CV are skipped.
        for (DeviceModel d : (List<DeviceModel>) project.registry.items) {
            if (d.isActive()) {
                continue;
            }
            if (d.selected) {
                continue;
            }
            if (d.getCategory() != DeviceCategory.PLUGIN) {
                continue;
            }
            if (d.getClipKind() == ClipKind.AUDIO) {
                sounds.getChildren().add(new TreeItem<TextValue>(new AssetNode(d)));
            }
            if (d.getClipKind() == ClipKind.MIDI_EFFECT) {
                midi.getChildren().add(new TreeItem<TextValue>(new AssetNode(d)));
            }
            if (d.getClipKind() == ClipKind.CV) {
                cv.getChildren().add(new TreeItem<TextValue>(new AssetNode(d)));
            }
        }

        // Placeholders go after the devices in the audio and MIDI sections and are handed to the
        // refresher that reacts to registry changes. The CV section gets none.
        TreeItem<TextValue> empty = new TreeItem<>(new TextValue(SpectrumWindow.text(""), true));
        sounds.getChildren().add(empty);

        TreeItem<TextValue> emptyMidi = new TreeItem<>(new TextValue(ParamUtils.text(""), true));
        midi.getChildren().add(emptyMidi);

        project.registry.items.addListener(new TreeChildrenRefresher(this, empty, emptyMidi));

        TreeItem<TextValue> files = new TreeItem<>();
        files.setValue(new TextValue(SpectrumWindow.text(""), true));
        // The files section is passed to this trackRecent listener together with the tree.
        Settings.getInstance().trackRecent.addListener(new ItemVisibilityListener(this, true, tree, files));

        ((TextValue) project.sidebar.recentFiles.node.getValue()).text = "";
        files.getChildren().add(project.sidebar.recentFiles.node);

        ((TextValue) project.sidebar.favorites.node.getValue()).text = "";
        files.getChildren().add(project.sidebar.favorites.node);
        ((FileNode) project.sidebar.favorites.node.getValue()).loaded = true;

        upperTrack = project.panels.browser.createBrowserDialog(null, true, null);
        lowerTrack = project.panels.browser.createBrowserDialog(null, false, null);

        TreeItem<TextValue> bpack = new TreeItem<>();
        bpack.setValue(new TextValue(ParamUtils.text(""), true));
        tree.getRoot().getChildren().add(bpack);

        ((TextValue) project.sidebar.library.node.getValue()).text = "";
        bpack.getChildren().add(project.sidebar.library.node);

        ((TextValue) project.sidebar.presets.node.getValue()).text = "";
        bpack.getChildren().add(project.sidebar.presets.node);
        ((FileNode) project.sidebar.presets.node.getValue()).loaded = true;

        primaryTrack = project.panels.other.createBrowserDialog(null, true, null);
        secondaryTrack = project.panels.other.createBrowserDialog(null, false, null);

        TreeItem<TextValue> scales = new TreeItem<>();
        scales.setValue(new TextValue(SpectrumWindow.text(""), true));
        tree.getRoot().getChildren().add(scales);

        // Builds twelve base-note entries for indices 0 to 11. Each holds the scales registered
        // for that index, and each scale holds one ItemListNode per voicing row generated for it.
        for (int noteIndex = 0; noteIndex < 12; noteIndex++) {

            TreeItem<TextValue> baseNotei = new TreeItem<>(new TextValue(NoteNames.noteName(noteIndex, false)));
            baseNotei.getValue().enabled = true;
            scales.getChildren().add(baseNotei);

            List<ScaleDefinition> scaleList = (List<ScaleDefinition>) ScaleRegistry.getInstance().scalesByIndex.get(noteIndex);
            for (ScaleDefinition def : scaleList) {
                TreeItem<TextValue> scaleDefini = new TreeItem<>(new TextValue(def.name));
                scaleDefini.getValue().enabled = true;
                baseNotei.getChildren().add(scaleDefini);

                List<ScoreRow> scale = (List<ScoreRow>) ChordVoicingGenerator.getInstance().voicingsByChord.get(def);

                for (ScoreRow scoreRow : scale) {
                    TreeItem<TextValue> scoreNode = new TreeItem<>(
                            new ItemListNode(scoreRow.title, scoreRow.values, project));
                    scaleDefini.getChildren().add(scoreNode);
                }
            }
        }

    }

    /**
     * Items appear in the order they are added. folderMenu gets two open items, a separator, then
     * new and refresh. rootMenu gets one open item, then new and refresh. emptyFolderMenu gets
     * new, refresh and remove, and sceneMenu gets only remove.
     */
    private void buildMenus() {
        fileMenu.getItems()
                .add(new ActionMenuItem(ParamUtils.text(""), new SelectionApplyCommand(this)));
        fileMenu.getItems().add(new ActionMenuItem(SpectrumWindow.text(""), new OpenFileAction(project.viewContext, project)));
        groupMenu.getItems().add(new ActionMenuItem(ParamUtils.text(""), new OpenItemAction(this)));
        folderMenu.getItems().add(new ActionMenuItem(SpectrumWindow.text(""), new OpenFileHandler2(this)));
        folderMenu.getItems().add(new ActionMenuItem(ParamUtils.text(""), new OpenFileHandler(this)));
        rootMenu.getItems().add(new ActionMenuItem(SpectrumWindow.text(""), new OpenFileHandler2(this)));
        // Added before the shared loop so that, in folderMenu only, the separator sits between the
        // open items and the new and refresh items.
        folderMenu.getItems().add(new SeparatorMenuItem());
        for (ContextMenu menu : (List<ContextMenu>) CollectionUtils.<ContextMenu> arrayToList(folderMenu, emptyFolderMenu, rootMenu)) {
            menu.getItems().add(new ActionMenuItem(ParamUtils.text(""), new NewItemAction(this)));
            menu.getItems().add(new ActionMenuItem(SpectrumWindow.text(""), new RefreshAction(this)));
        }

        for (ContextMenu menu : (List<ContextMenu>) CollectionUtils.<ContextMenu> arrayToList(emptyFolderMenu, sceneMenu)) {
            menu.getItems().add(new ActionMenuItem(ParamUtils.text(""), new RemoveAction(this)));
        }
    }

    public static void showContextMenu(ExplorerTreeController controller, MouseEvent event, TextValue item) {
        controller.showMenu(event, item);
    }

}
