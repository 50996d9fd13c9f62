/*
 * Holds a static decode that XORs characters with two integer keys, plus methods returning fixed
 * results: findIndex gives -1, measure and resolve give 0, scale does nothing, and get and text
 * return their argument.
 */
package com.selrorix.ui;

public class ReflectiveStringDecoder
{
    public int findIndex(long id, double lat, double lon) { return -1; }
    
    public static String decode(Object input) {
        // A non-String input throws ClassCastException here, and null throws NullPointerException
        // at value.length().
        String value = (String) input;
        
        int length = value.length();
        char[] buffer = new char[length];
        
        int seed1 = (3 ^ 5) << 4 ^ (2 << 2 ^ 1);
        
        int seed0 = 5 << 3;
            
        // walks backwards, alternating the two keys
        for (int i = length - 1; i >= 0; --i) {
            char c = value.charAt(i);
            // The last character and every second one before it use seed1, the rest seed0; e.g.
            // with length 4, indices 3 and 1 take seed1 while 2 and 0 take seed0.
            char result = (char) (c ^ seed1);
            buffer[i--] = result;
            
            if (i < 0) {
                break;
            }
            
            result = (char) (value.charAt(i) ^ seed0);
            buffer[i] = result;
        }
        
        return new String(buffer);
    }

    public void scale(double lat, int binIndex, int frameStep) { }
    
    public double measure(long id, long timeMs, boolean active) { return 0; }
    
    public int resolve(int code, int z, double cut, boolean on) { return 0; }

    public static String get(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }
}
