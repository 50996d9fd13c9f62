/*
 * Item group tied to a panel controller; it always reports itself hidden and takes its order from
 * the panel's current height value.
 */
package com.selrorix.ui;

public final class PanelItemGroup extends ItemGroup {

	public PanelItemGroup(PanelController paramDrumMachineSkin, ru.es.SelrorixStudio.MainWindow paramMainWindow) {
		super(paramMainWindow);
		this.panel = paramDrumMachineSkin;
	}

	public final PanelController panel;

	@Override
	public boolean isHidden() {
		return true;
	}

	@Override
	public int getOrder() {
		return (Integer) panel.heightProperty.get();
	}
}
