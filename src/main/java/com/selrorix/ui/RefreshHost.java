/*
 * Mutable holder for one ItemBase target, null until assigned.
 */
package com.selrorix.ui;

public final class RefreshHost {
	public ItemBase target;
}
