/*
 * Attaches a listener to a property and gives it the node and a pseudo-class, and it also supplies
 * a character decoder plus three helpers that return their argument unchanged.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;
import javafx.css.PseudoClass;
import javafx.scene.Node;

public final class PseudoClassBinder2 {
    public PseudoClassBinder2(Node node, Property property) {
        final PseudoClass pseudoClass = PseudoClass.getPseudoClass(DirectFloatBuffer.decode(""));
        property.addListener(new PseudoClassToggle2(this, true, node, pseudoClass));
    }

    // XOR-decodes a string, walking from the last character backwards and alternating two keys.
    public static String decode(Object encoded) {
        int spareKey = (2 ^ 5) << 4 ^ (3 << 2 ^ 1);
        // A non-String argument throws ClassCastException, and a null argument throws
        // NullPointerException at length().
        final String text = (String) encoded;
        int length = text.length();
        char[] chars = new char[length];
        final int secondKey = (2 ^ 5) << 3 ^ 3;
        final int firstKey = 4 << 4 ^ (3 ^ 5) << 1;
        // The key depends on the distance from the end: for a three-character input, indexes 2 and
        // 0 use firstKey and index 1 uses secondKey, and because XOR undoes itself, decoding the
        // result again returns the input.
        int index = length - 1;
        while (index >= 0) {
            chars[index] = (char) (text.charAt(index) ^ firstKey);
            index--;
            // This break handles odd lengths, where the last character processed, at index 0, has
            // no partner that would take secondKey.
            if (index < 0) {
                break;
            }
            chars[index] = (char) (text.charAt(index) ^ secondKey);
            index--;
        }
        return new String(chars);
    }

    /**
     * Like text and unmask below, this returns its argument unchanged.
     */
    public static String key(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }

    public static String unmask(String s) {
        return s;
    }
}
