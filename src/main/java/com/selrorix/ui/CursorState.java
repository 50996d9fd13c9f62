package com.selrorix.ui;

import javafx.beans.property.SimpleIntegerProperty;

// The position of a cursor on the timeline, in ticks; dragging its marker moves it.
public final class CursorState extends NumberHolder {
    public final SimpleIntegerProperty cursorProperty = new SimpleIntegerProperty(0);
    /**
     * All four names refer to one property.
     */
    public final SimpleIntegerProperty cursorPosition = cursorProperty;
    public final SimpleIntegerProperty positionProperty = cursorProperty;
    public final SimpleIntegerProperty boundProperty = cursorProperty;

    @Override
    public void setValue(double value) {
        // The cast truncates toward zero: 3.9 becomes 3, and -0.5 becomes 0.
        this.cursorProperty.set((int) value);
    }
}
