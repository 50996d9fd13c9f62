package com.selrorix.ui;

/** A named position on the timeline. */
public final class Marker
{
    public final String name;
    public final SharedProperty position = new SharedProperty(Integer.valueOf(0));

    public Marker(String name)
    {
        this.name = name;
    }
}
