package com.selrorix.ui;

/** A controller that can be enabled or disabled. */
@Tagged
public interface Switchable
{
    boolean isEnabled ();
}
