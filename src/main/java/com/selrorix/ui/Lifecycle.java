package com.selrorix.ui;

public interface Lifecycle {

	void stop();

	void start();

}
