/*
 * Single-method callback that receives one int value from its caller.
 */
package com.selrorix.ui;

public interface IntSetter {

	void set(int i);

}
