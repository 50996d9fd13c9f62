/*
 * A plain holder of public int counters and values with no behaviour; each field starts at zero.
 */
package ru.es.SelrorixStudio;

public final class Counters {
	public int revision;
	public int version;
	public int active;
	public int idle;
	public int changeCount;
	public int noteCount;
	public int patternCount;
	public int removedCount;
	public int playMode;
	public int prefsCount;
	public int value;
	public int count;
	public int moduleCount;
}
