package com.selrorix.ui;

import javafx.scene.layout.Pane;

import ru.es.SelrorixStudio.MainWindow;

public final class DeviceWrapperPane extends FloatingWindowBase {
  public final PresetTree host;
  public final DeviceWrapper wrapper;

  @Override
  public Pane createContent() {
    return this.wrapper.getContentNode();
  }

  public DeviceWrapperPane(PresetTree host, MainWindow context,
      ViewableModule device, DeviceWrapper wrapper) {
    super(context, device);
    this.host = host;
    this.wrapper = wrapper;
  }
}
