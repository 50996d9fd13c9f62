/*
 * Defers loading a clip block from an XML element until the task is executed.
 */
package com.selrorix.ui;

import org.jdom2.Element;

public final class ElementLoadTask extends RunnableTask {
	public final Element element;
	public final ClipBlock block;




	public ElementLoadTask(ClipBlock block, Element element) {
		super();
		this.block = block;
		this.element = element;
	}

	@Override
	public void execute() throws Exception {

		// The true flag is passed through to ClipBlock.load unchanged on every run.
		block.load(element, true);
	}

}
