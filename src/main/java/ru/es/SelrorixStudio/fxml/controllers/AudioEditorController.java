/*
 * Loads an FXML view, takes the controller its loader built and wires that controller's button to
 * open the editor of the first selected item on the main window's selected track. The selection is
 * read on each click, not when the handler is wired.
 */
package ru.es.SelrorixStudio.fxml.controllers;

import com.selrorix.ui.ChangeNotifier;
import com.selrorix.ui.CurveValue;
import com.selrorix.ui.FocusedEditorDelegate;
import com.selrorix.ui.FxmlView;
import com.selrorix.ui.HoverValueBinder;
import com.selrorix.ui.ProjectItemView2;

import java.io.IOException;
import java.util.List;

import javafx.event.ActionEvent;
import javafx.scene.control.Button;
import javafx.scene.layout.Pane;

import ru.es.SelrorixStudio.MainWindow;

public final class AudioEditorController {
	public Button editClipBtn;
	
	public static Pane create(MainWindow mainWindow) {
		try {
			FxmlView view = new FxmlView(CurveValue.load(""));
			// The loader builds this controller, so editClipBtn is filled in before setup runs.
			AudioEditorController controller = (AudioEditorController) view.loader.getController();
			controller.setup(view.root, mainWindow, mainWindow.hoverValueBinder, mainWindow.focusedEditorDelegate, mainWindow.changeNotifier);
			return view.root;
		} catch (IOException e) {
			e.printStackTrace();
			// Callers get null when loading fails.
			return null;
		}
	}

	public void setup(Pane root, MainWindow mainWindow, HoverValueBinder hoverBinder, FocusedEditorDelegate focusedEditor, ChangeNotifier changeNotifier) {
		editClipBtn.setOnAction((ActionEvent event) -> {
			List items = mainWindow.getSelectedTrack().getTrackPane().selectedItems;
			// Only the first selected item counts, and nothing happens when the selection is empty
			// or that item is not a ProjectItemView2.
			if(!items.isEmpty() && items.get(0) instanceof ProjectItemView2) {
				ProjectItemView2 projItem = (ProjectItemView2) items.get(0);
				projItem.getHandler().openEditor();
			}
		});
	}
}
