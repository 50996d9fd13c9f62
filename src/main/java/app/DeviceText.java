/*
 * Passes text through: text returns its argument unchanged.
 */
package app;

public final class DeviceText {
    public static String text(String s) {
        return s;
    }
}
