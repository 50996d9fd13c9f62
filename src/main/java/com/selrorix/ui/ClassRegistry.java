/*
 * Static set of classes shared by all callers; registering a class twice keeps one entry.
 */
package com.selrorix.ui;

import java.util.Set;

import javolution.util.FastSet;

public final class ClassRegistry {

    public static final Set classes = new FastSet();

    public static void register(Class type) {
        classes.add(type);
    }
}
