/*
 * Implements a growable array-backed list that notifies invalidation listeners after each change.
 * Numbers are compared with equals, and every other object by identity, in remove, indexOf,
 * contains and removeAll. Changing methods work under the shared lock object and notify listeners
 * once it is released, while get, elementAt, indexOf and size read without it. Iterators come from
 * a static pool shared by all instances.
 */
package com.selrorix.ui;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

@SuppressWarnings("unchecked")
public class ObservableArrayList<E> implements List, Observable {

    /**
     * Incremented once per add, clear, remove(Object) and addAll call, and once per element of the
     * collection in removeAll; read through getModCount.
     */
    private transient int modCount = 0;
    /**
     * Backing array; slots at or past size are not part of the list.
     */
    public Object[] elements;
    private int size = 0;

    /**
     * Tracks the length of elements and is doubled whenever size reaches it.
     */
    private int capacity;
    private int initialCapacity;
    /**
     * Created on the first addListener call; it is itself an ObservableArrayList, so listeners are
     * matched by identity.
     */
    public List listeners;
    /**
     * Guards the array, size and modCount in the changing methods and in toArray and contains.
     */
    public final Object lock = new Object();
    public static EntryPool iteratorFactory = new EntryPool();

    /**
     * The capacity given is the starting array length; the no-argument constructor uses 4.
     */
    public ObservableArrayList(int capacity) {
        initialCapacity = capacity;
        elements = newArray(capacity);
        this.capacity = capacity;
    }

    public static int getModCount(ObservableArrayList list) {
        return list.modCount;
    }

    public Object elementAt(int index) {
        return elements[index];
    }

    /**
     * The caller's array must have at least size slots, because no larger array is allocated;
     * slots after size are left untouched.
     */
    public Object[] toArray(Object[] array) {
        synchronized (lock) {
            for (int i = 0; i < size; i++) {
                array[i] = get(i);
            }
        }
        return array;
    }

    public ListIterator listIterator() {

        throw new RuntimeException(MessageText.decode(""));
    }

    public ObservableArrayList() {
        this(4);
    }

    /**
     * Each call takes an iterator from the shared pool and binds it to this list.
     */
    public Iterator iterator() {
        return iteratorFactory.acquireWith(this);
    }

    public Object[] toArray() {
        Object[] result = new Object[size];
        synchronized (lock) {
            for (int i = 0; i < size; i++) {
                result[i] = get(i);
            }
        }

        return result;
    }

    /**
     * Grows by doubling when full: from 4, the fifth add makes capacity 8 and copies the four
     * existing elements, and the ninth makes 16. Listeners run after the lock is released. Always
     * returns true.
     */
    public boolean add(Object e) {
        synchronized (lock) {
            int oldSize = size;
            int newSize = oldSize + 1;
            if (oldSize == capacity) {
                capacity = capacity * 2;
                Object[] newArr = newArray(capacity);
                // The old array's length equals the old capacity here, so every slot is copied.
                for (int i = 0; i < elements.length; i++) {
                    newArr[i] = elements[i];
                }
                this.elements = newArr;
            }
            elements[oldSize] = e;
            size = newSize;
            modCount++;
        }

        notifyListeners();
        return true;
    }

    /**
     * Removes every matching element, not only the first, in one pass: each survivor moves left by
     * the number of matches seen so far. For [1, 2, 1, 3] removing 1, the 2 moves to slot 0 and
     * the 3 to slot 1, giving size 2. The result is size > 0 afterwards, that is whether the list
     * still holds elements, and listeners are notified even when nothing matched.
     */
    @Removal
    public boolean remove(Object o) {
        int oldIndex = 0;

        // numbers are matched by value, other objects by identity
        if (o instanceof Number) {
            synchronized (lock) {
                for (int i = 0; i < size; i++) {
                    // Uses equals on the stored element, so Integer 1 does not match Float 1.0.
                    if (elements[i].equals(o)) {
                        oldIndex++;
                    } else if (oldIndex > 0) {
                        elements[i - oldIndex] = elements[i];
                    }

                }
                size -= oldIndex;
                modCount++;
            }
        } else {
            synchronized (lock) {
                for (int i = 0; i < size; i++) {
                    if (elements[i] == o) {
                        oldIndex++;
                    } else if (oldIndex > 0) {
                        elements[i - oldIndex] = elements[i];
                    }

                }
                size -= oldIndex;
                modCount++;
            }
        }
        notifyListeners();

        return size > 0;
    }

