/*
 * A floating window for a module whose content pane is taken from the given TrackHost on each
 * createContent call; the editor factory is kept as a public field.
 */
package com.selrorix.ui;

import javafx.scene.layout.Pane;

import ru.es.SelrorixStudio.MainWindow;

public final class ProcessorPane extends FloatingWindowBase
{





    public final TrackHost host;
    public final TrackEditorFactory factory;
    public ProcessorPane(final TrackEditorFactory factory, final MainWindow config, final ViewableModule owner, TrackHost host)
    {
        super(config, owner);

        this.factory = factory;
        this.host = host;

    }

    @Override
    public Pane createContent()
    {
        return host.createPane();
    }
}
