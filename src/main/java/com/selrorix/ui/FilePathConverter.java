/*
 * Renders a File as its absolute path for JavaFX controls; fromString always yields null, so the
 * converter only works one way.
 */
package com.selrorix.ui;

import java.io.File;

import javafx.util.StringConverter;

public final class FilePathConverter extends StringConverter {
    public String format(File object) { return object.getAbsolutePath(); }

    public File parse(String string) { return null; }

    @Override
    public String toString(Object o) {
        return format((File) o);
    }

    public Object fromString(String s) {
        return parse(s);
    }
}
