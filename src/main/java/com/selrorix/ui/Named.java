package com.selrorix.ui;

/** Presence of this interface implies the item has a name or label. */
public interface Named 
{
    String getName();
}
