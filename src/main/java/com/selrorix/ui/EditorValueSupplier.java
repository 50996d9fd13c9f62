/*
 * Supplies the viewport's current float value as text, using whatever converter the model's
 * converterProperty holds at the moment of the call, so swapping the converter takes effect on the
 * next get.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class EditorValueSupplier implements ValueSupplier
{
   @Override
   public String get()
   {
      return ((StringConverter) viewport.getModel().converterProperty.get())
            .toString(Float.valueOf(viewport.getProperty().getFloat()));
   }

   public EditorValueSupplier(Viewport viewport2)
   {
      super();
      viewport = viewport2;
   }

   public final Viewport viewport;
}
