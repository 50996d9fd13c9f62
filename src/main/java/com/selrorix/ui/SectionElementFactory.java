/*
 * Factory that turns the first XML element it receives into a ClipRegion.
 */
package com.selrorix.ui;

import org.jdom2.Element;

public final class SectionElementFactory extends FunctionBase {
   public final SequenceTrack track;

   public SectionElementFactory(SequenceTrack track) {
      this.track = track;
   }

   public ClipRegion create(Element... elements) {
      // Only elements[0] is read; an empty array throws an ArrayIndexOutOfBoundsException.
      return new ClipRegion(elements[0]);
   }

   @Override
   public Object apply(Object[] elements) {
      return this.create((Element[])elements);
   }
}
