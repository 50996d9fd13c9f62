/*
 * A floating window whose content pane is built by the host task's panel each time createContent
 * is called.
 */
package com.selrorix.ui;

import javafx.scene.layout.Pane;

import ru.es.SelrorixStudio.MainWindow;

public final class PaneTab extends FloatingWindowBase 
{
    public final EffectStartTask host;

    public PaneTab(final EffectStartTask host, 
            final MainWindow window, 
            final ViewableModule viewableModule) 
    {
        super(window, viewableModule);
        this.host = host;
    } // ctor

    @Override
    public Pane createContent() {
        return host.panel.createPane();
    }
    
} // class
