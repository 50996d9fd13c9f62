/*
 * ArrayMap subclass that allocates key storage as ChildContainerNode arrays and value storage as
 * List arrays of the requested length, keeping a processor reference.
 */
package com.selrorix.ui;

import java.util.List;

public final class SlotArrayFactory extends ArrayMap {
	public final AbstractProcessor processor;
	@Override
	public ChildContainerNode[] createKeys(int length) {
		return new  ChildContainerNode[length];
	}

	@Override
	public Object[] createValues(int length) {
		return createLists(length);
	}

	public SlotArrayFactory(AbstractProcessor processor,int size) {
		super(size);
		this.processor=processor;
	}

	public List[] createLists(int seed) {
		return new List[seed];
	}

}