    public boolean retainAll(Collection c) {
        throw new RuntimeException(LabeledBoxFactory.decode(""));
    }

    /**
     * Appends each element of c in order with the same doubling as add, but counts one change and
     * sends one notification for the whole batch, even when c is empty.
     */
    public boolean addAll(Collection c) {
        synchronized (lock) {
            for (Iterator iter = c.iterator(); iter.hasNext(); ) {
                Object element = iter.next();
                int oldSize = size;
                int newSize = oldSize + 1;
                if (oldSize == capacity) {
                    capacity = capacity * 2;
                    Object[] newArr = newArray(capacity);
                    for (int i = 0; i < elements.length; i++) {
                        newArr[i] = elements[i];
                    }
                    this.elements = newArr;
                }
                elements[oldSize] = element;
                size = newSize;

            }
            modCount++;
        }

        notifyListeners();
        return true;
    }

    /**
     * Every allocation of the backing array goes through this method.
     */
    public Object[] newArray(int capacity2) {
        Object[] newElements = new Object[capacity2];
        return newElements;
    }

    /**
     * Duplicates are kept, so a listener added twice is notified twice.
     */
    public void addListener(InvalidationListener listener) {
        if (listeners == null) {
            listeners = new ObservableArrayList();
        }
        listeners.add(listener);
    }

    /**
     * The listener list has no listeners of its own, so adding to it starts no further
     * notification; each listener receives this list as the observable.
     */
    private void notifyListeners() {
        if (listeners != null) {
            for (Iterator iter = listeners.iterator(); iter.hasNext(); ) {
                InvalidationListener element = (InvalidationListener) iter.next();
                element.invalidated(this);
            }
        }
    }

