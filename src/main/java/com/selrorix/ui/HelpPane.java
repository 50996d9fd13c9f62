/*
 * Mixer view with a preset first track and an optional file that loads in the background. The
 * constructor puts a default instrument on the first track and sets three of its controls. Only if
 * the startup check passes does it request a file from the main window and register a
 * LoadFilesTask for when that file is ready. createPane then picks its top content from the file's
 * state: no file gives a label and a button that opens a document, and a file that is not yet
 * ready gives its name and live status. The centre is always an image pane whose layout follows
 * the track list.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import app.StudioApp;
import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.ProjectFiles;
import ru.telledor.binding.ParameterProperty;

public final class HelpPane extends TrackMixer {
    public ParameterProperty parameter;
    public DeferredFile      deferredFile;
    public final MainWindow  window;

    public HelpPane(final DeviceModel model, final Playback controller, final MainWindow mainWindow) {
        super(model, controller);
        this.window = mainWindow;
        this.parameter = new ParameterProperty(this, 0, ObjectBuffer.resource(""));

        // Needs the superclass to have created at least one track; otherwise get(0) throws.
        final var firstTrack = (ProjectItemView) this.tracks.get(0);
        firstTrack.model.focused.set(ProjectFiles.createDefaultInstrument(mainWindow, firstTrack.model));

        // The casts require the focused value to be a DeviceMiniPanelHolder holding a
        // PianoRollEditor; otherwise they throw ClassCastException.
        final var r = (PianoRollEditor) ((DeviceMiniPanelHolder) firstTrack.model.focused.get()).device;
        r.segmentButton.setValue(0.0f);
        r.decayKnob.setValue(1.0f);
        r.monoSwitch.setValue(0.0f);

        // If the check fails, deferredFile stays null, and createPane treats null as having no
        // file.
        if (StudioApp.runStartupCheck()) {
            this.deferredFile = mainWindow.files.getFile(Listener2.read(""));
            this.deferredFile.whenReady(new LoadFilesTask(this));
        }
    }

    @Override
    public ItemContext getContext() {
        return ItemContext.DEFAULT;
    }

    @Override
    public Color getColor() {
        return Color.rgb(73, 53, 50);
    }

    @Override
    public Pane createPane() {
        final var rootPane = new BorderPane();

        if (this.deferredFile == null) {
            final var box = new VBox(5);
            box.setStyle(ObjectBuffer.resource(""));

            final var labelText = Listener2.read("");

            final var label = new Label(labelText);
            box.getChildren().add(label);
            label.setStyle(ObjectBuffer.resource(""));

            final var button = new Button();
            button.setText(Listener2.read(""));
            // Opens the document through the application's host services.
            button.setOnAction(event -> {
                StudioApp.instance.getHostServices().showDocument(Listener2.read(""));
            });
            button.setStyle(ObjectBuffer.resource(""));
            box.getChildren().add(button);

            rootPane.setTop(box);
        } else if (!(Boolean) this.deferredFile.ready.get()) {
            final var box = new VBox(5);
            box.setStyle(Listener2.read(""));

            final var label = new Label(new StringBuilder()
                    .insert(0, ObjectBuffer.resource("")).append(this.deferredFile.name).append(Listener2.read(""))
                    .toString());

            final var status = new Label();

            box.getChildren().add(label);
            box.getChildren().add(status);
            // The binding is bidirectional, so status changes made while loading show up in the
            // label.
            status.textProperty().bindBidirectional(this.deferredFile.status);
            label.setStyle(ObjectBuffer.resource(""));
            status.setStyle(Listener2.read(""));

            rootPane.setTop(box);

            // Runs PaneResetTask with this root pane once the file becomes ready.
            this.deferredFile.whenReady(new PaneResetTask(this, rootPane));
        }

        final var imagePane = new Pane();
        final InvalidationListener invalidationListener = new PairLayoutListener(this, imagePane);
        this.tracks.addListener(invalidationListener);
        // Called once by hand with null so the image pane is laid out for the current tracks
        // before any change.
        invalidationListener.invalidated(null);
        imagePane.setMinSize(600.0, 371.0);

        final var image = ViewUtils.loadImage(ObjectBuffer.resource(""), this.getClass().getClassLoader());
        imagePane.setBackground(ViewUtils.createImageBackground(image));

        rootPane.setCenter(imagePane);

        return rootPane;
    }
}
