/*
 * Filter that accepts only regular files ending in the collector's suffix and always rejects
 * directories. When handed a directory, it lists the directory's entries through a
 * SuffixFileFilter wrapping itself and adds what that filter accepts to the collector's list.
 */
package com.selrorix.ui;

import java.io.File;
import java.io.FileFilter;

public final class SourceFileFilter implements FileFilter {
	//////////////////////////////////////////
	// Public
	//
	public SourceFileFilter(SuffixFileCollector collector){
		this.collector=collector;
	}	
	
	@Override
	public boolean accept(File f) {
		boolean retVal = f.toString().endsWith(collector.suffix) && f.isFile() ;
		if(!retVal && f.isDirectory()) {
			File[] nested = f.listFiles(
					new SuffixFileFilter(this));
			// listFiles returns null on an I/O error, so the null check skips unreadable
			// directories.
			if(nested != null) {
				collector.collected.addAll(CollectionUtils.listOf(nested));;
			}
		}
		return retVal;
	}

	//////////////////////////////////////////
	// Internals
	//
	public final SuffixFileCollector collector;
}
