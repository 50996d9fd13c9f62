/*
 * Opens a JavaFX window showing a MixerPane built on a new SettingsModel2 in a fixed 600 by 300
 * scene, styled by a stylesheet loaded from the classpath.
 */
package com.selrorix.ui;

import javafx.application.Application;
import javafx.scene.Scene;
import javafx.stage.Stage;

public final class SpectrumApp extends Application
{

    public static void main(final String[] args)
    {
        Application.launch(args);
    }

    @Override
    public void start(final Stage stage) throws Exception
    {
        final MixerPane pane = new MixerPane(new SettingsModel2());
        stage.setScene(new Scene(pane, 600, 300));
        // Closing the window exits the whole JVM, so any background threads end too.
        stage.setOnCloseRequest(event -> System.exit(0));
        // getResource returns null when the resource is absent, and toExternalForm would then
        // throw NullPointerException.
        final String url = this.getClass().getClassLoader()
                .getResource(PseudoClassBinder2.unmask(""))
                .toExternalForm();
        stage.getScene().getStylesheets().add(url);
        stage.setResizable(false);
        stage.sizeToScene();
        stage.show();
    }


}
