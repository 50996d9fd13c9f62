/*
 * Loads an FXML layout into a Pane during construction and exposes both the root and the loader.
 */
package com.selrorix.ui;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import javafx.fxml.FXMLLoader;
import javafx.scene.layout.Pane;

public final class FxmlView
{

  public FxmlView(String fxmlPath) throws IOException
  {
    URL fxmlUrl = null;
    // With the system property set, the file is looked up as a class-path resource under a prefix;
    // otherwise it is read from a directory on disk.
    if(System.getProperty(SocketClient.decode("")) != null)
      fxmlUrl = com.selrorix.ui.FxmlView.class.getClassLoader().getResource(ItemCollector.decode("") + fxmlPath);
    else
      fxmlUrl = (new File(SocketClient.decode(""), fxmlPath)).toURI().toURL();
    loader = new FXMLLoader();
    // Using this class's loader lets the FXML resolve its classes from the same class path.
    loader.setClassLoader(com.selrorix.ui.FxmlView.class.getClassLoader());
    loader.setLocation(fxmlUrl);
    AppLog.logError(ItemCollector.decode("") + fxmlUrl);
    // Throws IOException if the file cannot be loaded and ClassCastException if its root is not a
    // Pane.
    root = (Pane)loader.load();
  }

  public final Pane root;
  public final FXMLLoader loader;
}
