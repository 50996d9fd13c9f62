/*
 * Passes text through: unmask returns its argument unchanged.
 */
package app;

public final class SharedStrings {
    public static String unmask(String s) {
        return s;
    }
}
