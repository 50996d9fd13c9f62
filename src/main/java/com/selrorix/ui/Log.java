/*
 * Forwards each message to AppLog at the matching level: warn, info or debug.
 */
package com.selrorix.ui;

public final class Log {
    public static void warn(String message) {
        AppLog.logWarning(message);
    }

    public static void info(String message) {
        AppLog.logInfo(message);
    }

    public static void debug(String message) {
        AppLog.logDebug(message);
    }
}
