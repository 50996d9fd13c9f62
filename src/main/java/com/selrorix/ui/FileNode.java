/*
 * A text value for a file, enabled only when the file is a directory.
 */
package com.selrorix.ui;

import java.io.File;

public final class FileNode extends TextValue
{
	public File file;
	public boolean pending = false;
	public boolean loaded = false;
	
	public FileNode( File file )
	{
		super(file.getName());
		enabled = file.isDirectory();
		this.file = file;
	}

	public FileNode(String name, File file) 
	{
		super(name);
		this.file = file;
		if(file != null)
		{
			enabled = file.isDirectory();
		}
	}

	public FileNode(File child, boolean fileOnly) 
	{
		// With fileOnly the name is cut before the first occurrence of the label string; a name
		// without it makes indexOf return -1 and substring throw.
		super(fileOnly ? child.getName().substring(0, child.getName().indexOf(FileLabels.unscramble("")))  : child.getName());
		file = child;
		enabled = child.isDirectory();
	}
}
