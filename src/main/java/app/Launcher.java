/*
 * Entry point that hands start-up to JavaFX, which creates StudioApp and calls its start method.
 */
package app;

import javafx.application.Application;

public final class Launcher {
    public static Application starter;

    public static void main(String[] args) {
        Application.launch(StudioApp.class, args);
    }
}
