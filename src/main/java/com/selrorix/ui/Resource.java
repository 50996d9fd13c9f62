/*
 * Declares a resource that is opened, started and written, and exposes float buffer sinks.
 */
package com.selrorix.ui;

import java.io.IOException;

public interface Resource {

	void start();

	void open() throws IOException;

	void write() throws IOException;

	FloatBufferSink[] getBuffers();

}
