/*
 * Two envelope modes, ENVELOPE and ALTERNATE, with no other state.
 */
package com.selrorix.ui;

public enum EnvelopeMode {
	ENVELOPE,
	ALTERNATE
}
