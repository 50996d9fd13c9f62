package com.selrorix.ui;

import java.util.Comparator;

public final class HostCountComparator implements Comparator 
{
	@Override
	public int compare(Object a, Object b) 
	{
		return compareValues((NodeHost)a, (NodeHost)b);
	}
	
	
	// equal counts never compare as equal; they sort as greater
	public int compareValues( NodeHost a, NodeHost b )
	{
		if(((int)a.getStyle().get()) > ((int) b.getStyle().get()))
		{
			return 1;
		}
		
		else if(((int)a.getStyle().get()) < ((int) b.getStyle().get()))
		{
			return -1;
		}
		
		return 1;
	}		
}
