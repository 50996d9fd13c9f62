package com.selrorix.ui;

import javafx.scene.layout.StackPane;

public final class ResizablePane extends StackPane
{
    public final ScrollSkin skin;

    public ResizablePane(ScrollSkin skin)
    {
        super();
        this.skin = skin;
    }

    @Override
    public void layoutChildren()
    {
        ScrollSkin.getResizer(skin).resize(getWidth(), getHeight());
    }
}
