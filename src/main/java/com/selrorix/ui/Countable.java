/*
 * Single-method contract that reports an int count from the implementing object.
 */
package com.selrorix.ui;

public interface Countable {

	int count();

}
