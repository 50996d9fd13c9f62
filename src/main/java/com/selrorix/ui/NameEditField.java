/*
 * Parameter property bound through an XmlBinder. Its shown value is derived from the currently
 * selected SequencerTrack. Its action inspects the entered string and may queue a
 * ParseAndSelectTask on the FX task queue.
 */
package com.selrorix.ui;

import ru.es.SelrorixStudio.SelectionModel2;
import ru.telledor.binding.ParameterProperty;
import ru.telledor.binding.XmlBinder;

public final class NameEditField extends ParameterProperty {

    public final com.selrorix.ui.DialogLauncher owner2;

    public final com.selrorix.ui.SequencerTrack track;

    public final com.selrorix.ui.SharedProperty selection;

    public final com.selrorix.ui.FxTaskQueue taskQueue;

    public final SelectionModel2 parentField;

    public NameEditField(DialogLauncher owner2, XmlBinder binder, String name, String id, SharedProperty sel, FxTaskQueue q
            , SequencerTrack track1, SelectionModel2 nameField) {
        super(binder, name, id);
        this.owner2 = owner2;
        this.selection = sel;
        this.taskQueue = q;
        this.track = track1;
        this.parentField = nameField;
    }

    @Override
    public void performAction() {
        // The stored value must be a String, and it is read as non-null. An empty string is logged
        // and ends the action.
        String s = (String) get();
        if (s.isEmpty()) {
            AppLog.logError(DateTimeUtils.text(""));
            return;
        }
        AppLog.logError(DialogLauncher.text("") + s);
        // Only input containing the text from DateTimeUtils.text is handed to ParseAndSelectTask.
        // Other non-empty input is just logged.
        if (s.contains(DateTimeUtils.text(""))) {
            AppLog.logError(DialogLauncher.text(""));
            this.taskQueue.addTask(new ParseAndSelectTask(this, s));
        }
    }

    @Override
    public String toString() {
        // With no selection the value is the empty string. Otherwise it is the selected track's
        // song title and its label, joined by a text fragment.
        if (selection.get() == null) {
            return "";
        }
        return (((com.selrorix.ui.SequencerTrack) selection.get())).song.getTitle() + DateTimeUtils.text("") + ((
                (SequencerTrack) selection.get())).getLabel();
    }

    @Override
    public Object getValueObject() {
        // Reports the derived title-and-label string instead of the value stored in the property.
        return toString();
    }

}
