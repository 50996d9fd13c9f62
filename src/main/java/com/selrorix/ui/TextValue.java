/*
 * Text holder with an enabled flag, plus static string helpers.
 */
package com.selrorix.ui;

public class TextValue
{

  public TextValue(String s)
  {
    text = s;
  }

  public TextValue(String s, boolean flag)
  {
    text = s;
    enabled = flag;
  }

  public String getText()
  {
    return text;
  }

  /**
   * Returns the raw text, which is null when the object was built with null.
   */
  public String toString()
  {
    return text;
  }

  
  public String text;
  public boolean enabled;

  // XORs the characters from the end, alternating between two keys.
  public static String decode(Object obj) {
      int i = (byte)(5 << 4 ^ 1 << 1);
      String s = (String) obj;
      // Each character is XORed on its own, so the output is always as long as the input.
      char ac[] = new char[s.length()];
      int k = (byte)((3 ^ 5) << 4 ^ (2 ^ 5) << 1);
      int m = (byte)((2 ^ 5) << 4 ^ 4 << 1);
      int j;
      // Walking down from the last index, the last character takes key m, the one before it key k,
      // and so on, so the key a character gets depends on its distance from the end.
      for (int l = j = ac.length - 1; l >= 0; l = j) {
          ac[j] = (char) (s.charAt(j) ^ m);
          // A string of odd length stops here after its first character.
          if (--j < 0) {
              break;
          }
          ac[j] = (char) (s.charAt(j) ^ k);
          --j;
      }
      return new String(ac);
  }

  /**
   * These helpers return their argument unchanged.
   */
  public static String attrName(String s) {
    return s;
  }

  public static String localize(String s) {
    return s;
  }

  public static String of(String s) {
    return s;
  }

  public static String resolve(String s) {
    return s;
  }

  public static String text(String s) {
    return s;
  }
}
