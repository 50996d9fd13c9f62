/*
 * Task that, when executed, passes its stored value to DropdownButton.propagate for the button of
 * the ContextMenuPopulator that created it.
 */
package com.selrorix.ui;

public final class ValueAction extends RunnableTask {
    public final ContextMenuPopulator owner;
    public final Object value;
    public ValueAction(ContextMenuPopulator owner, 
    		Object value) {
        super();
        this.owner = owner; this.value = value;
    }

    @Override
    public void execute() throws Exception {
    	DropdownButton.propagate(owner.button, value);
    }
}
