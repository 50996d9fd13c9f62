/*
 * Two script types, each holding a file extension; detect lower-cases the file name and returns
 * the first type, in declaration order, whose extension ends it.
 */
package com.selrorix.ui;

import java.io.File;

public enum ScriptType {
    PROJECT(FileLabels.unscramble("")),
    PLUGIN(FileLabels.unscramble(""));

    public final String extension;

    ScriptType(String extension) {
        this.extension = extension;
    }

    // The type whose extension ends the file name, or null.
    public static ScriptType detect(File file) {
        String name = file.getName().toLowerCase();
        for (ScriptType type : values()) {
            if (name.endsWith(type.extension)) {
                return type;
            }
        }
        return null;
    }
}
