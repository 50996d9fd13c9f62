/*
 * A task that shows the given stage only when its text area holds some text; with empty text the
 * stage is left as it is.
 */
package ru.es.SelrorixStudio.fxml;

import com.selrorix.ui.RunnableTask;

import javafx.scene.control.TextArea;
import javafx.stage.Stage;

final class TextAreaShower extends RunnableTask {
	final TextArea area;
	final Stage stage;
	final EditorBindings owner;
	TextAreaShower(EditorBindings owner, TextArea textArea, Stage stage) {
		this.owner = owner;
		this.area = textArea;
        this.stage = stage;
    }

	@Override
	public void execute() throws Exception {
		if (!area.getText().isEmpty()) {
			stage.show();
		}
	}
	
}
