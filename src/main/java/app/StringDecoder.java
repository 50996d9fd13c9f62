/*
 * Passes text through: decode returns its argument unchanged.
 */
package app;

public final class StringDecoder {
    public static String decode(String s) {
        return s;
    }
}
