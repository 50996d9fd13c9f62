/*
 * Holds four Javolution FastMap instances, created empty together, plus an int array. Callers fill
 * and read the maps by role: values, names, layouts and listeners.
 */
package com.selrorix.ui;

import java.util.Map;

import javolution.util.FastMap;

public final class CacheMaps
	{

	    public Map valueMap;
	    public Map nameMap;
	    public Map layoutMap;
	    public Map listenerMap;
	    /**
	     * Not set by the constructor, so sizes stays null until a caller assigns it.
	     */
	    public int sizes[];

	    public CacheMaps()
	    {
		    valueMap = new FastMap();
		    nameMap = new FastMap();
		    listenerMap = new FastMap();
		    layoutMap = new FastMap();
	    }
	}
