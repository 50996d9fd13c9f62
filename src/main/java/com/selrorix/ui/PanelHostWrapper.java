/*
 * Hosts the holder's device in a floating window: createContent casts the device to PaneParameter
 * and returns a new pane from createPane each time it is called.
 */
package com.selrorix.ui;

import javafx.scene.layout.Pane;

import ru.es.SelrorixStudio.MainWindow;

/**
 * Window wrapper whose content is the panel of the holder's device.
 */
public final class PanelHostWrapper extends FloatingWindowBase
{
	public final PresetTree host;
	public final DeviceMiniPanelHolder holder;

	public PanelHostWrapper(PresetTree _host, MainWindow studioContext,
			ViewableModule currentPanel, DeviceMiniPanelHolder _panel)
	{
		super(studioContext, currentPanel);
		host = _host;
		holder = _panel;
	}

	@Override
	public Pane createContent()
	{
		return ((PaneParameter) holder.device).createPane();
	}
}
