/*
 * ArrayMap variant with Integer key and NodeHandle value arrays whose get matches keys with
 * equals; containsKey, set and containsValue keep the base identity comparison.
 */
package com.selrorix.ui;

// Array map with Integer keys that are matched by equals instead of identity.
public final class IntKeyArrayMap extends ArrayMap {
	public final AbstractProcessor processor;

	/**
	 * Called from ArrayMap's constructor before processor is assigned, so neither factory may read
	 * it.
	 */
	@Override
	public Object[] createValues(int size) {
		return createNodeHandles(size);
	}

	public IntKeyArrayMap(final AbstractProcessor hashMap, final int length) {
		super(length);
		processor = hashMap;
	}

	@Override
	public Object get(final Object concreteKey) {
		return find((Integer)concreteKey);
	}

	public NodeHandle find(final Integer concreteKey) {
		for (int index = 0; index < size(); ++index) {
			final Object key = keys[index];
			if (key.equals(concreteKey)) return (NodeHandle) values[index];
		}
		return null;
	}

	public NodeHandle[] createNodeHandles(final int length) {
		return new NodeHandle[length];
	}

	@Override
	public Integer[] createKeys(final int length) {
		return new Integer[length];
	}

}
