/*
 * Declares seeking to a long position and closing.
 */
package com.selrorix.ui;

public interface Seekable {

	void seek(long mills);

	void close();

}
