package com.selrorix.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract Refreshable base whose items list starts as an empty ArrayList for subclasses to fill.
 */
public abstract class ItemHolder implements Refreshable
{
    public List items;
    
    public ItemHolder() {
        this.items = new ArrayList<>();
    }
}
