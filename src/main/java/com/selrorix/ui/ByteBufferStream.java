/*
 * Adapts a ByteBuffer to the Adjustable interface: floats are read and written at the buffer's
 * current position, which each call advances by four bytes, and seek moves that position to an
 * absolute offset.
 */
package com.selrorix.ui;

import java.nio.ByteBuffer;

public final class ByteBufferStream implements Adjustable {

	public final ByteBuffer buffer;
	
	@Override
	public final int limit() {
		return buffer.limit();
	}
	
	@Override
	public final float readFloat() {
		return buffer.getFloat();
	}
	
	@Override
	public void writeFloat(float floatValue) {
		buffer.putFloat(floatValue);
	}
	
	@Override
	public final void seek(int offset) {
		buffer.position(offset);
	}
	
	public ByteBufferStream(ByteBuffer buffer) {
		this.buffer = buffer;
	}
}
