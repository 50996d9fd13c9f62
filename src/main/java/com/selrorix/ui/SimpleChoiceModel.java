/*
 * Tool definition with fixed title and tag texts; building against a selection controller clears
 * its selected items, and building for a parameter returns the title text.
 */
package com.selrorix.ui;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.util.StringConverter;

import ru.es.SelrorixStudio.MainWindow;

public final class SimpleChoiceModel extends StudioToolBase {
	public static ObservableList<Integer> choices;
	public static final StringConverter<Integer> INDEX_CONVERTER;
	static {
		INDEX_CONVERTER = new ChoiceConverter();
		choices = FXCollections.<Integer>observableArrayList(new Integer[] {0, 1, 2, 3});
	}

	public SimpleChoiceModel(final MainWindow owner) {
		super(owner);
	}

	@Override
	public String getTitle() {
		return ChoiceText.text((Object) "");
	}

	@Override
	public String getTagName() {
		return HintText.text("");
	}

	@Override
	public void build(final SelectionController selectionController) {
		selectionController.selectedItems.clear();
	}

	@Override
	public String build(final StudioParam param) {
		return ChoiceText.text((Object) "");
	}
}
