/*
 * StackPane whose layout pass does not lay out its children; it passes its current width and
 * height to the skin's resizer.
 */
package com.selrorix.ui;

import javafx.scene.layout.StackPane;

public final class ResizablePane extends StackPane
{
    public final MoveableScrollPaneSkin skin;

    public ResizablePane(MoveableScrollPaneSkin skin)
    {
        super();
        this.skin = skin;
    }

    @Override
    public void layoutChildren()
    {
        MoveableScrollPaneSkin.getResizer(skin).resize(getWidth(), getHeight());
    }
}
