/*
 * Callback with overloads that receive either a boolean or a String value.
 */
package com.selrorix.ui;

public interface ValueSetter2 {

	void set(boolean b);

	void set(String string);

}
