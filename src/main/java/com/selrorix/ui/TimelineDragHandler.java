/*
 * Turns mouse events on a sequence pane's timeline into edits of a range held in owner.position
 * and owner.scale, and of the clips on the current track. dispatch snaps the pointer to the grid,
 * updates the hover value, and on press or move decides whether the begin or end marker is
 * grabbed. A grabbed begin marker shifts later clips, a grabbed end marker stretches selected
 * clips or shifts clips past the end, and a drag elsewhere sets a new range and selects the clips
 * in it. Release refreshes clips, drops zero-length ones and notifies owner.listener.
 */
package com.selrorix.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;

public final class TimelineDragHandler extends AbstractMouseDragHandler {
    public final SequencePane owner;
    /**
     * Time of the last drag that was handled; drag events arriving within 50 ms of it are dropped.
     */
    public long lastDragTime;
    /**
     * Snapped timeline value under the pointer at the last press; a drag away from the markers
     * spans from it to the pointer.
     */
    public SharedProperty markerValue;

    public TimelineDragHandler(SequencePane pane, Node ref, ValueRange hIndicator, ValueRange vIndicator) {
        super(ref,hIndicator,vIndicator);
        owner = pane;
        lastDragTime = 0;
        markerValue = new SharedProperty(-1);
    }

    /**
     * Which marker the press grabbed; both flags are reset on each press or move and stay fixed
     * during a drag.
     */
    public boolean secondThumbHeld = false;
    public boolean firstThumbHeld = false;
    public int markerPixelX;

