/*
 * A shared logger, made on first request, that sends info and warning lines with prefix prepended
 * to AppLog only while enabled is true; enabled starts false. The static text helpers return their
 * argument unchanged, and those taking Object cast it, so a non-String throws ClassCastException.
 */
package ru.es.SelrorixStudio;

import com.selrorix.ui.AppLog;

public final class LogSink {
	private static LogSink instance;

	public boolean enabled;
	public String prefix = "";

	public static LogSink getInstance() {
		if (instance == null) instance = new LogSink();
		return instance;
	}

	/**
	 * This is another name for getInstance and returns the same object.
	 */
	public static LogSink get() {
		return getInstance();
	}

	public void append(String message) {
		if (enabled) {
			AppLog.logInfo(prefix + message);
		}
	}

	public void warn(String message) {
		if (enabled) {
			AppLog.logWarning(prefix + message);
		}
	}

	public static String decode(String s) {
		return s;
	}

	public static String decodeText(Object s) {
		return (String) s;
	}

	public static String unscramble(Object s) {
		return (String) s;
	}

	public static String text(Object s) {
		return (String) s;
	}

	public static String message(Object s) {
		return (String) s;
	}
}
