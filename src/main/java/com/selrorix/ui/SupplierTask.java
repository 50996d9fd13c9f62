/*
 * When run, casts the property's current value to ChordPlacer, builds an element from it and
 * stores it as the panel's xmlNode.
 */
package com.selrorix.ui;

public final class SupplierTask extends RunnableTask
{
	public final ManagedProperty supplier;
	public final SettingsPanel panel;

	public void execute() throws Exception
	{
		// A value of any other type throws ClassCastException here.
		panel.xmlNode = ((ChordPlacer) supplier.get()).createElement(UndoHistory.decode(""));
	}

	public SupplierTask(final SettingsPanel panel2, final ManagedProperty owner)
	{
		panel = panel2;
		supplier = owner;
	}
}
