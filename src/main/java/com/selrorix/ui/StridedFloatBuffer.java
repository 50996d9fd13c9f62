/*
 * Keeps one float for each stride-sized block of a length-long sequence; reads and writes at any
 * offset go to the slot for its block.
 */
package com.selrorix.ui;

public final class StridedFloatBuffer implements FloatArrayStore {
	public final float[] data;
	public final int length;
	public final int stride;

	public StridedFloatBuffer(int length, int stride) {
		this.length = length;
		this.stride = stride;
		// Example: length 12 and stride 3 give 4 slots, and offset 7 maps to slot 7 / 3 = 2.
		this.data = new float[length / stride];
	}

	public void set(int offset, float value) {
		data[offset / stride] = value;
	}

	@Override
	public float get(int offset) {
		return data[offset / stride];
	}

	@Override
	public void setConstant(float value) {
		Thread.dumpStack();
	}

	public void addToAll(float amount) {
		for (int i = 0; i < data.length; i++) {
			data[i] += amount;
		}
	}

	@Override
	public void set(float[] array) {
		int index = 0;
		// Copies array[0], array[stride], array[2*stride] and so on, below length, into
		// consecutive slots.
		for (int i = 0; i < length; i += stride) {
			data[index++] = array[i];
		}
	}

	@Override
	public boolean isConstant() {
		return false;
	}
}
