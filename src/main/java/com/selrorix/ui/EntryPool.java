/*
 * Object pool of CheckedListIterator instances. acquireWith takes one from the pool and binds it
 * to an ObservableArrayList, and invalidate hands it back through release. New instances start
 * with no list bound, and reset calls onRelease, which has an empty body here.
 */
package com.selrorix.ui;

/**
 * Pooled CheckedListIterator instances bound to observable lists.
 */
public final class EntryPool extends ObjectPool<CheckedListIterator> {

    public EntryPool() {
        super(PoolNames.decode(""), false, Integer.MAX_VALUE, 10);
    }

    @Override
    public CheckedListIterator createObject() {
        return new CheckedListIterator(null);
    }

    @Override
    public void reset(CheckedListIterator item) {
        onRelease(item);
    }

    public void onRelease(CheckedListIterator entry) {
    }

    public void invalidate(CheckedListIterator entry) {
        release(entry);
    }

    public CheckedListIterator acquireWith(ObservableArrayList source) {
        CheckedListIterator entry = acquire();
        // init must follow acquire because pooled entries are created with a null source.
        entry.init(source);
        return entry;
    }
}