    /**
     * Since remove drops every identical entry, one call removes all registrations of that
     * listener.
     */
    public void removeListener(InvalidationListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public ListIterator listIterator(int index) {
        throw new RuntimeException(LabeledBoxFactory.decode(""));
    }

    public boolean containsAll(Collection c) {
        try {
            throw new Exception(MessageText.decode(""));
        } catch (Exception e) {
            e.printStackTrace();

        }
        return false;
    }

    public List subList(int from, int to) {

        throw new RuntimeException(MessageText.decode(""));
    }

    public boolean addAll(int index, Collection c) {
        throw new RuntimeException(MessageText.decode(""));
    }

    /**
     * An index at or past size throws IndexOutOfBoundsException even when the array has room
     * there.
     */
    public Object get(int index) {

        if (index >= size) {
            throw new IndexOutOfBoundsException(LabeledBoxFactory.decode("") + index + MessageText.decode("") + size);
        }

        return elements[index];
    }

    public Object set(int index, Object element) {
        throw new RuntimeException(LabeledBoxFactory.decode(""));
    }

    /**
     * Inserts by appending first, which grows the array and raises size, then shifting from the
     * old last element down to index and writing the element at index. Inserting X at 1 into [A,
     * B, C]: the append gives [A, B, C, X], C moves to slot 3, B to slot 2, and X lands in slot 1,
     * giving [A, X, B, C]. Listeners hear twice, once from the inner add with X still at the end
     * and once after the move.
     */
    public void add(int index, Object element) {
        synchronized (lock) {
            // An index equal to size is a plain append and is handled before the range check.
            if (index == size) {
                //addition
                this.add(element);

            } else if (index < 0 || index > size) {
                throw new IndexOutOfBoundsException();
            } else {
                //insert
                this.add(element);
                for (int i = size - 2; i >= index; i--) {
                    elements[i + 1] = elements[i];
                }
                elements[index] = element;

            }
        }

        notifyListeners();

    }

    /**
     * Looks up the element at index and removes it through remove(Object), so other elements equal
     * to it (numbers) or identical to it go too: remove(0) on [5, 7, 5] leaves [7].
     */
    @Removal
    public Object remove(int index) {
        Object result = elements[index];
        remove(result);
        return result;
    }

    /**
     * First index whose element equals a Number argument, or is the same object otherwise; -1 when
     * none matches.
     */
    public int indexOf(Object o) {
        if (o instanceof Number) {
            for (int i = 0; i < size; i++) {
                if (elements[i].equals(o)) {
                    return i;
                }
            }
        } else {
            for (int i = 0; i < size; i++) {
                if (elements[i] == o) {
                    return i;
                }
            }
        }
        return -1;
    }

    public int lastIndexOf(Object o) {
        throw new RuntimeException(LabeledBoxFactory.decode(""));
    }

    public int size() {
        return size;
    }

    public boolean contains(Object o) {
        if (o instanceof Number) {
            synchronized (lock) {
                for (int i = 0; i < size; i++) {
                    if (elements[i].equals(o)) {
                        return true;
                    }

                }
            }
        } else {
            synchronized (lock) {
                for (int i = 0; i < size; i++) {
                    if (elements[i] == o) {
                        return true;
                    }
                }
            }

        }
        return false;
    }

    public boolean isEmpty() {
        return size == 0;
    }


    /**
     * Clears the used slots but keeps the array at its current capacity.
     */
    public void clear() {
        synchronized (lock) {
            for (int i = 0; i < size; i++) {
                elements[i] = null;
            }
            size = 0;
            modCount++;
        }
        notifyListeners();
    }

    /**
     * Runs the remove(Object) pass once per element of c, all under one lock, incrementing
     * modCount per element but notifying once at the end; always returns true.
     */
    @Removal
    public boolean removeAll(Collection c) {
        synchronized (lock) {
            for (Object i : c) {
                int oldIndex = 0;
                if (i instanceof Number) {
                    for (int i2 = 0; i2 < size; i2++) {
                        if (elements[i2].equals(i)) {
                            oldIndex++;
                        } else if (oldIndex > 0) {
                            elements[i2 - oldIndex] = elements[i2];
                        }

                    }
                    size -= oldIndex;
                    modCount++;
                } else {

                    for (int i2 = 0; i2 < size; i2++) {
                        if (elements[i2] == (i)) {
                            oldIndex++;
                        } else if (oldIndex > 0) {
                            elements[i2 - oldIndex] = elements[i2];
                        }

                    }
                    size -= oldIndex;
                    modCount++;
                }
            }
        }
        notifyListeners();
        return true;

    }


    /**
     * Manual exercise: 100 Float adds from capacity 10 grow the array to 20, 40, 80 and 160. The
     * later list.remove(i) calls pass an int, so they resolve to remove(int index), not
     * remove(Object).
     */
    public static void main(String[] args) {
        ObservableArrayList list = new ObservableArrayList(10);
        for (int i = 0; i < 100; i++) {
            list.add(0f + i);
            AppLog.logError(MessageText.decode("") + list.size());
        }
        for (Iterator iter = list.iterator(); iter.hasNext(); ) {
            Float element = (Float) iter.next();
            AppLog.logError(LabeledBoxFactory.decode("") + element);
        }

        list = new ObservableArrayList(10);
        int i;
        for (i = 0; i < 100; i++) {
            list.add(i);
            AppLog.logError(MessageText.decode("") + list.size());
        }
        for (Iterator iter = list.iterator(); iter.hasNext(); ) {
            Integer element = (Integer) iter.next();
            AppLog.logError(LabeledBoxFactory.decode("") + element);
        }
        for (i = 0; i < 100; i++) {
            list.remove(i);
            AppLog.logError(MessageText.decode("") + list.size());
        }
        for (Iterator iter = list.iterator(); iter.hasNext(); ) {
            Integer element = (Integer) iter.next();
            AppLog.logError(LabeledBoxFactory.decode("") + element);
        }

    }

}
