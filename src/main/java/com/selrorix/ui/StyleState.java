/*
 * Enumerates two constants, ACTIVE then INACTIVE, with ordinals 0 and 1.
 */
package com.selrorix.ui;

public enum StyleState {
	ACTIVE,
	INACTIVE
}
