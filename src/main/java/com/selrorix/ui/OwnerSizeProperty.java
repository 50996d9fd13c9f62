/*
 * Double property tied to a MoveableScrollPaneSkin. Each invalidation recomputes the skin's size
 * property from the skin and asks the skinnable pane for a new layout pass.
 */
package com.selrorix.ui;

import javafx.beans.property.DoublePropertyBase;

public final class OwnerSizeProperty extends DoublePropertyBase
{
    public final MoveableScrollPaneSkin skin;

    @Override
    public void invalidated()
    {
        // The size is set before requestLayout so that the layout pass reads the new value.
        skin.sizeProperty.setValue(MoveableScrollPaneSkin.computeSize(skin));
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
        // The owning skin is reported as the bean.
        return skin;
    }

    public OwnerSizeProperty(MoveableScrollPaneSkin skin)
    {
        super();
        this.skin = skin;
    }
}
