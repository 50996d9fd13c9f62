/*
 * Scrolls a range model by one step in the direction of the scroller's current hotspot whenever a
 * value is set; the integer passed in only triggers the step.
 */
package com.selrorix.ui;

public final class DeltaStepSetter
    implements ValueSetter
{

  public void step(Integer integer)
  {
    // Nothing happens without a target or while the scroller has no hotspot.
    if(target != null && DragScroller.hotspotOf(scroller) != null)
    {
      double d = 1.0D;
      // A NEGATIVE hotspot scrolls by -1 and any other hotspot by +1; the flag passes edgeMargin
      // when true and scrollRatio when false as the last argument.
      if(DragScroller.hotspotOf(scroller) == Direction2.NEGATIVE)
        d = -1D;
      DragScroller.scrollBy(scroller, target, d, forward ? scroller.edgeMargin : scroller.scrollRatio);
    }
  }

  public void set(Object obj)
  {
    step((Integer)obj);
  }

  public DeltaStepSetter(DragScroller dragscroller, RangeModel rangemodel, boolean flag)
  {
    scroller = dragscroller;
    target = rangemodel;
    forward = flag;
  }

  public final DragScroller scroller;
  public final RangeModel target;
  public final boolean forward;
}
