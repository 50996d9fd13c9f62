package com.selrorix.ui;

/**
 * Decodes masked string literals.
 */
public class Deobfuscator
{
    public final BufferProcessor owner;

    public Deobfuscator(BufferProcessor processor)
    {
        this.owner = processor;
    }

    /**
     * Unmasks a string value. Characters are restored from the end, alternating
     * between two XOR keys.
     * 
     * @param value
     *            masked string
     * @return the restored string
     */
    public static String decode(Object value)
    {
        String maskValue = (String) value;
        int len = maskValue.length();

        final char[] data = new char[len];
        int s = (2 ^ 5) << 4 ^ (2 << 2 ^ 1);
        int f = (3 ^ 5) << 4 ^ (2 ^ 5);

        int i = len - 1;
        int j = len - 1;

        while (i >= 0 && j >= 0)
        {
            data[i--] = (char) (maskValue.charAt(j--) ^ f);
            if (j < 0)
                break;
            data[i--] = (char) (maskValue.charAt(j--) ^ s);
        }
        return new String(data);
    }

 public static String text(String s) {
  return s;
 }
}
