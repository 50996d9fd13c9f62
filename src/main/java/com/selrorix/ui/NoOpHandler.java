package com.selrorix.ui;

import javafx.beans.property.Property;

public final class NoOpHandler extends AbstractParameter {

    @Override
    public void reset() {

    }

    @Override
    public void flush() {

    }

    @Override
    public Property getProperty() {
        return null;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void update() {

    }

    @Override
    public void commit() {
    }
}
