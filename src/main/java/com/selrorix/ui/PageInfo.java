package com.selrorix.ui;

import java.util.List;

import javolution.util.FastTable;

// A rhythm pattern: a name, a length in steps and the regions placed in it.
public final class PageInfo {
    public final String name;
    public final int size;
    /**
     * The list is handed out live and is never copied.
     */
    public final List events = new FastTable();

    public PageInfo(String name, int size) {
        this.name = name;
        this.size = size;
    }

    public List getEvents() {
        return events;
    }

    /**
     * getItems and getEvents return the same list, so a change through either shows in both.
     */
    public List getItems() {
        return events;
    }

    public int getSize() {
        return size;
    }

    @Override
    public String toString() {
        return name;
    }
}
