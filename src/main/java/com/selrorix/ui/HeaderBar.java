/*
 * Studio tool that takes its tag name and title from LabelStrings and its parameter text from
 * PerfBench, and clears a selection's items when built on it.
 */
package com.selrorix.ui;

import ru.es.SelrorixStudio.MainWindow;

public final class HeaderBar extends StudioToolBase {
    public HeaderBar(MainWindow window) {
        super(window);
    }

    @Override
    public String getTagName() {
        return LabelStrings.decode("");
    }

    @Override
    public String getTitle() {
        return LabelStrings.decode("");
    }

    @Override
    public String build(StudioParam param) {
        return PerfBench.decode("");
    }

    @Override
    public void build(SelectionController selection) {
        selection.selectedItems.clear();
    }
}
