/*
 * Public name and size fields with no behaviour; expectedSize starts at zero.
 */
package ru.es.SelrorixStudio;

public final class Toggle {
	public String name;
	public long expectedSize;
}
