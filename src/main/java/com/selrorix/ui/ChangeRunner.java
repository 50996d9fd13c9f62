/*
 * Change listener whose string-typed callback logs a message and then runs the stored task on
 * every change of the observed value.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;

public final class ChangeRunner extends FlagChangeListener {

    public ChangeRunner(ToolPanel a, boolean flag, RunnableTask ev) {
        super(flag);
        panel = a;
        action = ev;
    }

    public void onChanged(ObservableValue a, String s, String s1) {
        AppLog.logError(InputReader.text(""));
        action.run();
    }

    @Override
    public void changed(ObservableValue a, Object a1, Object a2) {
        // Both values are cast to String before delegating, so a change carrying any other type
        // throws ClassCastException.
        onChanged(a, (String) a1, (String) a2);
    }

    public final ToolPanel panel;
    public final RunnableTask action;
}
