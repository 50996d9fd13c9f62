/*
 * Writes a string into the text property of whatever SettingsOwner.resolve returns for the owner,
 * looking it up again on every set.
 */
package com.selrorix.ui;

public final class StringValueSetter implements ValueSetter {
   public final SettingsOwner owner;

   public StringValueSetter(SettingsOwner owner) {
      this.owner = owner;
   }

   public void setText(String text) {
      SettingsOwner.resolve(this.owner).textProperty.setValue(text);
   }

   @Override
   public void set(Object value) {
      this.setText((String)value);
   }
}
