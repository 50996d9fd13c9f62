/*
 * Two voice modes, ALTERNATE and Standard, the latter written in mixed case.
 */
package com.selrorix.ui;

public enum VoiceMode {
	ALTERNATE,
	Standard
}
