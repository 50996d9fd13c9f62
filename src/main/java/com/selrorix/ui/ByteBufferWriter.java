/*
 * Single-method callback contract for code that writes its data into a ByteBuffer it is given.
 */
package com.selrorix.ui;

import java.nio.ByteBuffer;

public interface ByteBufferWriter
{
	public void write(ByteBuffer buffer);
}
