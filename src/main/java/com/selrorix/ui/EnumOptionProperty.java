/*
 * Binds a chord placer's DistributionType option to text by storing it as the enum's ordinal
 * number.
 */
package com.selrorix.ui;

import ru.telledor.binding.AbstractParameterItem;

public final class EnumOptionProperty extends AbstractParameterItem {
	public final ChordPlacer placer;

	public EnumOptionProperty(ChordPlacer placer, DistributionType type, String str) {
		super(placer, type, str);
		this.placer = placer;
	}
	@Override
	public String toString() {
		// Text round-trips through the ordinal: the constant at ordinal 2 becomes "2", and "2"
		// maps back to values()[2]. Non-numeric text or an index outside the enum throws.
		return "" + ((DistributionType) get()).ordinal();
	}
	@Override
	public void setFromText(String str) {
		set(DistributionType.values()[Integer.parseInt(str)]);
	}

}
