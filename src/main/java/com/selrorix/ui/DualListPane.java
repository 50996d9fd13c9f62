/*
 * Tab view holding two list views, each fed by an item list from the status bar. The kind in the
 * window settings picks which list is used, and the settings' label is passed when querying it.
 * Each list gets press, arrow-key and selection listeners wired back to this pane, and
 * getSelectionModel exposes each list's selection by index.
 */
package com.selrorix.ui;

import javafx.collections.ObservableList;
import javafx.scene.control.ListView;
import javafx.scene.control.SelectionModel;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;

public final class DualListPane extends TabViewBase {
  /**
   * Index 0 is the first tab and index 1 the second; the array is filled by build.
   */
  public ListView[] lists;
  public final ToolWindowBase window;

  @Override
  public SelectionModel getSelectionModel(int index) {
    return this.lists[index].getSelectionModel();
  }

  @Override
  public void build() {
    // build creates the root, the tab pane and both arrays, so it must run before
    // getSelectionModel, which reads lists.
    this.root = new BorderPane();
    this.root.setStyle(StringResources.get(""));
    this.tabModel = new TabbedPane(Mode2.DEFAULT);
    this.root.setCenter(this.tabModel);
    this.lists = new ListView[2];
    this.tabs = new TreeEntry[2];

    for(int i = 0; i < 2; ++i) {
      ObservableList items = null;
      // The first tab maps FIRST, SECOND, THIRD and any other kind to the status bar's first,
      // second, third and fourth lists.
      if (i == 0) {
        if (ToolWindowBase.settingsOf(this.window).kind() == ClipKind.FIRST) {
          items = this.window.app.statusBar.first.items(ToolWindowBase.settingsOf(this.window).label());
        } else if (ToolWindowBase.settingsOf(this.window).kind() == ClipKind.SECOND) {
          items = this.window.app.statusBar.second.items(ToolWindowBase.settingsOf(this.window).label());
        } else if (ToolWindowBase.settingsOf(this.window).kind() == ClipKind.THIRD) {
          items = this.window.app.statusBar.third.items(ToolWindowBase.settingsOf(this.window).label());
        } else {
          items = this.window.app.statusBar.fourth.items(ToolWindowBase.settingsOf(this.window).label());
        }
      } else if (ToolWindowBase.settingsOf(this.window).kind() == ClipKind.FIRST) {
        items = this.window.app.statusBar.fifth.items(ToolWindowBase.settingsOf(this.window).label());
      } else if (ToolWindowBase.settingsOf(this.window).kind() == ClipKind.SECOND) {
        items = this.window.app.statusBar.sixth.items(ToolWindowBase.settingsOf(this.window).label());
      } else if (ToolWindowBase.settingsOf(this.window).kind() == ClipKind.THIRD) {
        items = this.window.app.statusBar.seventh.items(ToolWindowBase.settingsOf(this.window).label());
      } else {
        items = this.window.app.statusBar.eighth.items(ToolWindowBase.settingsOf(this.window).label());
      }

      final SelectableListView list = new SelectableListView(this, (ObservableList)items);
      list.addEventHandler(MouseEvent.MOUSE_PRESSED, new ListPressHandler(this, list));
      list.addEventHandler(KeyEvent.KEY_PRESSED, new ArrowKeySelectionHandler(this, list));
      list.setStyle(StringResources.get(""));
      this.lists[i] = list;
      list.getSelectionModel().selectedItemProperty().addListener(new SelectedItemListener(this));
      // Each list gets its own tab with an empty title.
      this.tabs[i] = this.tabModel.addTab("", list);
    }

  }

  public DualListPane(ToolWindowBase window) {
    super(window);
    this.window = window;
  }
}
