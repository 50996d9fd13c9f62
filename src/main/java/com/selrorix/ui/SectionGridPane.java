/*
 * Border pane with one tab per command set category. Each tab holds a dialog bound to the editor,
 * and each dialog is passed to the subclass through addDialog before it is added as a tab.
 */
package com.selrorix.ui;

import java.util.List;

import javafx.scene.layout.BorderPane;

public abstract class SectionGridPane extends BorderPane {
    public final PianoRollEditor editor;

    public SectionGridPane(final PianoRollEditor editor, List categories) {
        super();
        this.editor = editor;
        ((AbstractParameter)editor.getParameter()).inputValue.addCallback(new ListenerRemoveTask(this, editor));
        this.setStyle(RandomParams.decode(""));
        TabbedPane tabPane = new TabbedPane(Mode2.K);
        this.setCenter(tabPane);
        for (Object o : categories) {
            CommandSet category = (CommandSet) o;
            FileDialog dialog = new FileDialog(editor.messageSink, category, new ValueBinder(this, editor));
            dialog.target.addCheckToggle(editor.displayState.enabled);
            // addDialog runs inside this constructor, so a subclass's own field initialisers have
            // not run yet when it is called.
            addDialog(dialog, category);
            tabPane.addTab(category.title, dialog);
            dialog.pane.setPrefHeight(280);
        }
    }

    public abstract void addDialog(FileDialog param, CommandSet categories);
}
