/*
 * Parameter whose action methods all have empty bodies; it always reports itself as open and
 * returns null from getProperty.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;

public final class NoOpHandler extends AbstractParameter {

    @Override
    public void toggle() {

    }

    @Override
    public void flush() {

    }

    @Override
    public Property getProperty() {
        return null;
    }

    @Override
    public boolean isOpen() {
        return true;
    }

    @Override
    public void update() {

    }

    @Override
    public void commit() {
    }
}
