/*
 * Watches a boolean value and, on any change, removes the editor's active note from its voice
 * queue; the old and new values are not used.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class VisibilityChangeListener implements ChangeListener {
    public final ToggleGroupModel owner;

    public void onChanged(ObservableValue value, Boolean old, Boolean visible) {
        if (owner.editor.activeNote != null) {
            owner.editor.voiceQueue.remove(owner.editor.activeNote);
        }
    }

    @Override
    public void changed(ObservableValue value, Object old, Object visible) {
        // Both values are cast to Boolean, so the watched value must hold Booleans or null.
        onChanged(value, (Boolean) old, (Boolean) visible);
    }
    
    public VisibilityChangeListener(ToggleGroupModel toggleGroupEntry) {
        owner = toggleGroupEntry;
    }
}
