package com.selrorix.ui;

public final class CatalogDeviceModel extends DeviceModel {
  public final DeviceCatalog catalog;

  public CatalogDeviceModel(DeviceCatalog catalog, ClipKind kind, String name, String key) {
    super(kind, name, key);
    this.catalog = catalog;
  }

  @Override
  public ViewableModule createDevice(Playback session) {
    return new CatalogDevice(this, session);
  }
}
