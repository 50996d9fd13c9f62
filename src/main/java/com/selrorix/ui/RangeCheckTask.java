/*
 * A scheduled task that checks whether an EventMap's keys stay at or beyond a limit of property ×
 * 192. It sets result false as soon as one non-negative key falls below that limit; otherwise it
 * sets result true.
 */
package com.selrorix.ui;

import java.util.Set;

public final class RangeCheckTask extends RunnableTask
 {

  public final EventMap eventMap;

  public RangeCheckTask(EventMap paramEventMap)
  {
    this.eventMap = paramEventMap;
  }

  @Override
  public void execute() throws Exception {
    // An empty map counts as passing.
    if (this.eventMap.events.isEmpty()) {
      this.eventMap.result.set(true);
      return;
    }

    for(Long lg: (Set<Long>) (Set) this.eventMap.events.keySet()){


     long l = lg.longValue();
    
      // Negative keys are skipped. With property 2 the limit is 384: key 100 gives false, while
      // keys -5 and 500 give true.
      if (l >= 0L)
      {
         // property must hold an Integer; the product is computed in int arithmetic.
         if (l < ((Integer)this.eventMap.property.get()).intValue() * 192) {
	          this.eventMap.result.set(false);
	          return;
        }
      }
    }
    this.eventMap.result.set(true);
    return;
  }
}
