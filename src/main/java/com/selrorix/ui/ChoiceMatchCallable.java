/*
 * Answers, when called, whether the choice box's selected string equals a text taken from
 * BoundedHistoryBuffer; the pane is held but not read here.
 */
package com.selrorix.ui;

import java.util.concurrent.Callable;

import javafx.scene.control.ChoiceBox;

public final class ChoiceMatchCallable implements Callable<Boolean> {
	@Override
	public final Boolean call() throws Exception {
		 final Object value = this.choice.valueProperty().get(); 
		 // With no selection the value is null and equals throws NullPointerException.
		 return ((String) value).equals(BoundedHistoryBuffer.text(""));
	}
	

	   public ChoiceMatchCallable(final AudioExportPane audioExportPane, final ChoiceBox<String> fileNode) {
	     super();
		this.panel = audioExportPane;
		this.choice = fileNode;
	} 


	public final ChoiceBox<String> choice;
	
	public final AudioExportPane panel;
}
