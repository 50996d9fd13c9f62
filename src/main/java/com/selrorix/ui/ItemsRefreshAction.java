/*
 * As a task, replaces the contents of GridModel.items with the current set from the model's
 * source.
 */
package com.selrorix.ui;

public final  class  ItemsRefreshAction extends RunnableTask
{
    
   

	@Override
	public void execute() throws Exception {
		final GridModel m = model; 
		// items is static, so the list cleared here is shared by all GridModel instances.
		GridModel.items.clear();
		    GridModel.items.addAll(m.source.getCurrentSet());
	}
	
	public ItemsRefreshAction(final GridModel model2) {
		super();
		this.model = model2;
	}

	

	public final GridModel model;
}
