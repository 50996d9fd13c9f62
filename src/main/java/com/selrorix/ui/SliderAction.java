package com.selrorix.ui;

import javafx.beans.property.Property;

public final class SliderAction implements ValueSupplier {
    public final BorderPaneView owner;

    public SliderAction(BorderPaneView owner) {
        this.owner = owner;
    }

    @Override
    public Property get() {
        return owner.header.prefHeightProperty();
    }
}
