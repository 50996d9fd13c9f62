/*
 * Holds static string helpers and a constructor that creates a NameEditField for a track from the
 * parent binder, name, pending-name property, task queue and options table; decode and text return
 * their argument unchanged.
 */
package com.selrorix.ui;

import ru.es.SelrorixStudio.SelectionModel2;
import ru.telledor.binding.XmlBinder;

public final class DialogLauncher {

	// XORs the characters from the end, alternating between two keys
	public static String transform(
			Object str){
        char strOLD[] = ((String)str).toCharArray();
        char strNEW[] = new char[strOLD.length];
        int j;
        // Each position's key depends only on its distance from the end, which the length fixes,
        // so applying transform twice returns the input; the argument must be a non-null String.
        for(int i=strOLD.length-1; i>=0; i-=2){
        	j = i;
        	strNEW[j] = (char) (strOLD[j--] ^ (2 ^ 5)<<4^3<<1);
        	if(j<0) break; j=i-1;
        	strNEW[j] = (char) (strOLD[j] ^ (1<<3^(3^5)));
        }
        return new String(strNEW);
    }
	
	public DialogLauncher(
			XmlBinder parent,
			String name,
			
			SequencerTrack owner,
			SharedProperty namePending,
			FxTaskQueue data, SelectionModel2 optionsTable) {
		
			new NameEditField(this,
				parent, 
				
				"", 
				
				name,
				namePending,
				data,
				owner,
				optionsTable);
	}
	
	

	public static String decode(String s) {
		return s;
	}

	public static String text(String s) {
		return s;
	}
}
