package com.selrorix.ui;

/** A callback interface taking a single argument. */
public interface Callback2 
{
    void call(Object arg) throws Exception;

    public static String key(String s) {
        return s;
    }
}
