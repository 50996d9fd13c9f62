/*
 * Holds one mutable static flag, bypass, which is false by default and read and written without
 * synchronization.
 */
package ru.dalravik;

public final class GlobalFlags {
   public static boolean bypass = false;
}
