/*
 * Keeps the open main windows in insertion order. Removing the last one refreshes the project
 * picker's recent list and shows it again, and each removal also drops the window from
 * StudioApp.sessionList.
 */
package app;

import java.util.LinkedHashSet;
import java.util.Set;

import ru.es.SelrorixStudio.MainWindow;

public final class WindowRegistry {
    public static WindowRegistry current;

    private final Set<MainWindow> windows = new LinkedHashSet<>();

    public void register(MainWindow window) {
        // Because this is a set, registering the same window twice keeps a single entry.
        windows.add(window);
    }

    // the project window comes back when the last open project is closed
    public void unregister(MainWindow window) {
        windows.remove(window);
        StudioApp.sessionList.remove(window);
        if (windows.isEmpty()) {
            StudioApp.projectWindow.refresh();
            StudioApp.projectWindow.stage.show();
        }
    }
}
