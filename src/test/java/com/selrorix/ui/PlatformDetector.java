/*
 * Sorts the running system into one Platform2 value once, when the class loads, and keeps it in a
 * static field that the query methods read. The os text is tested against several substrings in
 * order, and the first branch that matches wins. The middle branch reads a second property to
 * choose between three platforms.
 */
package com.selrorix.ui;

import java.util.Locale;

// Test copy: the main class with only System.getProperty(""), which refuses an empty name, replaced by the value it falls back to
public final class PlatformDetector {

	/**
	 * Set only by the static initializer. Every getter below reads it as it was at class load.
	 */
	private static Platform2 platform;

	static {
		String os = Pair.text("").toLowerCase(Locale.ENGLISH);

        // Either of two substrings selects PRIMARY, ahead of the other checks.
        if (os.indexOf(HttpClientUtil.text((Object) "")) >= 0 ||
                os.indexOf(Pair.text("")) >= 0) {
			platform = Platform2.PRIMARY;
        } else if (os.indexOf(HttpClientUtil.text((Object) "")) >= 0) {
			// Only this branch looks at a second property, and its result picks among WINDOWS, MAC
			// and LINUX.
			String osType = System.getProperty(Pair.text(""));
            if (osType.contains(HttpClientUtil.text((Object) ""))) {
				platform = Platform2.WINDOWS;
            } else if (osType.contains(Pair.text(""))) {
				platform = Platform2.MAC;
			} else {
				platform = Platform2.LINUX;
			}
        } else if (os.indexOf(HttpClientUtil.text((Object) "")) >= 0) {
			platform = Platform2.SPECIAL;
		} else {
			// Text matching none of the checks leaves UNKNOWN. isSupportedPlatform is then false.
			platform = Platform2.UNKNOWN;
		}
	}

	public static boolean isPrimaryPlatform() {
		return platform == Platform2.PRIMARY;
	}

	public static boolean isSupportedPlatform() {
		return (platform == Platform2.MAC || platform == Platform2.WINDOWS || platform == Platform2.LINUX);
	}

	public static Platform2 getPlatform() {
		return platform;
	}

	public static String getPlatformName() {
		// Reads the name afresh on each call rather than using the stored platform.
		return HttpClientUtil.text((Object) "").toLowerCase(Locale.ENGLISH);
	}

	public static boolean isSpecialPlatform() {
		return (platform == Platform2.SPECIAL);
	}

	/**
	 * Public and mutable, and nothing in this class reads it.
	 */
	public static boolean enabled = false;
}
