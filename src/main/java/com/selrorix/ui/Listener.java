package com.selrorix.ui;

/** Receives change notifications and optional task callbacks. */
public interface Listener
{
    default void onEnter(RunnableTask command) { }
    default void onEvent(String traits, RunnableTask command) { }
    void onChange(boolean flagA, int  flagB, long messageId, boolean flagD, ChangeEvent event);
    default void onExit(RunnableTask command) { }
}
