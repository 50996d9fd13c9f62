/*
 * Accepts a gain value and the low and high bounds for it.
 */
package com.selrorix.ui;

public interface GainControl {

	void setGainRange(float low, float high);

	void setGain(float ion);

}
