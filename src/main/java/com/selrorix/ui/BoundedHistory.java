/*
 * Keeps a newest-first history in a JavaFX observable list backed by a Javolution FastTable, so
 * listeners on items see each change. push trims the oldest entries from the tail before inserting
 * at the front, and the other methods pass straight through to the list.
 */
package com.selrorix.ui;

import java.util.Collection;
import java.util.Iterator;
import java.util.Spliterator;
import java.util.function.Consumer;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import javolution.util.FastTable;

@Deprecated
public class BoundedHistory implements Iterable {
	public final ObservableList items;
	public int maxSize = Integer.MAX_VALUE;

	public BoundedHistory(final int maxSize) {
		this.items = FXCollections.observableList(new FastTable<>());
		this.maxSize = maxSize;
	}

	/**
	 * Requires maxSize of at least 1. The loop removes from the tail until size drops below
	 * maxSize, so with maxSize 3 and three items, one item is dropped and the new event lands at
	 * index 0.
	 */
	public void push(final Object event) {
		if (this.items.size() >= this.maxSize) {
			while(this.items.size() >= this.maxSize)
				this.items.remove(this.items.size() - 1);
		}
		this.items.add(0, event);
	}
	public void removeAll(final Collection events) {
		this.items.removeAll(events);
	}
	/**
	 * Appends at the tail without trimming, so size can exceed maxSize until the next push cuts it
	 * back.
	 */
	public void addAll(final Collection collection) {
		this.items.addAll(collection);
	}
	public int size() {
		return this.items.size();
	}
	/**
	 * Returns null instead of throwing when index is at or past the end.
	 */
	public Object get(final int index) {
		return items.size() > index ? this.items.get(index) : null;
	}
	@Override
	public Iterator iterator() {
		return this.items.iterator();
	}
	@Override
	public void forEach(final Consumer action) {
		this.items.forEach(action);
	}
	@Override
	public Spliterator spliterator() {
		return this.items.spliterator();
	}
	public void clear() {
		this.items.clear();
	}
	public boolean isEmpty() {
		return this.items.isEmpty();
	}
}
