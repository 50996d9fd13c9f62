package com.selrorix.ui;

public interface Settable {

	void setScale(float radius);

	void setText(String text);

	void setValue(double value);
}
