/*
 * Declares setters for one float or a float array, a constant check and indexed reads.
 */
package com.selrorix.ui;

public interface FloatArrayStore {

	void setConstant(float f);

	void set(float[] fa);

	boolean isConstant();

	float get(int i);

}
