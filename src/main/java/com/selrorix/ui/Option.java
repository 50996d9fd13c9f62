/*
 * A named entry with an observable selected flag that starts false; toString yields the name for
 * display.
 */
package com.selrorix.ui;

public final class Option {
    public final String name;
    public final SharedProperty selected = new SharedProperty(false);

    public Option(String name) {
        this.name = name;
    }

    public void setSelected(boolean value) {
        selected.set(value);
    }

    @Override
    public String toString() {
        return name;
    }
}
