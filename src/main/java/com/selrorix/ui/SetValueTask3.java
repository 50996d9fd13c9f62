/*
 * Task that sets the handler's property to a stored value and logs the requested value with the
 * value read back from the property. It then tells the anchor which value was selected.
 */
package com.selrorix.ui;

public final class SetValueTask3 extends RunnableTask {
	public final Object value;
	public final ContextMenuHandler6 state;

	public SetValueTask3(ContextMenuHandler6 state, Object value) {
		this.state = state;
		this.value = value;
	}

	@Override
	public void execute() throws Exception {
		state.property.setValue(value);
		AppLog.logError(NamedTask.decode("") + value.toString() + StandardFileIO.decode("") + state.property.getValue().toString());
		state.anchor.onSelected(value);
	}
}
