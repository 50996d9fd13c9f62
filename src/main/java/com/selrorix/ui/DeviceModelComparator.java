/*
 * Orders DeviceModel objects by ascending sortOrder; the untyped compare casts both arguments and
 * delegates.
 */
package com.selrorix.ui;

import java.util.Comparator;

public final class DeviceModelComparator implements Comparator {



	public final PresetTree tree;

	

	public DeviceModelComparator(PresetTree tree) {
		super();
		this.tree = tree;
	}


	@Override
	public int compare(Object obj1, Object obj2) {
	
		return compare(((DeviceModel)obj1), ((DeviceModel)obj2));
	}

	
	
	
	public int compare(DeviceModel o1, DeviceModel o2) {
		
		// Subtraction gives the sign: sortOrder 3 against 5 returns -2, so the first sorts
		// earlier.
		return o1.sortOrder - o2.sortOrder;
	}
	
}
