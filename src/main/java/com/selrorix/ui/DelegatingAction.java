/*
 * Task whose execute step only refreshes the given managed property, so that refresh can run
 * wherever a RunnableTask is expected.
 */
package com.selrorix.ui;

public final class DelegatingAction extends RunnableTask {
	public final ManagedProperty property;

	public DelegatingAction(ManagedProperty property) {
		super();
		this.property = property;
	}

	@Override
	public void execute() throws Exception {
		property.refresh();
	}

}
