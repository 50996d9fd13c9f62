/*
 * Wraps a HoverValueBinder that is read back only through the static resolve; a null owner throws
 * NullPointerException.
 */
package com.selrorix.ui;

public final class SettingsOwner {
   private final HoverValueBinder binder;

   public SettingsOwner(HoverValueBinder binder) {
      this.binder = binder;
   }

   public static HoverValueBinder resolve(SettingsOwner owner) {
      return owner.binder;
   }
}
