package com.selrorix.ui;

public interface ObjectSink {

	void accept(Object o);

}
