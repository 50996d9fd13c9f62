/*
 * Callback interface that receives an InputStream and may throw IOException while reading it.
 */
package com.selrorix.ui;

import java.io.IOException;
import java.io.InputStream;

public interface StreamListener {
	void onInput(InputStream in) throws IOException;
}
