/*
 * Holds an index, a label and a key, set in that argument order and left public and mutable.
 */
package com.selrorix.ui;

public final class ItemInfo {
    

	public ItemInfo(final int index2, final String string, final String string2) {
		super();
		this.index = index2;
		this.label = string;
		this.key = string2;
	} 


	public String label;
    public String key;
 
    public int index;
    
   
}
