/*
 * Declares scale, text and value setters; setLabel by default forwards to setText.
 */
package com.selrorix.ui;

public interface ValueModule {

	void setScale(float radius);

	void setText(String text);

	void setValue(double value);

	default void setLabel(String label) {
		setText(label);
	}
}
