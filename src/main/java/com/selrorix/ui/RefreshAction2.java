/*
 * As a task, refreshes the view of the host's target, read when execute runs rather than when
 * built.
 */
package com.selrorix.ui;

/**
 * refresh action task
 *
 */

public final class RefreshAction2  extends  RunnableTask
{

     
     public RefreshAction2(final RefreshHost host) {
		super();
		this.host = host;
	} 

	

	@Override
	public void execute() throws Exception {
		this.host.target.view.refresh();
	}
	
	public final RefreshHost host;
}
