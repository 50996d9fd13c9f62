/*
 * Static randomness helpers built on one shared MersenneTwister; a java.util.Random is used only
 * by nextLong and nextToken. Integer draws and picks go through nextIntBetween, which maps a
 * double in [0,1) onto an inclusive range, and many public names just forward to it. The sample
 * methods copy the source into a working list and draw without replacement.
 */
package com.selrorix.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public final class RandomUtil {
   private static MersenneTwister rng = new MersenneTwister();
   public static Random random = new Random();

   public static Object pickOne(List list) {
      // For an empty list, nextIntBetween(0, -1) returns 0, so get(0) throws
      // IndexOutOfBoundsException.
      return list.get(nextIntBetween(0, list.size() - 1));
   }

   public static float nextFloatBetween(float min, float max) {
      return MathUtils.clampFloat(min, min + rng.nextFloat() * (max - min), max);
   }

   public static float nextFloat() {
      return rng.nextFloat();
   }

   /**
    * Works on a copy, so the caller's list is unchanged. remove(Object) drops only the first equal
    * element for each excluded value, so a duplicated value can still be picked. If every element
    * is excluded, the get call throws.
    */
   public static Object pickExcluding(List list, Object... excluded) {
      ArrayList candidates;
      (candidates = new ArrayList()).addAll(list);

      for(int i = 0; i < excluded.length; ++i) {
         candidates.remove(excluded[i]);
      }

      return candidates.get(nextIntBetween(0, candidates.size() - 1));
   }

   public static boolean nextBoolean() {
      return rng.nextBoolean();
   }

   public static int pickOne(int[] values) {
      return values[nextIntBetween(0, values.length - 1)];
   }

   public static int nextInt() {
      return rng.nextInt();
   }

   public static long nextLong() {
      return random.nextLong();
   }

   public static void nextBytes(byte[] bytes) {
      rng.nextBytes(bytes);
   }

   /**
    * count is capped at the source size before exclusions are removed, so the result can be
    * shorter than count. For example, a source of 5 with count 4 and 2 excluded gives 3 items.
    */
   public static List sample(List source, int count, List excluded) {
      LinkedList result = new LinkedList();
      if (source.size() < count) {
         count = source.size();
      }

      LinkedList remaining = new LinkedList();
      remaining.addAll(source);
      if (excluded != null) {
         remaining.removeAll(excluded);
      }

      while(result.size() < count && !remaining.isEmpty()) {
         // With one element left, it is taken without a random draw.
         if (remaining.size() == 1) {
            result.add(remaining.get(0));
            break;
         }

         Object picked = remaining.get(nextIntBetween(0, remaining.size() - 1));
         remaining.remove(picked);
         result.add(picked);
      }

      return result;
   }

   /**
    * Gives floor(d * bound); for bound 10 and d = 0.57 this is 5, and the range is 0 to bound-1
    * for a positive bound.
    */
   public static int nextIndex(int bound) {
      return (int)Math.floor(rng.nextDouble() * (double)bound);
   }

   public static Object pickFromArray(Object[] values) {
      return values[nextIntBetween(0, values.length - 1)];
   }

   public static double nextGaussian() {
      return rng.nextGaussian();
   }

   public static List sample(List source, int count) {
      LinkedList result = new LinkedList();
      if (source.size() < count) {
         count = source.size();
      }

      LinkedList remaining = new LinkedList();
      remaining.addAll(source);

      while(result.size() < count && !remaining.isEmpty()) {
         if (remaining.size() == 1) {
            result.add(remaining.get(0));
            break;
         }

         Object picked = remaining.get(nextIntBetween(0, remaining.size() - 1));
         remaining.remove(picked);
         result.add(picked);
      }

      return result;
   }

   /**
    * Removes the picked element from the caller's list in place.
    */
   public static Object removeRandom(List list) {
      if (list.isEmpty()) {
         throw new RuntimeException();
      } else {
         Object picked = list.get(nextIntBetween(0, list.size() - 1));
         list.remove(picked);
         return picked;
      }
   }

   public static Object pickAny(Object... values) {
      return pickFromArray(values);
   }

   public static int nextIntBetween(int min, int max) {
      // Inclusive on both ends: for min 3 and max 5 the span is 3, and d = 0.99 gives 3 +
      // floor(2.97) = 5. With reversed bounds, such as min 5 and max 3, the span is -1 and the
      // result is 4 for any d above 0.
      return min + (int)Math.floor(rng.nextDouble() * (double)(max - min + 1));
   }

   public static Object pickFromCollection(Collection values) {
      return pickOne(new ArrayList(values));
   }

   public static double nextDouble() {
      return rng.nextDouble();
   }

   public static int nextIndexBelow(int bound) {
      return (int)Math.floor(rng.nextDouble() * (double)bound);
   }

   public static int nextInt(int min, int max) {
      return nextIntBetween(min, max);
   }

   public static int nextInRange(int min, int max) {
      return nextIntBetween(min, max);
   }

   public static int randomInt(int min, int max) {
      return nextIntBetween(min, max);
   }

   public static int range(int min, int max) {
      return nextIntBetween(min, max);
   }

   public static int randomBetween(int min, int max) {
      return nextIntBetween(min, max);
   }

   public static int nextIntInRange(int min, int max) {
      // Sorting the bounds first makes reversed arguments still give an inclusive range.
      return nextIntBetween(Math.min(min, max), Math.max(min, max));
   }

   public static float randomFloat(float min, float max) {
      return nextFloatBetween(min, max);
   }

   public static long nextToken() {
      return nextLong();
   }

   public static double nextSample() {
      // Maps [0,1) onto [-1,1).
      return nextDouble() * 2.0 - 1.0;
   }

   public static List<Integer> pickSubset(List<Integer> source, int count, List excluded) {
      return sample(source, count, excluded);
   }
}
