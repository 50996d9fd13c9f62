/*
 * Transformer over a series store: apply looks a holder up in seriesByName, and create returns the
 * index entry for a key, cast to ValueHolder.
 */
package com.selrorix.ui;

public final class ValueMapper implements Transformer<Object, ValueHolder> {
	public final SeriesDataStore store;

	@Override
	public Object apply(ValueHolder a) {
		return store.seriesByName.get(a);
	}

	@Override
	public ValueHolder create(Object key) {
		return (ValueHolder) store.index.get(key);
		
	}

	public ValueMapper(SeriesDataStore columnStore) {
		this.store = columnStore;
	}
}
