/*
 * Function that ignores its input string and returns a new empty LinkedList on every call, so
 * callers never share a list.
 */
package com.selrorix.ui;

import java.util.LinkedList;
import java.util.List;
import java.util.function.Function;

public final class StringToListFunction implements Function<String, List> {
    public List createList(String value) {
        return new LinkedList();
    }

    @Override
    public List apply(String s) {
        return createList(s);
    }
}
