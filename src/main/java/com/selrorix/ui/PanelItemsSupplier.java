/*
 * Supplies the panel's menu items on demand, rebuilding them through buildMenuItems on every get
 * call.
 */
package com.selrorix.ui;

import java.util.Collection;

public final class PanelItemsSupplier implements ValueSupplier<Collection>
{
    public final ToolPanel panel;

    public PanelItemsSupplier(ToolPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public Collection get()
    {
        return panel.buildMenuItems();
    }
}
