package com.selrorix.ui;

public final class ScaleDoubler extends RunnableTask {
    public final PresetPanel panel;

    @Override
    public void execute() throws Exception {
        SegmentStore zk = panel.getHost().getSegments();
        for (ClipRegion sv : zk.getEvents()) {
            sv.setStartTime(sv.getStartTime() * 2L);
            sv.setLength(sv.getLength() * 2);
        }
        zk.setLength(MathUtils.minInt(32, zk.getLength() * 2));
    }

    public ScaleDoubler(PresetPanel panel) {
        this.panel = panel;
    }
}
