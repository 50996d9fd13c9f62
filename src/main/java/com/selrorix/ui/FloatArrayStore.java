package com.selrorix.ui;

public interface FloatArrayStore {

	void add(float f);

	void addAll(float[] fa);

	boolean isEmpty();

	float get(int i);

}
