package com.selrorix.ui;

/** Receives rendering information from something such as a piano keyboard. */
public interface Painter2
{
    void paint(MidiCommand command, boolean isDown, boolean flagC, boolean forSelection);
    int getDepth();
}
