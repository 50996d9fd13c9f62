/*
 * Holds a public item list and static string helpers. decode, name, resolve and text each return
 * their argument unchanged.
 */
package com.selrorix.ui;

import java.util.ArrayList;

public class ItemRegistry{
  /**
   * Rebuilds the string from its end, XORing characters with two alternating keys. The argument
   * must be a String.
   */
  public static String unscramble(Object s) {int key = (2 ^ 5) << 4 ^ 1; String str = (String)s; int offset = 4 << 4 ^ 5; char[] k = new char[str.length()];for(int i = str.length() - 1, r = (3 ^ 5) << 4 ^ 3; i >= 0; i--) { k[i] = (char)(str.charAt(i) ^ r); if(--i < 0) {break;} k[i] = (char)(str.charAt(i) ^ offset);}return new String(k);}


	/** The object storage. */
	public ArrayList items;

  public static String decode(String s) {
    return s;
  }

  public static String name(String s) {
    return s;
  }

  public static String resolve(String s) {
    return s;
  }

  public static String text(String s) {
    return s;
  }
}
