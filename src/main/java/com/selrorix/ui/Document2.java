package com.selrorix.ui;

import java.io.File;

/** A document that can be opened from a file, closed and saved. */
public interface Document2 extends FormatProvider 
{
    void open(File file);
    boolean isOpen();
    void close();
    void save();
}
