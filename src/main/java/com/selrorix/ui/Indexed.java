package com.selrorix.ui;

/** Represents an object with a numerically assigned sequential order. */
public interface Indexed
{
    int  getIndex  ();
    void setCommand(MidiCommand command);
}
