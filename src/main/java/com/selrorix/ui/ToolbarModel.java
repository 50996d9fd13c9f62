/*
 * Holds the main window's toolbar item lists plus a static string decoder. The constructor fills
 * allItems, then copies it into toolbarItems before adding the aux toggle, so only allItems and
 * visibleItems hold that toggle. The debug-only spacer is dropped from visibleItems but stays in
 * toolbarItems.
 */
package com.selrorix.ui;

import java.util.Set;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import javolution.util.FastSet;

import app.StudioApp;
import ru.es.SelrorixStudio.MainWindow;

public final class ToolbarModel {
	public StepToggleEntry auxTool ;
	public ZoneLoader spacer ;
	public Set itemSet;
	public ToolbarModel(MainWindow os) {
		itemSet = new FastSet();
		selectedIndex = 0;
		allItems = FXCollections.observableArrayList();
		visibleItems = FXCollections.observableArrayList();
		toolbarItems = FXCollections.observableArrayList();
		app = os;
		auxTool = new StepToggleEntry(this);

		allItems.add(new ModuleIndexSelector());
		spacer=new ZoneLoader();

		infoItem = new InfoItem( os);
		allItems.add(infoItem );
		// The spacer joins only in debug mode; the later remove from visibleItems does nothing
		// when it is absent.
		if(StudioApp.debug) allItems.add(spacer);
		toolbarItems.addAll(allItems);
		allItems.add(auxTool);
		visibleItems.addAll(allItems);

		visibleItems.remove(spacer);
	}

	// decodes from the end, alternating two XOR keys
	public static String decode(Object articles) {
		int pos = (3 ^ 5) << 4 ^ (3 << 2 ^ 3);
		// A non-String argument throws ClassCastException here.
		final String string = ((String)articles);
		articles = string;
		final int length  =string.length();
		char[] chars = new char[ length];
		final int mask = ((4 << 4) ^ (5)) & 0xFF;
		int var = length - 1;
		final int keysize = (((2  ^ 5) << 4) ^ 3) & 0xFF;
		int pos2;
		// Each pass handles two characters from the end: the last with keysize and the one before
		// with mask. For length 3, index 2 and index 0 use keysize and index 1 uses mask, with the
		// break ending the loop.
		while (var>=0){
			pos2 = var;
			final char s = ((String)articles).charAt(var--);
			chars[pos2] = (char)(s ^ keysize);
			if(var<0) break;
			pos2 = var;
			final char s1 = ((String)articles).charAt(var--);
			chars[pos2] = (char)(s1 ^ mask);
		}
		return new String(chars);
	}

	public int selectedIndex;
	public ObservableList allItems;
	public ObservableList visibleItems;
	public MainWindow app;
	public ObservableList toolbarItems;
	public SequencerTrack propertyControl = null;

	public InfoItem infoItem;

	/**
	 * get, key, text and unscramble all return their argument unchanged.
	 */
	public static String get(String s) {
		return s;
	}

	public static String key(String s) {
		return s;
	}

	public static String text(String s) {
		return s;
	}

	public static String unscramble(String s) {
		return s;
	}
}
