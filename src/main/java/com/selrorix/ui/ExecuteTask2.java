/*
 * Task whose execute step asks the host, reached through the scheduled action's target, to
 * refresh.
 */
package com.selrorix.ui;

public final class ExecuteTask2 extends RunnableTask
{
	public final ScheduledAction action;

	public ExecuteTask2(ScheduledAction scheduleAction)
	{
		this.action = scheduleAction;
	}
	
	@Override
	public void execute() throws Exception
	{
		this.action.target.host.refresh();
	}
	
}
