/*
 * Tool window whose load reads the file as XML through FileHelper.readXmlGz and passes the root
 * element to the labels object given at construction.
 */
package com.selrorix.ui;

import java.io.File;

import org.jdom2.Element;

import ru.es.SelrorixStudio.MainWindow;

public final class FileLoadingContext extends ToolWindowBase {
  public final Labels2 labels;

  public FileLoadingContext(Labels2 labels, MainWindow app, DeviceModel kind,
      boolean loading, ItemContext descriptor, XmlSerializable2 target) {
    super(app, kind, loading, descriptor, target);
    this.labels = labels;
  }

  @Override
  public void load(File file) {
    Element root = FileHelper.readXmlGz(file);
    this.labels.loadElement(root);
  }
}
