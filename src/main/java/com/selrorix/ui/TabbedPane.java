/*
 * Lays out a row of clickable tab labels above a content pane and keeps the tabs in insertion
 * order in a list. The mode decides which decoder supplies the content pane's style class and
 * whether labels get an extra class. Each tab gets its own boolean property, passed with its label
 * to PseudoClassBinder, and the first tab added is selected automatically.
 */
package com.selrorix.ui;

import java.util.List;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;

import javolution.util.FastTable;

public final class TabbedPane extends BorderPane {
    public Mode2 mode;
    public HBox tabBar;
    public BorderPane contentPane;
    public List tabs = new FastTable();
    /**
     * Holds null at first; its listener is attached at the end of the constructor, after the tab
     * bar and content pane exist.
     */
    public SharedProperty expanded;

    public TabbedPane(Mode2 mode) {
        this.expanded = new SharedProperty(null);
        this.mode = mode;
        this.tabBar = new HBox();
        this.tabBar.getStyleClass().addAll(Sequence3.decode(""));
        this.contentPane = new BorderPane();

        // Both branches put the tab bar on top and differ only in which decoder supplies the
        // content pane's style class.
        if (mode == Mode2.PRIMARY) {
            this.contentPane.getStyleClass().addAll(new String[]{WaveTableInterpolator.decode("")});
            this.setTop(this.tabBar);
        } else {
            this.contentPane.getStyleClass().addAll(new String[]{Sequence3.decode("")});
            this.setTop(this.tabBar);
        }

        this.setCenter(this.contentPane);
        this.expanded.addListener(new CenterContentListener(this, true));
    }

    public TreeEntry addTab(String title, Node content) {
        SharedProperty isSelected = new SharedProperty(false);
        TreeEntry tab = new TreeEntry(this, title, content, isSelected);
        // Tabs are appended in the same order as their labels in the bar, so list position matches
        // bar position.
        this.tabs.add(tab);
        tab.label = new Label(title);
        new PseudoClassBinder(tab.label, isSelected);
        this.tabBar.getChildren().add(tab.label);
        tab.label.getStyleClass().add(WaveTableInterpolator.decode(""));
        if (this.mode == Mode2.SECONDARY) {
            tab.label.getStyleClass().add(Sequence3.decode(""));
        }

        // Each label gets its own click handler that carries this pane and its tab.
        tab.label.addEventHandler(MouseEvent.MOUSE_CLICKED, new ActionHandler(this, tab));
        // Only the first tab added is selected here; every later tab starts with its property
        // false.
        if (this.tabs.size() == 1) {
            tab.select();
        }

        return tab;
    }

}
