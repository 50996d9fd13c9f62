/*
 * Doubles the start time and length of every event in the panel's store, then doubles the store's
 * measure count.
 */
package com.selrorix.ui;

public final class ScaleDoubler extends RunnableTask {
    public final PresetPanel panel;

    @Override
    public void execute() throws Exception {
        SegmentStore zk = panel.getStore();
        for (ClipRegion sv : zk.getEventSet()) {
            sv.setStartTime(sv.getStartTime() * 2L);
            sv.setLength(sv.getLength() * 2);
        }
        // The doubled measure count goes through minInt with 32 as the other argument.
        zk.setMeasureCount(MathUtils.minInt(32, zk.getMeasureCount() * 2));
    }

    public ScaleDoubler(PresetPanel panel) {
        this.panel = panel;
    }
}
