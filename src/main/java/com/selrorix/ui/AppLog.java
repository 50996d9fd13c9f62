/*
 * Static logging front end that forwards each message level to a different setter on one shared
 * LabelSink. The sink is a ConsoleLogger until init replaces it. init also opens a log file and
 * can send standard output and error into it.
 */
package com.selrorix.ui;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public final class AppLog
{
    private static LabelSink sink = new ConsoleLogger();

    public static void logInfo(String message) {
        sink.setDescription(message);
    }

    public static void logWarning(String message) {
        sink.setSummary(message);
    }

    public static void logError(String message) {
        sink.setTitle(message);
    }


    /**
     * The file must have a parent path, since getParentFile() is dereferenced, and the
     * FileOutputStream truncates any existing file.
     */
    public static void init(LabelSink sink, File file, boolean redirectStreams) throws IOException {
        AppLog.sink = sink;
        if(!file.getParentFile().exists()){
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
        PrintStream stream = new PrintStream(new FileOutputStream(file));
        // When redirected, System.out and System.err both write to this single stream.
        if (redirectStreams) {
            System.setOut(stream);
            System.setErr(stream);
        }
    }

    public static void logDebug(String message) {
        sink.setHint(message);
    }

    public static void log(Class type, String message) {
    }

    public static void log(String message) {
        sink.setName(message);
    }
}
