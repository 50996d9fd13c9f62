/*
 * Holds a reference to the main window, set once at construction.
 */
package com.selrorix.ui;

import ru.es.SelrorixStudio.MainWindow;

public final class ProjectOwner {
    public final MainWindow window;

    public ProjectOwner(MainWindow window) {
        this.window = window;
    }
}
