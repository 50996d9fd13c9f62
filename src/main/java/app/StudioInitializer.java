/*
 * Pass-through string helpers: decode, lookup, text, transform and unmask each return their
 * argument unchanged.
 */
package app;

public final class StudioInitializer {
    public static String decode(String s) {
        return s;
    }

    public static String lookup(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }

    public static String transform(String s) {
        return s;
    }

    public static String unmask(String s) {
        return s;
    }
}
