/*
 * JavaFX entry point: main launches the application, and start wraps a new settings model in a
 * channel control panel, adds a classpath stylesheet and shows a fixed-size window.
 */
package com.selrorix.ui;

import javafx.application.Application;
import javafx.scene.Scene;
import javafx.stage.Stage;

public final class MainApp extends Application{
    @Override
    public void start(Stage primaryStage) throws Exception 
    {
    	SettingsModel2 settingsModel = new SettingsModel2();
 	    ChannelControlPanel controlPanel = new ChannelControlPanel(settingsModel);
    	primaryStage.setScene(new Scene(controlPanel));
        // Closing the window ends the whole JVM with status 0.
        primaryStage.setOnCloseRequest(event -> System.exit(0));
        primaryStage.getScene().getStylesheets().add(this.getClass().getClassLoader().getResource(SlotBank.text("")).toExternalForm());
        primaryStage.setResizable(false);
        primaryStage.show();
    }

    public static void main(String[] args)
    {
        Application.launch(args);
    }
}
