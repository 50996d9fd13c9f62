/*
 * Exposes a timeline's long value as a get/set source; each write stores the value and then asks
 * Timeline2 to refresh that timeline.
 */
package com.selrorix.ui;

public final class LongPropertyAdapter  implements CompositeSource<Long>{
    public final Timeline2 timeline;

    @Override
    public Long get() {
        return timeline.value;
    }

    public void setValue(Long value) {
        timeline.value = value;
        Timeline2.refresh(timeline);
    }

    @Override
    public void set(Long value) {
        setValue(value);
    }

    public LongPropertyAdapter(Timeline2 timeline) {
        this.timeline = timeline;
    }
}
