/*
 * File whose toString returns only its last name part, so controls that render items through
 * toString show just the name.
 */
package com.selrorix.ui;

import java.io.File;

public final class NamedFile2 extends File implements Nameable
{
	public NamedFile2(String path)
	{
		super(path);
	}
	public @Override String toString()
	{
		return getName();
	}
}
