/*
 * Device model whose build step creates a piano-roll editor from the main window's sample browser,
 * stage factory, title and project path. It then gives the editor a floating window whose content
 * is the editor's own pane.
 */
package com.selrorix.ui;

import java.io.File;

import javafx.scene.layout.Pane;

import ru.es.SelrorixStudio.MainWindow;

public final class CatalogDeviceModel extends DeviceModel {
  public final ToolPalette catalog;

  public CatalogDeviceModel(ToolPalette catalog, ClipKind kind, String name, String key) {
    super(kind, name, key);
    this.catalog = catalog;
  }

  @Override
  public ViewableModule build(Playback session) {
    // The session passed in is cast to AudioTrack, so build works only for track sessions.
    MainWindow window = ((AudioTrack) session).session.context;
    PianoRollEditor editor = new PianoRollEditor(this, session, window.sampleBrowser, window.stageFactory, null, window.titleProperty::get,
        new File(window.getProjectPath()), ru.es.SelrorixStudio.Settings.getInstance());
    editor.setContent(new FloatingWindowBase(window, editor) {
      @Override
      public Pane createContent() {
        return editor.createPane();
      }
    });
    return editor;
  }
}
