/*
 * Builds a utility window with three fixed tabs: outputs, search folders and plug-ins. The outputs
 * table and the folder list are bound to shared lists, the project loader's items and the
 * settings' search roots, so their buttons edit those lists directly. Setting selection switches
 * tabs, and showMessage writes to the status label under the tabs.
 */
package com.selrorix.ui;

import java.util.List;

import javafx.beans.Observable;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import javolution.util.FastTable;

import ru.es.SelrorixStudio.AppPaths;
import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.Settings;

// The window with the MIDI outputs and the folders searched for files.
public final class ChannelSettings {
    /**
     * host and mainWindow hold the same window.
     */
    public final MainWindow host;
    public final MainWindow mainWindow;
    /**
     * The stage the new window is owned by, also passed to the plug-in page.
     */
    public final Stage owner;
    public final Stage stage;
    /**
     * Its items are set to the project loader's list itself, so a row removed here leaves that
     * list.
     */
    public final TableView outputs = new TableView();
    public final ListView folders = new ListView();
    public final Label status = new Label();
    // the page shown; a menu that finds no plug-ins opens the plug-in folders page
    public final SharedProperty selection = new SharedProperty(null);
    /**
     * The same property object as selection, so setting either switches the tab.
     */
    public final SharedProperty property = selection;
    /**
     * Both are aliases of this object.
     */
    public final ChannelSettings sidebar = this, registry = this;
    /**
     * Both are set to the plug-in page tab.
     */
    public final Tab defaultPage, pending;
    public final Tab outputPage;

    public ChannelSettings(MainWindow host, Stage owner) {
        this.host = host;
        this.mainWindow = host;
        this.owner = owner;

        // Output columns in order: name, port, device.
        TableColumn name = new TableColumn(TextDecoder.decode(""));
        name.setCellValueFactory(new ColumnValueFactory(this));
        ColorCellFactory port = new ColorCellFactory(this, TextDecoder.decode(""), new NameCellValueFactory(this));
        ConvertedValueColumn device = new ConvertedValueColumn(this, TextDecoder.decode(""), new ValueCellValueFactory(this));
        outputs.getColumns().addAll(name, port, device);
        outputs.setItems(host.projectLoader.items);
        // Removes the selected output from the shared list; with nothing selected, null is passed
        // to remove.
        StyledButton removeOutput = new StyledButton(TextDecoder.decode(""),
                event -> host.projectLoader.items.remove(outputs.getSelectionModel().getSelectedItem()));
        // Given the table's selected-item property, the remove button and the table.
        new SelectionBinding(this, new Observable[] {outputs.getSelectionModel().selectedItemProperty()}, removeOutput, outputs);
        StyledButton refreshOutputs = new StyledButton(TextDecoder.decode(""), new ClickHandler2(this));
        StyledButton addOutput = new StyledButton(TextDecoder.decode(""), new AddItemHandler2(this));
        // The three output buttons sit under the table in the order add, refresh, remove.
        BorderPane outputPane = new BorderPane(outputs);
        outputPane.setBottom(new HBox(5, addOutput, refreshOutputs, removeOutput));

        // The list is the settings' own searchRoots, so added and removed folders change the
        // settings.
        folders.setItems(Settings.getInstance().searchRoots);
        folders.setCellFactory(new ListCellFactory(this));
        StyledButton addFolder = new StyledButton(TextDecoder.decode(""), new ImportFileClickHandler(this));
        StyledButton removeFolder = new StyledButton(TextDecoder.decode(""), new DeleteItemHandler(this, folders));
        // Opens the selected folder by handing its file URI to the application's host services.
        StyledButton openFolder = new StyledButton(TextDecoder.decode(""),
                event -> app.StudioApp.instance.getHostServices().showDocument(
                        ((java.io.File) folders.getSelectionModel().getSelectedItem()).toURI().toString()));
        // Watches the folder list's selection and is given the open button, the list and the
        // remove button.
        new SelectionButtonsBinding(this, new Observable[] {folders.getSelectionModel().selectedItemProperty()}, openFolder,
                folders, removeFolder);
        BorderPane folderPane = new BorderPane(folders);
        folderPane.setBottom(new HBox(5, addFolder, removeFolder, openFolder));

        Tab folderPage = new Tab(TextDecoder.decode(""), folderPane);
        outputPage = new Tab(TextDecoder.decode(""), outputPane);
        FormPanel pluginPane = new FormPanel();
        // Fills the plug-in page with the owner stage, the host's devices and its stage factory.
        new StartScreen().build(pluginPane, owner, host.devices, host.stageFactory);
        defaultPage = pending = new Tab(TextDecoder.decode(""), pluginPane);
        // Tab order: outputs, folders, plug-ins.
        TabPane tabs = new TabPane(outputPage, folderPage, defaultPage);
        tabs.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
        // A null selection is ignored; any Tab set here is selected in the tab pane.
        selection.addListener((observable, oldValue, newValue) -> {
            if (newValue != null) {
                tabs.getSelectionModel().select((Tab) newValue);
            }
        });
        StyledButton collect = new StyledButton(TextDecoder.decode(""), new GarbageCollectTask(this));
        // The collect button and the status label sit in a row under the tabs.
        VBox root = new VBox(5, tabs, new HBox(5, collect, status));
        root.setStyle(TextDecoder.decode(""));
        // Created as a utility stage owned by the given stage.
        this.stage = host.stageFactory.createStage(TextDecoder.decode(""), new Scene(root), StageStyle.UTILITY, owner, false);
    }

    public Stage getStage() {
        return stage;
    }

    /**
     * Both overloads only set the status text; the kind is not used.
     */
    public void showMessage(String text, ButtonTypes kind) {
        status.setText(text);
    }

    public void showMessage(String text, ScrollbarPart kind) {
        status.setText(text);
    }

    // The file sets read from the folders; they read the folders again when next shown.
    public List libraries() {
        // A new list on each call: files and library first, then the four left sets and the four
        // right sets, each in the order notes, velocity, control, other.
        List sets = new FastTable();
        AppPaths paths = host.statusBar;
        sets.add(paths.files);
        sets.add(paths.library);
        sets.add(paths.notesLeft);
        sets.add(paths.velocityLeft);
        sets.add(paths.controlLeft);
        sets.add(paths.otherLeft);
        sets.add(paths.notesRight);
        sets.add(paths.velocityRight);
        sets.add(paths.controlRight);
        sets.add(paths.otherRight);
        return sets;
    }

    /**
     * Refreshes the MIDI manager first, then both views, so their cells show any changed items.
     */
    public void refresh() {
        host.midiManager.refresh();
        outputs.refresh();
        folders.refresh();
    }
}
