/*
 * Lays out a scroll pane skin's content: layoutChildren lets the skin recompute sizes when marked
 * dirty, resizes resizable content to the skin's target size and pins the content at the origin,
 * while requestLayout marks the skin dirty and passes the request to the scroll pane.
 */
package com.selrorix.ui;

import javafx.scene.layout.StackPane;

public final class ResizableStackPane extends StackPane
{
	public final MoveableScrollPaneSkin helper;
	
	public void layoutChildren() 	
	{
		if(MoveableScrollPaneSkin.needsUpdate(helper)){ MoveableScrollPaneSkin.updateSize(helper, getWidth(), getHeight()); }
		
		if(MoveableScrollPaneSkin.getContent(helper) != null && MoveableScrollPaneSkin.getContent(helper).isResizable())
		{
			MoveableScrollPaneSkin.getContent(helper).resize(snapSize(MoveableScrollPaneSkin.targetWidth(helper)), snapSize(MoveableScrollPaneSkin.targetHeight(helper)));
		
			// When lastWidth or lastHeight differs from the current size, the scroll pane is asked
			// for another layout pass.
			if(MoveableScrollPaneSkin.lastWidth(helper) != MoveableScrollPaneSkin.currentWidth(helper) || MoveableScrollPaneSkin.lastHeight(helper) != MoveableScrollPaneSkin.currentHeight(helper))
			{
				((MoveableScrollPane) helper.getSkinnable()).requestLayout();
			}
		}
		
		if(MoveableScrollPaneSkin.getContent(helper) != null) { MoveableScrollPaneSkin.getContent(helper).relocate(0, 0); }
	}
	
	@Override
	public void requestLayout() 
	{
		MoveableScrollPaneSkin.setDirty(this.helper, true);
		super.requestLayout();
		((MoveableScrollPane) helper.getSkinnable()).requestLayout();

	}
	
	public ResizableStackPane(MoveableScrollPaneSkin helper) 
	{
		super();
		this.helper = helper;
	}
}
