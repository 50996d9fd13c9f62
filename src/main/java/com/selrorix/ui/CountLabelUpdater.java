/*
 * Task that, when executed, rewrites a label with the current sizes of two collections joined by
 * text fragments.
 */
package com.selrorix.ui;

import java.util.Collection;

import javafx.scene.control.Label;

public final class CountLabelUpdater extends RunnableTask {
    public final Label label;

    public final Collection secondItems;
    public final Collection items;

    @Override
    public void execute() throws Exception {
        // Sizes are read when the task runs, not when it is built; items is printed before
        // secondItems.
        label.setText(TextValue.text("") + items.size() + Keys.text("") + secondItems.size() + TextValue.text(""));
    }

    public CountLabelUpdater(Label label, Collection items, Collection secondItems) {
        super();
        this.label = label;
        this.items = items;
        this.secondItems = secondItems;
    }
}
