/*
 * Decides from a file's name whether the file has one of the supported extensions.
 */
package com.selrorix.ui;

import java.io.File;

public final class FileTypes {

    /** поддерживаемые типы */
    public static final String[] extensions = new String[] {
                    MaskedExtension.unmask(""),
                    MaskedExtension.unmask(""),
                    MaskedExtension.unmask(""),
                    "" };


    /**
     * A null file gives false. Otherwise the first extension the name ends with gives true.
     * String.endsWith compares exactly, so the check is case-sensitive.
     */
    public static boolean isSupported(File file) {
        if (file == null) {
            return false;
        }

        for (String extension : extensions) {
            if (file.getName().endsWith(extension)) {
                return true;
            }
        }

        return false;
    }
}
