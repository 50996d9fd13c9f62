/*
 * Holds one segment: a source entry, a length and a list of integer offsets, plus static string
 * helpers. The copy constructor shares the source reference but copies the offsets into its own
 * list, so offsets added to the copy don't reach the original.
 */
package com.selrorix.ui;

import java.util.ArrayList;
import java.util.List;

public final class ChunkSegment {
  public int length;
  public ItemEntry source;
  /**
   * The list is raw but holds boxed Integers. The two-argument constructor leaves it empty and the
   * three-argument one seeds it with one offset; VariationSequence.sample picks one of these
   * entries by relative position.
   */
  public List offsets = new ArrayList();

  public ChunkSegment(ItemEntry source, int length) {
    this.source = source;
    this.length = length;
  }

  public ChunkSegment(ItemEntry source, int length, int offset) {
    this.source = source;
    this.length = length;
    this.offsets.add(Integer.valueOf(offset));
  }

  public ChunkSegment(ChunkSegment other) {
    this.source = other.source;
    this.length = other.length;
    this.offsets.addAll(other.offsets);
  }

  // XOR-decodes the string from its end, alternating between two keys.
  public static String decode(Object object) {
    byte key1 = 3;
    key1 = (byte) (key1 << 3);
    key1 = (byte) (key1 ^ 4);
    String input = (String) object;
    Object object2 = input;
    int inputLength = input.length();
    char[] charStream = new char[inputLength];
    byte encKey = 5;
    encKey = (byte) (encKey ^ 3);
    encKey = (byte) (encKey << 3);
    encKey = (byte) (encKey ^ 3);
    int counter = inputLength - 1;
    byte decKey = 3;
    decKey = (byte) (decKey << 3);
    decKey = (byte) (decKey ^ 2);

    // Each pass fills one slot with decKey and the slot before it with encKey. For an odd length
    // the last slot filled is index 0, and the break stops the second step from reading index -1.
    while (counter >= 0) {
      charStream[counter] = (char) (((String) object2).charAt(counter) ^ decKey);
      --counter;
      if (counter < 0) break;

      charStream[counter] = (char) (((String) object2).charAt(counter) ^ encKey);
      --counter;
    }

    return new String(charStream);
  }

  /**
   * Returns its argument unchanged.
   */
  public static String style(String s) {
    return s;
  }

  /**
   * Returns its argument unchanged.
   */
  public static String text(String s) {
    return s;
  }
}
