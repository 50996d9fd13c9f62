package com.selrorix.ui;

import ru.es.SelrorixStudio.MainWindow;

// The importers of the files dropped on a window.
public final class Importers {
    /**
     * The importer for dropped folders, made once with the window.
     */
    public final FolderImporter directory;

    public Importers(MainWindow window) {
        this.directory = new FolderImporter(window);
    }
}
