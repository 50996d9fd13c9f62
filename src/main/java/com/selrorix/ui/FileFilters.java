/*
 * Holds the shared file-chooser extension filters. They are built once when the class loads, each
 * from text lookups.
 */
package com.selrorix.ui;

import javafx.stage.FileChooser.ExtensionFilter;

public final class FileFilters {

    public static final ExtensionFilter defaultFilter;
    /**
     * selectedFilter and allFilter are not final, so other code may replace them after class
     * initialization.
     */
    public static ExtensionFilter selectedFilter;
    public static ExtensionFilter allFilter;

    static {
        // Фильтры для выбора файла.
        defaultFilter = new ExtensionFilter(
                SyncedValueMap.text(""),
                DragScroller.text(""));

        selectedFilter = new ExtensionFilter(
                SyncedValueMap.text(""),
                DragScroller.text("")
        );

        // The first argument is the description, and the remaining three are extension patterns.
        allFilter = new ExtensionFilter(
                SyncedValueMap.text(""),
                DragScroller.text(""),
                SyncedValueMap.text(""),
                DragScroller.text("")
        );
    }
}
