/*
 * Plain mutable holder for two flags, both starting false, and a level.
 */
package com.selrorix.ui;

public final class FlagState {
   public boolean active = false;
   public boolean muted = false;
   public double level;
}
