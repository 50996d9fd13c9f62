/*
 * Builds the export settings form: choice boxes for sample rate, bit depth, format and bitrate,
 * text fields, a check box, export and cancel buttons, a status label and a progress bar, all
 * inside a utility stage. The export button reads every control and passes two value objects to
 * the exporter sink, which callers must assign. The cancel button runs onFinished. setExporting
 * decides which of the two buttons is usable. The selected format decides whether the bitrate,
 * title, path and check-box rows are shown.
 */
package com.selrorix.ui;

import app.StudioApp;
import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.scene.Scene;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.TextField;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import ru.es.SelrorixStudio.MainWindow;

public final class AudioExportPane extends BorderPane {

    public Label statusLabel;

    public ObjectPairSink exporter;
    public StyledButton exportButton;
    public StyledButton cancelButton;

    public ProgressBar progressBar;

    public Stage stage;

    public Runnable onFinished;

    private RunnableTask closeAction;

    public TrackController model;

    /**
     * The buttons are never enabled together: while exporting only cancel is enabled, otherwise
     * only export.
     */
    public void setExporting(boolean exporting) {
        this.cancelButton.setDisable(!exporting);
        this.exportButton.setDisable(exporting);
    }

    public AudioExportPane(TrackController trackController) {
        statusLabel = new Label();

        this.model = trackController;
        final MainWindow application = trackController.application;

        FormPanel formPanel;
        this.setCenter(formPanel = new FormPanel());

        ChoiceBox sampleRateBox;
        (sampleRateBox = new ChoiceBox()).getItems().addAll(44100f, 48000f, 88200f, 96000f);
        // Starts on the track's current sample rate rather than a fixed default.
        sampleRateBox.setValue(trackController.getSampleRate());
        formPanel.addRow(UiHelpers.lookup(""), sampleRateBox);

        ChoiceBox bitDepthBox;
        (bitDepthBox = new ChoiceBox()).getItems().addAll(16, 24, 32);
        // Defaults to the highest bit depth offered.
        bitDepthBox.setValue(32);
        formPanel.addRow(BoundedHistoryBuffer.lookup(""), bitDepthBox);

        ChoiceBox formatBox;
        (formatBox = new ChoiceBox()).getItems().addAll(UiHelpers.lookup(""), BoundedHistoryBuffer.lookup(""));
        // Starts on the first format item, so the visibility binding below first runs against that
        // item.
        formatBox.setValue(UiHelpers.lookup(""));

        formPanel.addRow(BoundedHistoryBuffer.lookup(""), formatBox);

        ChoiceBox bitrateBox;
        (bitrateBox = new ChoiceBox()).getItems().addAll(320, 256, 192, 128, 96, 64, 48);
        // Defaults to the highest bitrate in the list.
        bitrateBox.setValue(320);
        BorderPane bitratePane = formPanel.addRow(UiHelpers.lookup(""), bitrateBox);

        TextField titleField;
        titleField = new TextField("");

        TextField pathField;
        // Prefilled with the application's project path.
        pathField = new TextField(application.getProjectPath());

        CheckBox checkBox;
        (checkBox = new CheckBox()).selectedProperty().set(false);

        BorderPane titlePane = formPanel.addRow(BoundedHistoryBuffer.lookup(""), titleField);
        BorderPane pathPane = formPanel.addRow(UiHelpers.lookup(""), pathField);
        BorderPane checkPane = formPanel.addRow(BoundedHistoryBuffer.lookup(""), checkBox);

        // Recomputed whenever the format value changes; its result drives both flags of the four
        // rows below.
        BooleanBinding binding = Bindings.createBooleanBinding(new ChoiceMatchCallable(this, formatBox), formatBox.valueProperty());

        // Binding managed as well as visible makes a hidden row give up its layout space, so the
        // form shrinks instead of leaving a gap.
        bitratePane.managedProperty().bind(binding);
        bitratePane.visibleProperty().bind(binding);

        titlePane.managedProperty().bind(binding);
        titlePane.visibleProperty().bind(binding);

        pathPane.managedProperty().bind(binding);
        pathPane.visibleProperty().bind(binding);

        checkPane.managedProperty().bind(binding);
        checkPane.visibleProperty().bind(binding);

        (this.cancelButton = new StyledButton(UiHelpers.lookup(""), event -> this.onFinished.run())).setDisable(true);
        // Cancel starts disabled and only runs onFinished, so onFinished must be assigned before
        // setExporting(true) enables it. Export reads all controls at click time, and each cast
        // matches the type of the items its box was filled with.
        this.exportButton = new StyledButton(BoundedHistoryBuffer.lookup(""), event -> {
            // When StudioApp is not ready nothing is exported, and the application's export pane
            // is put back into its idle button state.
            if (StudioApp.isReady()) {
                this.exporter.accept(new ChannelConfig((Float) sampleRateBox.getValue(), (Integer) bitDepthBox.getValue(), (String) formatBox.getValue(), checkBox.isSelected()), new ItemInfo((Integer) bitrateBox.getValue(), titleField.getText(), pathField.getText()));
            } else {
                application.exportPane.setExporting(false);
            }
        });
        (this.progressBar = new ProgressBar()).setPrefWidth(300.0);
        this.progressBar.setPrefHeight(20.0);
        // A plain ProgressBar starts indeterminate, so setting zero shows an empty bar until an
        // export reports progress.
        this.progressBar.setProgress(0.0);
        // Export and cancel share one left-aligned row, followed by the status label and then the
        // bar.
        formPanel.addLeftRow(new HBox(5.0, this.exportButton, this.cancelButton));
        formPanel.addLeftRow(this.statusLabel);
        formPanel.addChild(this.progressBar);
        // The pane becomes the root of a new Scene, and the application's dialog helper creates
        // the utility-styled stage with the startup view passed along; callers use the stage
        // field.
        this.stage = application.dialogs.createStage(UiHelpers.lookup(""), new Scene(this), StageStyle.UTILITY, application.startupView, false);
    }
}
