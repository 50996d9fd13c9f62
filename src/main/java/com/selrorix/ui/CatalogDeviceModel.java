package com.selrorix.ui;

public final class CatalogDeviceModel extends DeviceModel {
  public final ToolPalette catalog;

  public CatalogDeviceModel(ToolPalette catalog, ClipKind kind, String name, String key) {
    super(kind, name, key);
    this.catalog = catalog;
  }

  @Override
  public ViewableModule build(Playback session) {
    return new BasicProcessor(this, session);
  }
}
