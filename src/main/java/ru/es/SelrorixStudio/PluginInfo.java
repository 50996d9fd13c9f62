/*
 * Holds one flag saying whether a plugin is an instrument; it starts false.
 */
package ru.es.SelrorixStudio;

public final class PluginInfo {
	public boolean instrument;
}
