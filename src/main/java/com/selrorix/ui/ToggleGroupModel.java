package com.selrorix.ui;

public final class ToggleGroupModel extends ItemRegistry {
    public final PianoRollEditor editor;
    public ListenerRegistration secondaryToggle;
    public ListenerRegistration visibilityToggle;
    public ListenerRegistration primaryToggle;
    
    public ToggleGroupModel(PianoRollEditor editor) {
        this.editor = editor;
        
        primaryToggle = new ListenerRegistration(this, 
                                           editor.context.lookup(LabelTexts.decode(""), (Boolean) false));
        
        secondaryToggle = new ListenerRegistration(this, editor.context.lookup(Separators.decode((Object) ""), (Boolean) false));
        
        visibilityToggle = new ListenerRegistration(this, editor.context.lookup(LabelTexts.decode(""), (Boolean) true));
        
        visibilityToggle.addListener(new VisibilityChangeListener(this));
    }
}
