/*
 * Device model whose build step creates an ItemView for a playback context and attaches a
 * ToolPanelItem tied to the main window, with the new view filling two of the item's roles.
 */
package com.selrorix.ui;

public final class ComponentFactory2 extends DeviceModel
{
	@Override
	public ViewableModule build(Playback context)
	{
		ItemView block = new ItemView(this, context);
		// The same block is passed for both view arguments, so the tool item's two references
		// point to one object.
		block.setToolItem(new ToolPanelItem(this, mainWindow, block, block));
		return block;
	}

	public final ToolPalette toolPalette;
	public final ru.es.SelrorixStudio.MainWindow mainWindow;
	
	public ComponentFactory2(ToolPalette toolPalette,  ClipKind kind, String name, String description, ru.es.SelrorixStudio.MainWindow mainWindow)
	{
		super(kind, name, description);
		this.toolPalette = toolPalette;
		this.mainWindow = mainWindow;
	}
}