    @Override
    public void dispatch(boolean pressed, boolean released, boolean dragging, boolean moved, boolean secondary, boolean doubleClick, ParamBinding binding, MouseEvent e) {
        SequenceTrack track = (SequenceTrack) owner.tracks.get();
        int relevantGrid = (Integer) owner.fileProvider.get();
        // Holding Alt sets the grid to 1, so snapping uses a step of 1.
        if (e.isAltDown()) relevantGrid = 1;
        int mouseX = (int) owner.state.valueToPosition((long)e.getX(),true);
        mouseX = (int) MathUtils.snapToStep(mouseX,relevantGrid);

        // Only plain moves show a hover value; presses, drags and releases clear it.
        if (e.getEventType() == MouseEvent.MOUSE_MOVED) {
            SequencePane.hoverValueProperty(owner).set(mouseX);
        } else {
            SequencePane.hoverValueProperty(owner).set(null);
        }

        // drag updates are handled at most once every 50 ms
        if (dragging && lastDragTime + 50 > System.currentTimeMillis()) return;
        if (dragging) lastDragTime = System.currentTimeMillis();
        if (pressed && owner.listener != null) {
            owner.listener.set(track);
        }
        if (pressed) {
            markerValue.set(mouseX);
            // startValueX and deltaValueX are not declared here; the drag math below measures from
            // this press value.
            startValueX = (int)markerValue.get();
        }
        if (moved || pressed) {
            secondThumbHeld = false;
            firstThumbHeld = false;
            // While no begin value is set the grab test is skipped, leaving both flags false.
            if (owner.position.getValue() != null) {
                markerPixelX = (int) owner.state.valueToPixel(((Number) owner.position.getValue()).doubleValue(),true);
                // The begin marker is tested first, so when both lie within 14 pixels the begin
                // one wins; with markers at pixels 100 and 110, a press at 105 grabs begin.
                if (Math.abs(e.getX()-markerPixelX) < 14d) {
                    firstThumbHeld = true;
                } else {
                    markerPixelX = (int) owner.state.valueToPixel(((Number) owner.scale.getValue()).doubleValue(),true);
                    if (Math.abs(e.getX()-markerPixelX) < 14d) secondThumbHeld = true;
                }
                if ((!secondThumbHeld && !firstThumbHeld)) {owner.setCursor(Cursor.DEFAULT);} else {
                    owner.setCursor(Cursor.W_RESIZE);
                }
            }
        }
        if ((secondThumbHeld || firstThumbHeld) && pressed) {
            for (Iterator iterator = track.events.iterator(); iterator.hasNext();) {
                ClipRegion eventGUI = (ClipRegion) iterator.next();
                eventGUI.refresh();
            }
        }
        if (released) {
            for (Iterator iterator = track.events.iterator(); iterator.hasNext();) {
                ClipRegion eventGUI = (ClipRegion) iterator.next();
                eventGUI.refresh();
            }
        }
        // Zero-length clips are collected first and removed together, so the event set is not
        // changed while iterated.
        if (released) {
            List<ClipRegion> removeme = new ArrayList<>();
            for (ClipRegion eventGUI : (Set<ClipRegion>) track.getEvents()) {
                if (eventGUI.getLength() == 0) removeme.add(eventGUI);
            }
            track.removeEvents(removeme);
        }
        if ((secondThumbHeld || firstThumbHeld) && dragging) {
            if (firstThumbHeld) { //drag begin marker left or right, pull ALL notes ahead of 'begin' by the amount
                // The drag distance is snapped to the grid, so changeX equals that snapped delta.
                deltaValueX = (int) MathUtils.snapToStep((int)deltaValueX,relevantGrid);
                int newX = (int)(startValueX+deltaValueX);
                int changeX = (int)(newX-startValueX);
                for (Iterator iterator = track.events.iterator(); iterator.hasNext();) {
                    ClipRegion eventGUI = (ClipRegion) iterator.next();
                    // Clips starting at or after the current begin move by changeX, and both
                    // markers then collapse onto newX.
                    if (eventGUI.getStartTime() >= ((Number) owner.position.getValue()).intValue()) {
                        eventGUI.setStartTime((long)(eventGUI.startFrame+changeX));
                    }
                }

                owner.scale.setValue(newX);
                owner.position.setValue(newX);
            } else {
                if (secondThumbHeld) {
                    int begin = ((Number) owner.position.getValue()).intValue();
                    int end = ((Number) owner.scale.getValue()).intValue();
                    int newEnd = mouseX;
                    if (!owner.selectedItems.isEmpty()) {
                        // With a selection the new end stays at least one past begin.
                        newEnd = MathUtils.clampInt(newEnd, begin+1, Integer.MAX_VALUE);
                        //get the events of the selection, find the one with the LOWEST t
                        ClipRegion leastTEvent = null; int leastT = Integer.MAX_VALUE;
                        for (Iterator iterator = owner.selectedItems.iterator(); iterator.hasNext();) {
                            ClipRegion eventGUI = (ClipRegion) iterator.next();
                            // leastT becomes the earliest start among selected clips in the
                            // half-open range from begin to end.
                            if (eventGUI.getStartTime() >= begin &&
                                    eventGUI.getStartTime() < end && eventGUI.getStartTime() < leastT) {
                                leastT = (int)eventGUI.getStartTime(); leastTEvent = eventGUI;}
                        }
                        if (leastTEvent != null) {
                            // selected clips are stretched by this ratio
                            double ratio = (end - leastT) / (startValueX - leastT);
                            MathUtils.clampDouble(ratio, 0.33, 999.0);
                            AppLog.logError(DateTimeUtils.decode((Object) "")+ratio);
                            // clips starting at or after begin are moved and resized, earlier ones only resized
                            for (Iterator iterator = owner.selectedItems.iterator(); iterator.hasNext();) {
                                ClipRegion eventGUI = (ClipRegion) iterator.next();
                                if (eventGUI.getStartTime() >= begin) {
                                    eventGUI.setStartTime((long)(int)(leastT+((eventGUI.startFrame-leastT)*ratio)));
                                    eventGUI.setLength((int)(eventGUI.getLength()*ratio));
                                } else {
                                    // Selected clips starting before begin keep their start and
                                    // scale their length by their own ratio of end minus start
                                    // over startValueX minus start.
                                    double ratio2 = (end - eventGUI.getStartTime()) /
                                            (startValueX - eventGUI.getStartTime());
                                    eventGUI.setLength((int) (eventGUI.getLength() * ratio2));
                                }
                            }
                        }
                    } else {
                        // without a selection, clips at or after the end are shifted, but not to before
                        // the last clip start or end at or before begin
                        int lastEdge = Integer.MIN_VALUE;
                        for (Iterator iterator = track.events.iterator(); iterator.hasNext();) {
                            ClipRegion eventGUI = (ClipRegion) iterator.next();
                            if (eventGUI.getStartTime() + eventGUI.getLength() <= begin && (eventGUI.getStartTime()+
                                    eventGUI.getLength()) > lastEdge) {
                                lastEdge = (int) (eventGUI.getStartTime()+eventGUI.getLength());
                            }
                            if (eventGUI.getStartTime() <= begin && (eventGUI.getStartTime()) > lastEdge) {
                                lastEdge = (int) eventGUI.getStartTime();
                            }
                        }
                        int newX = (int) (startValueX + deltaValueX);
                        // With begin 100, a clip spanning 50 to 80 and another starting at 90,
                        // lastEdge is 90, so a target of 70 is raised to 90.
                        if (newX < lastEdge)
                            newX = lastEdge;
                        int changeX = (int) (newX - startValueX);
                        for (Iterator iterator = track.events.iterator(); iterator.hasNext();) {
                            ClipRegion eventGUI = (ClipRegion) iterator.next();
                            // Only clips starting at or after the old end shift.
                            if (eventGUI.getStartTime() >= end) {
                                eventGUI.setStartTime((long)(eventGUI.startFrame+changeX));
                            }
                        }
                    }

                    // The end marker follows newEnd, which is clamped only when a selection
                    // exists.
                    owner.scale.setValue(newEnd);
                }
            }
        }
        if (pressed && (!secondThumbHeld && !firstThumbHeld)){
            // A press away from the markers collapses both onto the press value passed through
            // MathUtils.floorToMultiple with half the grid.
            int snapped = (int) MathUtils.floorToMultiple((Integer) markerValue.get(),relevantGrid/2);
            owner.position.setValue(snapped);
            owner.scale.setValue(snapped);
        }
        if (dragging && (!secondThumbHeld && !firstThumbHeld)){
            int dragX = (int) MathUtils.floorToMultiple((int) owner.state.valueToPosition(e.getX(), true),relevantGrid/2);
            // The range runs from the smaller to the larger of the press value and the pointer
            // value, so dragging left works too.
            int rangeStart = MathUtils.minInt(((Integer) markerValue.getValue()).intValue(),dragX);
            int rangeEnd = MathUtils.maxInt((Integer) markerValue.getValue(),dragX);
            owner.position.setValue(rangeStart);
            owner.scale.setValue(rangeEnd);
            owner.selectedItems.clear();
            if (((Number) owner.position.getValue()).intValue() != ((Number) owner.scale.getValue()).intValue()) {
                // End minus one is passed as the upper bound; when begin equals end the selection
                // stays empty after the clear.
                List list = track.eventsInRange(((Number) owner.position.getValue()).intValue(),
                        ((Number) owner.scale.getValue()).intValue()-1,0,127);
                owner.selectedItems.addAll(list);
            }
        }
        // owner.listener receives the track on both press and release.
        if (released && owner.listener != null) {
            owner.listener.set(track);
        }
    }
    @Override
    public List getHandles() {
        return null;
    }

}
