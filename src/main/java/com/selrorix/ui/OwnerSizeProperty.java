package com.selrorix.ui;

import javafx.beans.property.DoublePropertyBase;

public final class OwnerSizeProperty extends DoublePropertyBase
{
    public final ScrollSkin skin;

    @Override
    public void invalidated()
    {
        skin.sizeProperty.setValue(ScrollSkin.computeSize(skin));
        ((MoveableScrollPane) skin.getSkinnable()).requestLayout();
    }

    @Override
    public String getName()
    {
        return ParameterBank.displayName("");
    }

    @Override
    public Object getBean()
    {
        return skin;
    }

    public OwnerSizeProperty(ScrollSkin skin)
    {
        super();
        this.skin = skin;
    }
}
