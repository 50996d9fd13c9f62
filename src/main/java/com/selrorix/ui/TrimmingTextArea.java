/*
 * Text area that can cap its content to the last maxChars characters once it grows past maxChars
 * times overflowFactor. appendText picks one of two paths by nativeAppend: the native path appends
 * through TextArea and then trims, while the other path rebuilds the whole text with setText,
 * saving the scroll position around it and restoring the earlier selection afterwards.
 */
package com.selrorix.ui;

import javafx.scene.control.IndexRange;
import javafx.scene.control.TextArea;

public final class TrimmingTextArea extends TextArea
{
   @Override
   public void appendText(String text)
   {
      // Captured before any change so the rebuild path can reselect the same range at the end.
      final IndexRange selection = getSelection();

      if((Boolean)nativeAppend.get())
      {
         super.appendText(text);

         if((Boolean)trimEnabled.get())
         {
            // With the defaults, cutoff is (int)(50000 * 1.2) = 60000, so the text is cut back to
            // 50000 characters only after exceeding 60000 rather than on every append; the
            // substring start stays nonnegative only while overflowFactor is at least 1.
            int cutoff = (int)((Integer)maxChars.get()*
                  (double)overflowFactor.get());

            // Keep only the last maxChars characters of the whole content.
            if (getText().length() > cutoff)
               super.setText(getText().substring(
                     getText().length() - (Integer) maxChars.get()));
         }
      }

      else
      {
         if((Boolean)trimEnabled.get())
         {
            text = getText() + text;
            int cutoff = (int)((Integer)maxChars.get()*
                  (double)overflowFactor.get());

            if (text.length() > cutoff)
               text = text.substring(
                     text.length() - (Integer) maxChars.get());

            // The scroll offset is saved before setText replaces the content and reapplied after,
            // so the view stays where it was.
            final double scrollTop = getScrollTop();
            super.setText(text);
            setScrollTop(scrollTop);
         }

         else
         {
            final double scrollTop = getScrollTop();
            super.setText(getText() + text);
            setScrollTop(scrollTop);
         }
      }

      // The old selection is reapplied by index, so after a trim the same indices refer to text
      // shifted toward the start.
      if(!(Boolean)nativeAppend.get())
         selectRange(selection.getStart(), selection.getEnd());
   }


   /**
    * All four settings are read on every append, and the casts there assume each property holds
    * its declared type.
    */
   public SharedProperty<Boolean> trimEnabled = new SharedProperty<>(true);
   public SharedProperty<Integer> maxChars = new SharedProperty<>(50_000);
   public SharedProperty<Boolean> nativeAppend = new SharedProperty<>(true);
   public SharedProperty<Double> overflowFactor = new SharedProperty<>(1.2);
}
