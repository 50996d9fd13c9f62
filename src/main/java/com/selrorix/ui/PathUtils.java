package com.selrorix.ui;

import ru.es.SelrorixStudio.AppPaths;

public final class PathUtils {
    // A path that starts with the home sign is taken from the user's home folder.
    public static String expand(String path) {
        // Only a leading ~ expands, and no separator is added: "~/a" gives the home path plus
        // "/a".
        if (path.startsWith("~")) {
            return AppPaths.homeDir.getPath() + path.substring(1);
        }
        return path;
    }
}
