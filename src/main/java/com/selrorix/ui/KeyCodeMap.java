/*
 * Builds a static lookup from a JavaFX KeyCode to a small integer. The array is indexed by a key's
 * ordinal and holds a value from 1 to 39 for each listed key and 0 for every other key. Callers
 * read it as table[code.ordinal()] and branch on the number, so an unlisted key such as K, DIGIT8
 * or DIGIT9 yields 0. The table is filled once, when the class initializes.
 */
package com.selrorix.ui;

import javafx.scene.input.KeyCode;

public final class KeyCodeMap {
	/**
	 * Sized to the number of KeyCode constants, so every ordinal is a valid index; Java zero-fills
	 * a new int array, which makes 0 the value for any key not assigned below.
	 */
	public static final int[] $SwitchMap$javafx$scene$input$KeyCode = new int[KeyCode.values().length];

	static {
		// Each assignment has its own try, so a constant missing from the KeyCode enum present at
		// run time skips only that entry; the remaining entries still load and the class still
		// initializes.
		try {
			// Values follow the order written here, not alphabetical or ordinal order: Z is 1, S
			// is 2, X is 3.
			$SwitchMap$javafx$scene$input$KeyCode[KeyCode.Z.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$javafx$scene$input$KeyCode[KeyCode.S.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$javafx$scene$input$KeyCode[KeyCode.X.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$javafx$scene$input$KeyCode[KeyCode.D.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$javafx$scene$input$KeyCode[KeyCode.C.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$javafx$scene$input$KeyCode[KeyCode.V.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$javafx$scene$input$KeyCode[KeyCode.G.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$javafx$scene$input$KeyCode[KeyCode.B.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$javafx$scene$input$KeyCode[KeyCode.H.ordinal()] = 9;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$javafx$scene$input$KeyCode[KeyCode.N.ordinal()] = 10;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$javafx$scene$input$KeyCode[KeyCode.J.ordinal()] = 11;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$javafx$scene$input$KeyCode[KeyCode.M.ordinal()] = 12;
		} catch (NoSuchFieldError e) {}
		try {
			// Punctuation keys sit inside the sequence; COMMA gets 13, between M at 12 and L at
			// 14.
			$SwitchMap$javafx$scene$input$KeyCode[KeyCode.COMMA.ordinal()] = 13;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$javafx$scene$input$KeyCode[KeyCode.L.ordinal()] = 14;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$javafx$scene$input$KeyCode[KeyCode.PERIOD.ordinal()] = 15;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$javafx$scene$input$KeyCode[KeyCode.COLON.ordinal()] = 16;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$javafx$scene$input$KeyCode[KeyCode.SLASH.ordinal()] = 17;
		} catch (NoSuchFieldError e) {}
		try {
			// From Q at 18 the sequence alternates letters with digit keys, such as DIGIT2 at 19
			// and W at 20.
			$SwitchMap$javafx$scene$input$KeyCode[KeyCode.Q.ordinal()] = 18;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$javafx$scene$input$KeyCode[KeyCode.DIGIT2.ordinal()] = 19;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$javafx$scene$input$KeyCode[KeyCode.W.ordinal()] = 20;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$javafx$scene$input$KeyCode[KeyCode.DIGIT3.ordinal()] = 21;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$javafx$scene$input$KeyCode[KeyCode.E.ordinal()] = 22;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$javafx$scene$input$KeyCode[KeyCode.R.ordinal()] = 23;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$javafx$scene$input$KeyCode[KeyCode.DIGIT5.ordinal()] = 24;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$javafx$scene$input$KeyCode[KeyCode.T.ordinal()] = 25;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$javafx$scene$input$KeyCode[KeyCode.DIGIT6.ordinal()] = 26;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$javafx$scene$input$KeyCode[KeyCode.Y.ordinal()] = 27;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$javafx$scene$input$KeyCode[KeyCode.DIGIT7.ordinal()] = 28;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$javafx$scene$input$KeyCode[KeyCode.U.ordinal()] = 29;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$javafx$scene$input$KeyCode[KeyCode.I.ordinal()] = 30;
		} catch (NoSuchFieldError e) {}
		try {
			// LEFT_PARENTHESIS and RIGHT_PARENTHESIS take 31 and 33, on either side of O at 32.
			$SwitchMap$javafx$scene$input$KeyCode[KeyCode.LEFT_PARENTHESIS.ordinal()] = 31;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$javafx$scene$input$KeyCode[KeyCode.O.ordinal()] = 32;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$javafx$scene$input$KeyCode[KeyCode.RIGHT_PARENTHESIS.ordinal()] = 33;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$javafx$scene$input$KeyCode[KeyCode.DIGIT0.ordinal()] = 34;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$javafx$scene$input$KeyCode[KeyCode.P.ordinal()] = 35;
		} catch (NoSuchFieldError e) {}
		try {
			// The last four entries, A, F, DIGIT1 and DIGIT4, take 36 to 39, so 39 is the highest
			// value in the table.
			$SwitchMap$javafx$scene$input$KeyCode[KeyCode.A.ordinal()] = 36;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$javafx$scene$input$KeyCode[KeyCode.F.ordinal()] = 37;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$javafx$scene$input$KeyCode[KeyCode.DIGIT1.ordinal()] = 38;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$javafx$scene$input$KeyCode[KeyCode.DIGIT4.ordinal()] = 39;
		} catch (NoSuchFieldError e) {}
	}
}
