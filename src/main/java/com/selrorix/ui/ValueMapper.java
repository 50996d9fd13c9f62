package com.selrorix.ui;

public final class ValueMapper implements Transformer<Object, ValueHolder> {
	public final SeriesDataStore store;

	@Override
	public Object transform(ValueHolder a) {
		return store.seriesByName.get(a);
	}

	@Override
	public ValueHolder inverseTransform(Object key) {
		return (ValueHolder) store.index.get(key);
		
	}

	public ValueMapper(SeriesDataStore columnStore) {
		this.store = columnStore;
	}
}
