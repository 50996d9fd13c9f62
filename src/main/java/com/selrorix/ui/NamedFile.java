/*
 * File subclass whose toString returns a display name. That name is the file's own name for the
 * one-argument constructors, or a label chosen by the caller for the two-argument one.
 */
package com.selrorix.ui;

import java.io.File;

public final class NamedFile extends File implements Nameable
{
    public final String name;

    @Override
    public String toString()
    {
        return name;
    }

    public NamedFile(File file)
    {
        // The copy is built from the absolute path, so a relative File becomes absolute.
        super(file.getAbsolutePath());
        name = getName();
    }

    public NamedFile(String file, String name)
    {
        super(file);
        this.name = name;
    }

    public NamedFile(String file)
    {
        super(file);
        name = getName();
    }
}
