package com.selrorix.ui;

import javafx.scene.layout.StackPane;

public final class ResizableStackPane extends StackPane
{
	public final ResizeHelper helper;
	
	public void layoutChildren() 	
	{
		if(ResizeHelper.needsUpdate(helper)){ ResizeHelper.updateSize(helper, getWidth(), getHeight()); }
		
		if(ResizeHelper.getContent(helper) != null && ResizeHelper.getContent(helper).isResizable())
		{
			ResizeHelper.getContent(helper).resize(snapSize(ResizeHelper.targetWidth(helper)), snapSize(ResizeHelper.targetHeight(helper)));
		
			if(ResizeHelper.lastWidth(helper) != ResizeHelper.currentWidth(helper) || ResizeHelper.lastHeight(helper) != ResizeHelper.currentHeight(helper))
			{
				((MoveableScrollPane) helper.getSkinnable()).requestLayout();
			}
		}
		
		if(ResizeHelper.getContent(helper) != null) { ResizeHelper.getContent(helper).relocate(0, 0); }
	}
	
	@Override
	public void requestLayout() 
	{
		ResizeHelper.setDirty(this.helper, true);
		super.requestLayout();
		((MoveableScrollPane) helper.getSkinnable()).requestLayout();

	}
	
	public ResizableStackPane(ResizeHelper helper) 
	{
		super();
		this.helper = helper;
	}
}
