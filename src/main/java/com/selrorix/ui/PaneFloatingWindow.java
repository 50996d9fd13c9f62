/*
 * Floating window whose content is a pane built by the given parameter. Each createContent call
 * asks the parameter for a new pane; the owner model is only stored.
 */
package com.selrorix.ui;

import javafx.scene.layout.Pane;

public final class PaneFloatingWindow extends FloatingWindowBase
{
    public final DeviceModel owner;
    public final PaneParameter parameter;

    public PaneFloatingWindow(DeviceModel owner,
               ru.es.SelrorixStudio.MainWindow          window,
               ViewableModule            module,
               PaneParameter        parameter)
    {
        super(window, module);
        this.owner = owner;
        this.parameter = parameter;
    }

    @Override
    public Pane createContent()
    {
        return parameter.createPane();
    }
}
