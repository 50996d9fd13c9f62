package com.selrorix.ui;

/** Empty marker interface. */
public interface Flag
{
}
