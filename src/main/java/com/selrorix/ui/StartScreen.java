/*
 * Fills a FormPanel with a start view. It adds a recent-files list, a button row, a count line for
 * entries in the preset tree, and a progress row with a stop button. The reset handler receives
 * three shared tables, the tree, the status label, the info label and the stage factory. A
 * listener on busyProperty gets the progress row and the reset button. decodeString reverses a
 * two-key character XOR.
 */
package com.selrorix.ui;

import java.util.Iterator;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.stage.Stage;

import javolution.util.FastTable;

import ru.es.SelrorixStudio.fxml.controllers.IndexController;

public final class StartScreen {
	public void build(FormPanel parent,
			Stage stage,
			PresetTree patchTree,
			StageFactory stageFactory) {

		Button reset, stop;
		parent.addLabel(Messages.decode(""));

		ListView list;
		(list = new ListView(ru.es.SelrorixStudio.Settings.getInstance().recentFiles))
				.setCellFactory(ViewUtils.listCellFactory(Converters.flagConverter));

		HBox hbox;
		(hbox = new HBox(5.0)).getChildren().addAll(new Node[]{
				new StyledButton(IndexController.decode(""), new RecentFileClickHandler(this, stage)),
				new StyledButton(Messages.decode(""), new ListItemRemover(this, list))
		});
		reset = new Button(IndexController.decode(""));
		hbox.getChildren().add(reset);

		parent.addLeftRow(hbox);

		Label statusLabel = new Label();

		(stop = new Button(Messages.decode("")))
				.addEventHandler(MouseEvent.MOUSE_CLICKED, new StopClickHandler(this));

		// These three empty tables are owned by the reset handler, which receives them; nothing
		// else here fills them.
		FastTable groups = new FastTable();
		FastTable components = new FastTable();
		FastTable processors = new FastTable();

		StyledLabel info = new StyledLabel("", CaseMode.SECONDARY);
		reset.addEventHandler(MouseEvent.MOUSE_CLICKED, new ResetClickHandler(this, groups, components, processors, patchTree, statusLabel, info, stageFactory));

		parent.addRow(info, new StyledLabel(""));

		int audioEditors, loops, instruments;
		audioEditors = loops = instruments = 0;

		// Only FileTypeEntry items are counted. Instruments are tallied but not shown in the info
		// text.
		Iterator iterator = patchTree.items.iterator();

		DeviceModel item;
		while (iterator.hasNext()) {
			item = (DeviceModel) iterator.next();
			if (item instanceof FileTypeEntry) {
				if (item.getKind() == ClipKind.AUDIO_EDITOR) {
					++audioEditors;
				} else if (item.getKind() == ClipKind.LOOP) {
					++loops;
				} else if (item.getKind() == ClipKind.INSTRUMENT) {
					++instruments;
				}
			}
		}

		info.setText(IndexController.decode("") + loops + Messages.decode("") + audioEditors);

		(hbox = new HBox(10.0)).getChildren().add(new ProgressIndicator());
		hbox.getChildren().add(statusLabel);

		BorderPane hbox2 = parent.addRow(hbox, stop);

		// The progress row and reset button are handed to this listener, so their visibility
		// follows busyProperty.
		this.busyProperty.addListener(new ThreadVisibilityListener(this, true, hbox2, reset));

		parent.addChild(list);
	}

	/**
	 * Lets handler classes reach the private busy flag.
	 */
	public static SharedProperty busyProperty(StartScreen screen) {
		return screen.busyProperty;
	}

	private SharedProperty busyProperty = new SharedProperty(null);

	/**
	 * The output has the same length as the input. Characters are XORed from the last one
	 * backwards, with key2 on the last and then alternating with key1. An empty string returns
	 * empty.
	 */
	public static String decodeString(Object enc) {
		int key0 = 4 << 3 ^ 1;
		String s = (String) enc;
		enc = s;

		int len = s.length();
		char[] ret = new char[len];

		int key1 = 5 << 4 ^ (3 ^ 5) << 1;
		int x;
		int k = x = len - 1;
		int key2 = 5 << 4 ^ 5 << 1;

		// characters are decoded from the end, alternating between the two keys
		for (; k >= 0; k = x) {
			int pos = x;
			char c = ((String) enc).charAt(pos);
			x--;
			ret[pos] = (char) (c ^ key2);
			// Odd-length input stops here, after its first character has taken key2.
			if (x < 0)
				break;
			int pos2 = x;
			x--;
			ret[pos2] = (char) (((String) enc).charAt(pos2) ^ key1);
		}

		return new String(ret);
	}

}
