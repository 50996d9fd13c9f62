/*
 * Wraps three boolean entries from the editor's context, each created with a default if absent
 * (false, false, true), in ListenerRegistration objects owned by this model; only enabled gets a
 * listener, which drops the editor's active note from its voice queue on change.
 */
package com.selrorix.ui;

public final class ToggleGroupModel extends ItemRegistry {
    public final PianoRollEditor editor;
    public ListenerRegistration meterVisible;
    public ListenerRegistration enabled;
    public ListenerRegistration extraVisible;
    
    public ToggleGroupModel(PianoRollEditor editor) {
        this.editor = editor;
        
        extraVisible = new ListenerRegistration(this, 
                                           editor.context.getOrCreate(LabelTexts.decode(""), (Boolean) false));
        
        meterVisible = new ListenerRegistration(this, editor.context.getOrCreate(Separators.decode((Object) ""), (Boolean) false));
        
        enabled = new ListenerRegistration(this, editor.context.getOrCreate(LabelTexts.decode(""), (Boolean) true));
        
        enabled.addListener(new VisibilityChangeListener(this));
    }
}
