/*
 * Exposes a row index and a column index as two int getters.
 */
package com.selrorix.ui;

public interface GridPosition {

	int getRow();

	int getColumn();

}
