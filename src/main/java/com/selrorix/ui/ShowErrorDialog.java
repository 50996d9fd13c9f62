/*
 * Builds and shows an application-modal error alert. JavaFX requires alerts to be created and
 * shown on its application thread, and show returns without waiting for the user.
 */
package com.selrorix.ui;

import javafx.scene.control.Alert;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.ButtonType;
import javafx.stage.Modality;

public final class ShowErrorDialog extends RunnableTask {

	@Override
	public void execute() throws Exception {
		Alert alert = new Alert(AlertType.ERROR, SampleInterpolator.text(""), new ButtonType[0]);
		alert.setTitle(ProjectTools.text(""));
		alert.initModality(Modality.APPLICATION_MODAL);
		alert.getDialogPane().setHeaderText(SampleInterpolator.text(""));
		alert.show();
	}
}
