package com.selrorix.ui;

/** Reports the status of the application. */
public interface StatusListener 
{
    void onStatus(boolean flagA, String message);
}
