package com.selrorix.ui;

/** Exposes a shared property. */
public interface Configurable 
{    
    SharedProperty getSharedProperty();
}
