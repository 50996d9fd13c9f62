/*
 * Floating window whose content is the pane created by the wrapped device, which must implement
 * PaneParameter for the cast in createContent to succeed.
 */
package com.selrorix.ui;

import javafx.scene.layout.Pane;

import ru.es.SelrorixStudio.MainWindow;

public final class DeviceWrapperPane extends FloatingWindowBase {
  public final PresetTree host;
  public final DeviceMiniPanelHolder wrapper;

  @Override
  public Pane createContent() {
    return ((PaneParameter) this.wrapper.device).createPane();
  }

  public DeviceWrapperPane(PresetTree host, MainWindow context,
      ViewableModule device, DeviceMiniPanelHolder wrapper) {
    super(context, device);
    this.host = host;
    this.wrapper = wrapper;
  }
}
