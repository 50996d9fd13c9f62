package com.selrorix.ui;

public interface Lifecycle {

	void reset();

	void refresh();

}
