/*
 * Starts a JavaFX window holding a styled button wired to a GcTask and a checkbox given the shared
 * enabled flag, then prepares audio work. After the stage is shown, it sets four automation
 * parameters on a Chorus panel and fills two 1024-sample channel buffers from SampleSource. It
 * then submits an AudioFeedLoop holding the buffers, the panel and a TimeContext to the
 * scheduler's IO executor.
 */
package com.selrorix.ui;

import javafx.application.Application;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.Scene;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

/**
 * Audio demo application.
 */
public final class AudioDemoApp extends Application {
    public static SimpleBooleanProperty enabledProperty = new SimpleBooleanProperty(true);

    /**
     * Launches the app.
     *
     * @param args Program arguments.
     */
    public static void main(final String[] args) {
        launch(args);
    }

    @Override
    public void start(final Stage stage) throws Exception {
        final StyledButton toggle = new StyledButton(DemoStrings.decode(""), new GcTask(this));
        final BoundCheckBox enabledCheckbox = new BoundCheckBox(OfflineRenderTask.decode(""), enabledProperty);
        stage.setScene(new Scene(new VBox(5d, toggle, enabledCheckbox)));
        stage.show();

        final ru.dalravik.Chorus panel = new ru.dalravik.Chorus(new EmptyPanelFactory(this, ClipKind.DEFAULT, "", ""), new PluginHost(this));
        ((AutomationParameter)panel.smoothing).value.set(0.5f);
        ((AutomationParameter)panel.frequency).value.set(0.55f);
        ((AutomationParameter)panel.detune).value.set(0.75f);
        ((AutomationParameter)panel.offset).value.set(0.55f);
        // Fill both channel buffers with samples.
        final float[][] bufs = new float[2][1024];
        // Calls alternate between channels, so the left buffer gets the first, third and fifth
        // samples drawn, and so on, while the right buffer gets the second, fourth and sixth.
        for (int i = 0; i < 1024; i++) {
            bufs[0][i] = (float) SampleSource.nextSample();
            bufs[1][i] = (float) SampleSource.nextSample();
        }
        final SettingsHub st = new SettingsHub();
        final ru.dalravik.TimeContext ctx = new ru.dalravik.TimeContext(0, 0, 0f, 0f, true, 0, 0, st);
        TaskScheduler3.getInstance().executeIo(new AudioFeedLoop(this, bufs, panel, ctx));
    }
}
