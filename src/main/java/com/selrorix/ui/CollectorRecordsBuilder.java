package com.selrorix.ui;

/**
 * Gathers records for drawing.
 * 
 */
public final class CollectorRecordsBuilder extends ItemCollector {
	/**
	 * Populate query array with records to draw.
	 * 
	 * @param  context Context for generation.
	 */
	@Override public void collect(ItemPool context) {
		add(context.fetch(RuleKind.PRIMARY, Priority2.DEFAULT), 2);
		add(context.fetch(RuleKind.SECONDARY, Priority2.DEFAULT), 1);
		add(context.fetch(RuleKind.FALLBACK, Priority2.DEFAULT), 1);
	}
	
	
	public final ToolSet tools;
	
	public CollectorRecordsBuilder(final ToolSet tools) {
		super();
		
		this.tools = tools;
	}
}
