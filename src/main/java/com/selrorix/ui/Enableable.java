/*
 * Exposes whether something is currently enabled.
 */
package com.selrorix.ui;

public interface Enableable {
	boolean isEnabled();

}
