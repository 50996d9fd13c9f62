/*
 * Floating window whose content is the pane created by the holder's device, which must be a
 * PaneParameter for the cast to succeed.
 */
package com.selrorix.ui;

import javafx.scene.layout.Pane;

import ru.es.SelrorixStudio.MainWindow;

public final class PresetTreePane extends FloatingWindowBase {
  public final PresetTree tree;
  public final DeviceMiniPanelHolder holder;

  @Override
  public Pane createContent() {
    return ((PaneParameter)this.holder.device).createPane();
  }

  public PresetTreePane(PresetTree tree, MainWindow context, ViewableModule device,
      DeviceMiniPanelHolder holder) {
    super(context, device);
    this.tree = tree;
    this.holder = holder;
  }
}
