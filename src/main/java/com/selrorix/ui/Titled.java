package com.selrorix.ui;

/** Provides an interface for a title with adjustable text. */
public interface Titled 
{
    String getName();
    int getCount();
    void setTitle(String title);
}
