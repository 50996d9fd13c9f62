/*
 * Floating window whose content pane is built by the given item view on each createContent call;
 * the factory is kept in a field.
 */
package com.selrorix.ui;

import javafx.scene.layout.Pane;

import ru.es.SelrorixStudio.MainWindow;

public final class ToolPanelItem extends FloatingWindowBase {
	public final ComponentFactory2 factory;
	public final ItemView view;

	public ToolPanelItem(final ComponentFactory2 factory, final MainWindow owner, final ViewableModule stateHolder, final ItemView view) {
		super(owner, stateHolder);
		this.factory = factory;
		this.view = view;
	}

	@Override
	public Pane createContent() {
		return view.createView();
	}
}
