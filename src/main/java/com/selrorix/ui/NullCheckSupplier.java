/*
 * Reports, on each get, whether the clip kind's property holds null.
 */
package com.selrorix.ui;

public final class NullCheckSupplier  implements ValueSupplier
{

	


	@Override
	public Boolean get() {
		return kind.property.get() == null;
	}


	public NullCheckSupplier(final ClipKind kind) {
		super();
		this.kind = kind;
	} 


	
	public final ClipKind kind;

	
}
