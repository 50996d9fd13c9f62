/*
 * Iterates an ObservableArrayList fail-fast by comparing the list's modification count with the
 * one captured in init, and hands itself back to ObservableArrayList.iteratorFactory whenever it
 * ends or throws. Instances are pooled, so init must attach a list and reset the cursor before
 * each use.
 */
package com.selrorix.ui;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class CheckedListIterator implements Iterator {

	public int cursor = 0;

	public int lastReturned = -1;

	public int expectedModCount;

	public ObservableArrayList list;

	public CheckedListIterator(ObservableArrayList ol) {
	}

	public void init(ObservableArrayList ol) {
		list = ol;
		expectedModCount = ObservableArrayList.getModCount(list);
		cursor = 0;
		lastReturned = -1;
	}

	@Override
	public boolean hasNext() {
		if (cursor != list.size()) {
			return true;
		}

		// An exhausted iterator goes back to the shared pool.
		ObservableArrayList.iteratorFactory.invalidate(this);
		return false;
	}

	@Override
	public Object next() {
		checkForComodification();
		try {
			int i = cursor;
			Object next = list.get(i);
			lastReturned = i;
			cursor = i + 1;
			return next;
		} catch (IndexOutOfBoundsException e) {
			checkForComodification();
			ObservableArrayList.iteratorFactory.invalidate(this);
			throw new NoSuchElementException(Pair.text("") + cursor);
		}
	}

	@Override
	public void remove() {
		// Only one remove is allowed per next, because lastReturned is reset to -1 after each
		// removal.
		if (lastReturned < 0) {
			ObservableArrayList.iteratorFactory.invalidate(this);
			throw new IllegalStateException();
		}
		checkForComodification();

		try {
			list.remove(lastReturned);
			// After next returned index 2 the cursor is 3; removing index 2 shifts later items
			// down, so the cursor drops to 2 to land on the item that moved in.
			if (lastReturned < cursor) {
				cursor--;
			}
			lastReturned = -1;
			// The list's own removal bumped its count, and resyncing here keeps the next call from
			// throwing.
			expectedModCount = ObservableArrayList.getModCount(list);
		} catch (IndexOutOfBoundsException e) {
			ObservableArrayList.iteratorFactory.invalidate(this);
			throw new ConcurrentModificationException();
		}
	}

	public final void checkForComodification() {
		if (ObservableArrayList.getModCount(list) != expectedModCount) {
			ObservableArrayList.iteratorFactory.invalidate(this);
			throw new ConcurrentModificationException();
		}
	}
}
