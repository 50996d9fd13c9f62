/*
 * Turns mouse events on a sequencer track lane into clip edits. The single dispatch method gets
 * the gesture flags worked out by the base class plus the raw event, and runs a fixed sequence of
 * steps. A hit-test at start or stop picks the hovered item and decides between moving and
 * resizing it. Later steps use that result to update the cursor and tooltip, insert a new item
 * with the start-tick tool, change the selection, open a context menu or delete items. Throttled
 * drag steps then shift or resize the selected items on every selected track. All of this works
 * through the state, track and pane reached via the attacher, so values written when a gesture
 * starts steer every later call.
 */
package com.selrorix.ui;

import java.util.List;

import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Menu;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.input.MouseDragEvent;
import javafx.scene.input.MouseEvent;

public final class ClipEditMouseHandler extends AbstractMouseDragHandler
{
    /**
     * The four attacher fields are all set to the same object, and armed starts cleared.
     */
    public ClipEditMouseHandler(final MouseHandlerAttacher attacher, final Node node, final ValueRange tickRange, final ValueRange valueRange) {
        super(node, tickRange, valueRange);
        this.attacher = attacher;
        this.owner = this.editor = this.host = attacher;
        this.armed = false;
    }
    
    /**
     * Returns null rather than a list, so this handler supplies no handles of its own.
     */
    @Override
    public List getHandles() {
        return null;
    }
    
    /**
     * Time in milliseconds of the last drag step that was acted on; it starts at 0, so the first
     * drag step always passes the 50 ms check.
     */
    public long lastActionTime = 0L;
    public boolean armed;
    public final MouseHandlerAttacher attacher;
    public final MouseHandlerAttacher owner, editor, host;
    
    /**
     * The steps run in a fixed order within one call. The hit-test writes hovered and the resize
     * flags, and everything after it reads them, so moving it below the cursor, insert or
     * selection steps would make those steps use values left over from an earlier event.
     */
    @Override
    public void dispatch(final boolean started, final boolean draggingNow, final boolean dragging, final boolean stopped, final boolean canceled, final boolean moved, final ParamBinding param, final MouseEvent e) {
        // A drag event with no movement since the press does nothing, so a plain click never
        // starts moving or resizing items.
        if (dragging && e.isStillSincePress()) {
            return;
        }
        // The anchor track is updated before any early return, so even drag-over events that are
        // dropped still record which track the pointer is over.
        if (e.getEventType() == MouseDragEvent.MOUSE_DRAG_OVER) {
            // the dragged items go to the track the mouse is over
            this.attacher.state.pane.selectionModel.anchorTrack = this.attacher.track;
            if (!this.attacher.track.mode.get().hasChildren) {
                return;
            }
            // Only a selected ClipBlock can be handed across tracks; with no selected clip the
            // event is dropped.
            final ClipBlock newBlock = (ClipBlock)this.attacher.state.pane.selectionModel.selectedClip;
            if (newBlock == null) {
                return;
            }
            final SequencerTrack newTrack = newBlock.track;
            if (newTrack != this.attacher.track) {
                // the drag is over another track: let that track's handler take it
                newTrack.getTrackPane().layerHost.fireEvent(e);
                // Returning here keeps this handler from also acting on an event that the other
                // track's handler now receives.
                return;
            }
        }
        // This is a separate check because the block above may return early; any drag-over that
        // gets this far cancels the pane's drag state.
        if (e.getEventType() == MouseDragEvent.MOUSE_DRAG_OVER) {
            this.attacher.state.pane.dragState.cancel();
        }
        // At gesture start this state and track become the selection anchor. The drag helper's
        // endGesture is called further down whenever draggingNow is set.
        if (started) {
            this.attacher.track.context.dragHelper.startGesture();
            this.attacher.state.pane.selectionModel.anchor = this.attacher.state;
            this.attacher.state.pane.selectionModel.anchorTrack = this.attacher.track;
        }
        boolean controlDown = e.isControlDown();
        final boolean shiftDown = e.isShiftDown();
        final boolean altDown = e.isAltDown();
        // The resize flags are cleared at both start and stop, so the hit-test below always begins
        // from clean flags and a resize cannot carry over into the next gesture.
        if (started | stopped) {
            this.attacher.state.resizingEnd = false;
            this.attacher.state.resizingStart = false;
            this.armed = false;
        }
        if (stopped) {
            this.attacher.state.pane.selectionModel.hovered.set(null);
        }
        // First pass over every selected item on every selected track. allPaged stays true only if
        // each one is a PagedTaskView. shrunk becomes true if any item's current length, cut to
        // int, is below its baseLength; for example length 300 against baseLength 384.
        if (draggingNow) {
            boolean allPaged = true;
            boolean shrunk = false;
            for (final SequencerTrack track : this.attacher.state.pane.selectionModel.tracks) {
                if (!track.getTrackPane().selectedItems.isEmpty()) {
                    for (final ItemBase clip : track.getTrackPane().selectedItems) {
                        if (!(clip instanceof PagedTaskView)) {
                            allPaged = false;
                        }
                        if ((int)clip.length.get() < clip.baseLength) {
                            shrunk = true;
                        }
                    }
                }
            }
            Marker marker;
            final Marker markerRef = marker = new Marker(TextValue.resolve(""));
            for (final SequencerTrack track2 : this.attacher.state.pane.selectionModel.tracks) {
                if (!track2.getTrackPane().selectedItems.isEmpty()) {
                    // Each track that has a selection is snapshotted before its paged items are
                    // adjusted.
                    track2.getTrackPane().snapshot();
                    // Only an end resize changes paged items: updatePageCount runs first, then the
                    // model value is set. When shrinking it is clamped, so value 8 with 6 measures
                    // becomes 6. Otherwise, if some selected item is not a PagedTaskView, it
                    // becomes the measure count. If all items are paged, the value read before
                    // updatePageCount is written back.
                    if (this.attacher.state.resizingEnd) {
                        for (final ItemBase clip2 : track2.getTrackPane().selectedItems) {
                            if (!(clip2 instanceof PagedTaskView)) {
                                continue;
                            }
                            final PagedTaskView clip3 = (PagedTaskView)clip2;
                            final int intValue = (int)clip3.model.value.get();
                            clip3.updatePageCount();
                            if (shrunk) {
                                clip3.model.value.set(MathUtils.minInt((int)clip3.model.value.get(), clip3.model.getMeasureCount()));
                            }
                            else if (!allPaged || markerRef != marker) {
                                clip3.model.value.set(clip3.model.getMeasureCount());
                            }
                            else {
                                clip3.model.value.set(intValue);
                            }
                        }
                    }
                }
            }
            // The handle is enabled only while no edge is being resized and some item is hovered.
            this.attacher.track.context.getHandle().setEnabled(!this.attacher.state.resizingStart && !this.attacher.state.resizingEnd && this.attacher.state.pane.selectionModel.hovered.getValue() != null);
        }
        // Holding Control sets snap to 0. Every later snapToGrid call uses this value, and a 0
        // also skips the pattern grid minimum.
        int snap = this.attacher.track.context.viewContext.getSnapDivision();
        if (controlDown) {
            snap = 0;
        }
        if (stopped || started) {
            // hit-test the items under the mouse; close to an edge the item gets resized instead of moved
            for (final ItemBase clip4 : this.attacher.track.items) {
                // Only items whose on-screen span contains mouseX are considered. hovered is set
                // for each match, so if spans overlap and no edge is hit, the last matching item
                // wins.
                if (!(clip4.screenStart <= this.mouseX && this.mouseX <= clip4.screenEnd)) {
                    continue;
                }
                this.attacher.state.pane.selectionModel.hovered.set(clip4);
                this.attacher.state.pane.selectionModel.owner = this.attacher.track;
                final double width = clip4.screenEnd - clip4.screenStart;
                // The grip widths are a third of the item width, clamped to 2..6 px for the end
                // and 2..4 px for the start. For a 30 px item the grips are 6 and 4. A 5 px item
                // gives 1.67, clamped to 2, so it skips the edge checks and can only be moved.
                final double endGrip = MathUtils.clampDouble(width / 3.0, 2.0, 6.0);
                final double startGrip = MathUtils.clampDouble(width / 3.0, 2.0, 4.0);
                if (endGrip == 2.0) {
                    continue;
                }
                final double startEdge = clip4.screenStart + startGrip;
                final double endEdge = clip4.screenEnd + -endGrip;
                // The end zone is tested first, so where both zones overlap on a narrow item,
                // resizing the end wins.
                if (this.mouseX > endEdge) {
                    this.attacher.state.resizingEnd = true;
                    break;
                }
                if (this.mouseX < startEdge) {
                    this.attacher.state.resizingStart = true;
                    break;
                }
            }
            // Unless an edge is being resized, hovered is dropped when the current tool is
            // rangeSelect or Alt is held. A press then works on the range instead of picking up an
            // item.
            if (!(this.attacher.state.pane.points.current.get() != this.attacher.state.pane.points.rangeSelect && !altDown || this.attacher.state.resizingEnd || this.attacher.state.resizingStart)) {
                this.attacher.state.pane.selectionModel.hovered.set(null);
            }
        }
        // On start and stop this holds the item found by the hit-test just above. On other events
        // it still holds whatever the last hit-test set.
        final ItemBase hovered = (ItemBase)this.attacher.state.pane.selectionModel.hovered.getValue();
        // Enter and move events refresh the tooltip according to the hovered item's type; for a
        // ClipBlock the group name is appended to the text.
        if (e.getEventType() == MouseEvent.MOUSE_ENTERED || e.getEventType() == MouseEvent.MOUSE_MOVED) {
            if (hovered == null) {
                this.attacher.state.pane.tooltips.setValues(TextLookup.resolve((Object)""), TextValue.resolve(""));
            }
            else if (hovered instanceof ClipBlock) {
                this.attacher.state.pane.tooltips.setValues(new StringBuilder().insert(0, TextLookup.resolve((Object)"")).append(((ClipBlock)hovered).group.getName()).toString(), TextValue.resolve(""));
            }
            else if (hovered instanceof ProjectItemView2) {
                this.attacher.state.pane.tooltips.setValues(TextLookup.resolve((Object)""), TextValue.resolve(""));
            }
            else {
                if (hovered instanceof PagedTaskView) {
                    this.attacher.state.pane.tooltips.setValues(TextLookup.resolve((Object)""), TextValue.resolve(""));
                }
            }
        }
        // Resizing takes precedence over hovering for the cursor, and with neither the cursor
        // resets to the default.
        if (this.attacher.state.resizingEnd || this.attacher.state.resizingStart) {
            this.attacher.node.setCursor(Cursor.W_RESIZE);
        }
        else if (hovered != null) {
            this.attacher.node.setCursor(Cursor.HAND);
        }
        else {
            this.attacher.node.setCursor(Cursor.DEFAULT);
        }
        // True when the pane's current tool is points.startX; the insert preview and the delete
        // branch depend on it.
        final boolean drawTool = this.attacher.state.pane.points.current.get() == this.attacher.state.pane.points.startX;
        // The insert preview is computed only for pattern tracks, or clip tracks that already have
        // a selection. It also needs the startX tool, nothing hovered, Alt not held, no cancel,
        // move or earlier drag, and either stopped or draggingNow. In every other case canInsert
        // is cleared.
        if ((this.attacher.track.mode.get() == TrackState.PATTERN || (this.attacher.track.mode.get() == TrackState.CLIP && !this.attacher.state.selectedItems.isEmpty())) && drawTool && hovered == null && !canceled && !moved && !this.dragged && !altDown && (stopped || draggingNow)) {
            // With snapping on, pattern tracks use a grid of at least 192; for example snap 48
            // becomes 192, while 384 stays 384.
            if (snap != 0 && this.attacher.track.mode.get() == TrackState.PATTERN) {
                snap = MathUtils.maxInt(snap, 192);
            }
            this.attacher.state.frame.startTick = (int)MathUtils.snapToGrid((int)this.pressValueX, snap);
            boolean insertable = true;
            // No item is inserted when an existing item's limit equals the snapped start tick
            // exactly.
            for (final ItemBase clip5 : this.attacher.track.items) {
                if (clip5.getLimit() == this.attacher.state.frame.startTick) {
                    insertable = false;
                    break;
                }
            }
            if (insertable) {
                // The default length for pattern tracks uses the view's snap division without the
                // Control override. With no hit item it is at least 768. A hit item's length is
                // clamped to 192..6144, and on clip tracks it is at least 1.
                int maxLength = 0;
                if (this.attacher.track.mode.get() == TrackState.PATTERN) {
                    if (this.attacher.state.hitItem.get() == null) {
                        maxLength = MathUtils.maxInt(this.attacher.track.context.viewContext.getSnapDivision(), 768);
                    }
                    else {
                        maxLength = MathUtils.clampInt((int)((ItemBase)this.attacher.state.hitItem.get()).length.get(), 192, 6144);
                    }
                }
                else if (this.attacher.track.mode.get() == TrackState.CLIP) {
                    maxLength = MathUtils.maxInt((int)((ItemBase)this.attacher.state.hitItem.get()).length.get(), 1);
                }
                // minNext becomes the smallest item limit past the start tick, or
                // Integer.MAX_VALUE if there is none. For example, start 768, maxLength 768 and a
                // next limit of 1152 give a length of 384.
                this.attacher.state.minNext = Integer.MAX_VALUE;
                final int startTick = this.attacher.state.frame.startTick;
                // the new item must not run into the next item on the track
                for (final ItemBase clip6 : this.attacher.track.items) {
                    if (clip6.getLimit() > startTick) {
                        final int limit = clip6.getLimit();
                        if (limit < this.attacher.state.minNext) {
                            this.attacher.state.minNext = limit;
                        }
                    }
                }
                this.attacher.state.frame.length = MathUtils.minInt(maxLength, this.attacher.state.minNext - startTick);
            }
            // canInsert is read later in this same call, when the selection step decides between
            // inserting and selecting.
            this.attacher.state.canInsert = insertable;
        }
        else {
            this.attacher.state.canInsert = false;
        }
        // This selection step runs on draggingNow only until the gesture has dragged, and never on
        // a cancel. Without Control or Shift it first clears the other owners.
        if (draggingNow && !this.dragged && !canceled) {
            if (!controlDown && !shiftDown) {
                this.attacher.state.pane.selectionModel.clearOthers(this.attacher.state);
            }
            // Without Shift the range becomes the hovered item's span. With Shift it grows to the
            // union, so a range of 0..384 plus an item at 768 of length 192 becomes 0..960.
            if (hovered != null) {
                if (!shiftDown) {
                    this.attacher.state.range.setValue((Number)hovered.start.getValue());
                    this.attacher.state.range.setEnd((int)hovered.start.getValue() + (int)hovered.length.get());
                }
                else {
                    this.attacher.state.range.setValue(MathUtils.minInt((int)hovered.start.getValue(), this.attacher.state.range.getMinValue()));
                    this.attacher.state.range.setEnd(MathUtils.maxInt((int)hovered.start.getValue() + (int)hovered.length.get(), this.attacher.state.range.getCurrent()));
                }
            }
            if (shiftDown) {
                this.attacher.state.pane.selectionModel.selectAll();
            }
            else if (controlDown) {
                // Control toggles whether the hovered item is selected. Adding an item also
                // registers this track and state in the selection model, so the loops over
                // selected tracks include them.
                if (hovered == null) {
                    this.attacher.state.pane.selectionModel.clearAll();
                }
                else if (this.attacher.state.selectedItems.contains(hovered)) {
                    this.attacher.state.selectedItems.remove(hovered);
                }
                else {
                    this.attacher.state.selectedItems.add(hovered);
                    if (!this.attacher.state.pane.selectionModel.tracks.contains(this.attacher.track)) {
                        this.attacher.state.pane.selectionModel.tracks.add(this.attacher.track);
                    }
                    if (!this.attacher.state.pane.selectionModel.owners.contains(this.attacher.state)) {
                        this.attacher.state.pane.selectionModel.owners.add(this.attacher.state);
                    }
                }
            }
            else {
                // A plain press inserts a PagedTaskView on pattern tracks or a ProjectItemView2 on
                // clip tracks. With a hit item, the new item is filled via readXml from that
                // item's transform. Its start is then reset to the frame start, and its length set
                // so it ends at the smaller of minNext and its own getLength value.
                if (this.attacher.state.canInsert) {
                    ItemBase item = null;
                    if (this.attacher.track.mode.get() == TrackState.PATTERN) {
                        item = new PagedTaskView(this.attacher.state.frame.startTick, this.attacher.state.frame.length, this.attacher.track);
                    }
                    else if (this.attacher.track.mode.get() == TrackState.CLIP) {
                        item = new ProjectItemView2(this.attacher.track, this.attacher.state.frame.startTick, this.attacher.state.frame.length);
                    }
                    if (this.attacher.state.hitItem.get() != null) {
                        item.readXml(((ItemBase)this.attacher.state.hitItem.get()).transform(TextLookup.resolve((Object)"")));
                        item.start.set(this.attacher.state.frame.startTick);
                        final int end = MathUtils.minInt(this.attacher.state.minNext, item.getLength());
                        item.length.set(end - (int)item.start.get());
                    }
                    else if (item instanceof PagedTaskView) {
                        ((PagedTaskView)item).updatePageCount();
                    }
                    // After the insert the revision counter rises, the selection holds only the
                    // new item, and the range covers it. commit runs whether or not an item was
                    // inserted.
                    this.attacher.track.items.add(item);
                    this.attacher.state.pane.counters.revision++;
                    this.attacher.state.selectedItems.clear();
                    this.attacher.state.selectedItems.add(item);
                    this.attacher.state.range.setValue((Number)item.start.getValue());
                    this.attacher.state.range.setEnd((int)item.start.getValue() + (int)item.length.get());
                }
                else {
                    this.attacher.state.pane.selectionModel.selectAll();
                }
                this.attacher.state.commit();
            }
            this.attacher.state.updater.fire();
        }
        // At gesture start with at most one owner and no modifier, other owners are cleared, even
        // if the selection step above did not run.
        if (started && this.attacher.state.pane.selectionModel.owners.size() <= 1 && !controlDown && !shiftDown) {
            this.attacher.state.pane.selectionModel.clearOthers(this.attacher.state);
        }
        if (started) {
            // Muted tracks never start a track drag. Automation tracks start one only when the
            // pane's active list is not their parent.
            if (!(boolean)this.attacher.track.muteState.get()) {
                if (this.attacher.track.mode.get() == TrackState.AUTOMATION) {
                    if (this.attacher.state.pane.activeList.getValue() != this.attacher.track.parent) {
                        this.attacher.track.startDrag().run();
                    }
                }
                else {
                    this.attacher.track.startDrag().run();
                }
            }
            // Pressing on something outside the current selection without modifiers drops the
            // other owners and commits.
            if (!this.attacher.state.selectedItems.contains(hovered) && !controlDown && !shiftDown && !canceled) {
                this.attacher.state.pane.selectionModel.clearOthers(this.attacher.state);
                this.attacher.state.commit();
                AppLog.logError(TextValue.resolve(""));
            }
            // With a single owner and no modifier, pressing one hovered item selects its span.
            // Every selected item then gets this state as owner before the commit.
            if (this.attacher.state.pane.selectionModel.owners.size() <= 1) {
                if (!controlDown && !shiftDown) {
                    if (hovered != null && this.attacher.state.selectedItems.size() <= 1) {
                        this.attacher.state.range.setValue((Number)hovered.start.getValue());
                        this.attacher.state.range.setEnd((int)hovered.start.getValue() + (int)hovered.length.get());
                        this.attacher.state.pane.selectionModel.selectAll();
                    }
                    for (final ItemBase clip7 : this.attacher.state.selectedItems) {
                        clip7.owner = this.attacher.state;
                    }
                    this.attacher.state.commit();
                }
                AppLog.logError(new StringBuilder().insert(0, TextLookup.resolve((Object)"")).append(this.attacher.state.pane.selectionModel.owners.size()).toString());
            }
            // On empty space without Control the range collapses to the snapped press tick. The
            // one exception is a cancel inside the existing range, which keeps the range so the
            // context menu below can act on it.
            final boolean inRange = this.startValueX >= this.attacher.state.range.getMinValue() && this.startValueX <= this.attacher.state.range.getCurrent();
            if (hovered == null && (!inRange || !canceled) && !controlDown) {
                final int pressedTick = (int)MathUtils.snapToGrid((int)this.startValueX, snap);
                this.attacher.state.range.setValue(pressedTick);
                this.attacher.state.range.setEnd(pressedTick);
                if (this.attacher.state.pane.points.current.get() == this.attacher.state.pane.points.rangeSelect) {
                    this.attacher.state.pane.selectionModel.selectAll();
                }
            }
            // Each selected track's pane selection is cleared at start. If the first selected item
            // is a ClipBlock, its group becomes the project's selected group and pending is
            // cleared.
            for (final SequencerTrack track4 : this.attacher.state.pane.selectionModel.tracks) {
                track4.getTrackPane().clearSelection();
            }
            if (this.attacher.state.selectedItems.size() != 0 && this.attacher.state.selectedItems.get(0) instanceof ClipBlock) {
                final ItemGroup group = ((ClipBlock)this.attacher.state.selectedItems.get(0)).group;
                group.project.select(group);
                group.project.selected.set(group);
                group.project.pending.set(null);
            }
            // The state's cursor is shown only while not resizing an edge.
            this.attacher.state.setCursorVisible(!this.attacher.state.resizingStart && !this.attacher.state.resizingEnd);
        }
        // rangeMenu needs an empty selection. So it always leads to the second menu branch, and
        // the item menu is reached only through the cancel path.
        final boolean rangeMenu = this.attacher.state.range.getMinValue() != this.attacher.state.range.getCurrent() && draggingNow && !canceled && this.attacher.state.selectedItems.isEmpty() && hovered == null && this.attacher.state.pane.selectionModel.tracks.size() == 1 && !controlDown;
        if ((draggingNow && canceled && !drawTool) || rangeMenu) {
            // The item menu gets entries that depend on the track mode, followed by a fixed tail
            // of actions separated by two separators. It opens at the event's screen position.
            if (!this.attacher.state.selectedItems.isEmpty()) {
                AppLog.logError(new StringBuilder().insert(0, TextValue.resolve("")).append(hovered).append(TextLookup.resolve((Object)"")).append(this.attacher.state.pane.selectionModel.tracks.size()).toString());
                final ContextMenu contextMenu = new ContextMenu();
                if (hovered != null && this.attacher.track.mode.get() != TrackState.PATTERN) {
                    contextMenu.getItems().add(new ActionMenuItem(TextValue.resolve(""), new RunOnUiAction(this)));
                }
                if (this.attacher.track.mode.get().hasChildren) {
                    final Menu subMenu = new Menu(TextLookup.resolve((Object)""));
                    contextMenu.getItems().add(subMenu);
                    // The submenu gets one entry per group in the parent's page tree, each adding
                    // a clip block for that group.
                    for (final ItemGroup itemGroup : (Iterable<ItemGroup>) this.attacher.track.parent.pageTree.items) {
                        subMenu.getItems().add(new ActionMenuItem(itemGroup.getName(), new com.renmenia.AddClipBlockTask(this, itemGroup)));
                    }
                    if (this.attacher.state.selectedItems.size() == 1 && this.attacher.state.selectedItems.get(0) instanceof ClipBlock) {
                        contextMenu.getItems().add(new ActionMenuItem(TextValue.resolve(""), new ShowClipPropertiesAction(this)));
                        contextMenu.getItems().add(new ActionMenuItem(TextLookup.resolve((Object)""), new SameKindFilterTask(this)));
                    }
                }
                else if (this.attacher.track.mode.get() == TrackState.PATTERN) {
                    // With a single PagedTaskView selected and nothing hovered, the entry is given
                    // the current range bounds. Several selected items get the align action
                    // instead.
                    if (this.attacher.state.selectedItems.size() == 1 && this.attacher.state.selectedItems.get(0) instanceof PagedTaskView && hovered == null) {
                        final int setTime = this.attacher.state.range.getMinValue();
                        final int getDecayDuration = this.attacher.state.range.getCurrent();
                        contextMenu.getItems().add(new ActionMenuItem(TextValue.resolve(""), new IndexSwapTask(this, setTime, getDecayDuration)));
                    }
                    else if (this.attacher.state.selectedItems.size() > 1) {
                        contextMenu.getItems().add(new ActionMenuItem(TextLookup.resolve((Object)""), new AlignNotesAction(this)));
                    }
                }
                else if (this.attacher.track.mode.get().audio) {
                    contextMenu.getItems().add(new ActionMenuItem(TextValue.resolve(""), new PasteAction(this)));
                }
                contextMenu.getItems().add(new SeparatorMenuItem());
                contextMenu.getItems().add(new ActionMenuItem(TextLookup.resolve((Object)""), new SyncValuesAction(this)));
                contextMenu.getItems().add(new SeparatorMenuItem());
                contextMenu.getItems().add(new ActionMenuItem(TextValue.resolve(""), TextLookup.resolve((Object)""), new CutAction(this)));
                contextMenu.getItems().add(new ActionMenuItem(TextValue.resolve(""), TextLookup.resolve((Object)""), new DuplicateAction(this)));
                contextMenu.getItems().add(new ActionMenuItem(TextValue.resolve(""), TextLookup.resolve((Object)""), new StepForwardCommand(this)));
                contextMenu.getItems().add(new ActionMenuItem(TextValue.resolve(""), TextLookup.resolve((Object)""), new com.renmenia.FlushClockTask(this)));
                contextMenu.getItems().add(new ActionMenuItem(TextValue.resolve(""), TextLookup.resolve((Object)""), new MergeClipsAction(this)));
                contextMenu.show(this.attacher.node, e.getScreenX(), e.getScreenY());
            }
            else {
                // A zero-width range is widened by one snap step, so 768..768 with snap 96 becomes
                // 768..864. With snap 0 it stays empty, and the menu below is not shown.
                if (this.attacher.state.range.getMinValue() == this.attacher.state.range.getCurrent()) {
                    this.attacher.state.range.setEnd(this.attacher.state.range.getMinValue() + snap);
                }
                final ContextMenu fieldEditor = new ContextMenu();
                // The range menu's entries depend on the mode: audio tracks import a file,
                // clip-mode tracks without children add a segment, and tracks with children insert
                // the current page or create a sequence.
                if (this.attacher.track.mode.get().audio) {
                    fieldEditor.getItems().add(new ActionMenuItem(TextValue.resolve(""), new com.renmenia.ImportClipFileTask(this)));
                }
                else if (this.attacher.track.mode.get().clipMode && !this.attacher.track.mode.get().hasChildren) {
                    fieldEditor.getItems().add(new ActionMenuItem(TextLookup.resolve((Object)""), new AddSegmentAction(this)));
                }
                else if (this.attacher.track.mode.get().hasChildren) {
                    fieldEditor.getItems().add(new ActionMenuItem(new StringBuilder().insert(0, TextValue.resolve("")).append(this.attacher.track.parent.pageTree.getCurrent().getName()).toString(), new InsertClipTask(this)));
                    fieldEditor.getItems().add(new ActionMenuItem(TextLookup.resolve((Object)""), new CreateSequenceAction(this)));
                    fieldEditor.getItems().add(new SeparatorMenuItem());
                }
                fieldEditor.getItems().add(new ActionMenuItem(TextValue.resolve(""), TextLookup.resolve((Object)""), new com.renmenia.CommitClockTask(this)));
                if (this.attacher.state.range.getMinValue() != this.attacher.state.range.getCurrent()) {
                    fieldEditor.show(this.attacher.node, e.getScreenX(), e.getScreenY());
                }
            }
        }
        else if (drawTool && canceled && (started || dragging)) {
            // the draw tool deletes the items under the mouse
            for (final SequencerTrack track5 : this.attacher.state.pane.selectionModel.tracks) {
                // The loop runs over a copy of the items because it removes from the live list
                // while iterating. Afterwards the range value is reset to its initial value.
                for (final ItemBase ba : (List<ItemBase>)CollectionUtils.copyOf(track5.items)) {
                    if (ba.screenStart <= this.mouseX && this.mouseX <= ba.screenEnd) {
                        this.attacher.state.selectedItems.remove(ba);
                        track5.items.remove(ba);
                        if (this.attacher.state.pane.selectionModel.hovered.get() != ba) {
                            continue;
                        }
                        this.attacher.state.pane.selectionModel.hovered.set(null);
                    }
                }
            }
            this.attacher.state.range.value.set(this.attacher.state.range.initial.getValue());
        }
        if (dragging && !canceled) {
            // handle at most one drag step every 50 ms
            if (this.lastActionTime + 50L > System.currentTimeMillis()) {
                return;
            }
            // Setting dragged stops the selection step and the insert preview for the rest of the
            // gesture.
            this.dragged = true;
            this.lastActionTime = System.currentTimeMillis();
            // On empty space the range spans the press and start values in order. Both are clamped
            // to 0..Integer.MAX_VALUE so the int cast cannot wrap, then snapped.
            if (hovered == null) {
                final double low = MathUtils.minDouble(this.startValueX, this.pressValueX);
                final double high = MathUtils.maxDouble(this.startValueX, this.pressValueX);
                final double clampedLow = MathUtils.clampDouble(low, 0.0, 2.147483647E9);
                final double clampedHigh = MathUtils.clampDouble(high, 0.0, 2.147483647E9);
                final int rangeStart = (int)MathUtils.snapToGrid((int)clampedLow, snap);
                final int rangeEnd = (int)MathUtils.snapToGrid((int)clampedHigh, snap);
                this.attacher.state.range.setValue(rangeStart);
                this.attacher.state.range.setEnd(rangeEnd);
                this.attacher.state.pane.selectionModel.selectAll();
            }
            else {
                // shift is measured from the selection's start when the drag began, and the value
                // given to snapToGrid is never negative. Every selected item moves by the same
                // snapped amount, which keeps their spacing.
                final int snappedStart = (int)MathUtils.snapToGrid((int)MathUtils.maxDouble(0.0, ProjectPane.dragStartMin + this.deltaValueX), snap);
                final int shift = snappedStart - ProjectPane.dragStartMin;
                if (!this.attacher.state.resizingStart && !this.attacher.state.resizingEnd) {
                    for (final SequencerTrack track6 : this.attacher.state.pane.selectionModel.tracks) {
                        for (final ItemBase clip9 : track6.getTrackPane().selectedItems) {
                            // Positions are rebuilt from base on every step, so each drag step
                            // sets the absolute offset and repeated steps do not add up.
                            clip9.display = clip9.base + shift;
                            clip9.active = true;
                        }
                    }
                    boolean hasBlock = false;
                    for (final ItemBase clip10 : this.attacher.track.getTrackPane().selectedItems) {
                        if (clip10 instanceof ClipBlock) {
                            hasBlock = true;
                            break;
                        }
                    }
                    // The owner-track move and the hand-over to another track happen only with a
                    // single selected track, an owner set by the hit-test, and no ClipBlock among
                    // this track's selection.
                    if (this.attacher.state.pane.selectionModel.tracks.size() == 1 && this.attacher.state.pane.selectionModel.owner != null && !hasBlock) {
                        for (final ItemBase clip11 : this.attacher.state.pane.selectionModel.owner.getTrackPane().selectedItems) {
                            clip11.display = clip11.base + shift;
                            clip11.active = true;
                        }
                        this.attacher.state.pane.selectionModel.owner.getTrackPane().updater.fire();
                        final SequencerTrack anchorTrack = this.attacher.state.pane.selectionModel.anchorTrack;
                        if (anchorTrack != null && this.attacher.state.pane.selectionModel.owner != anchorTrack) {
                            // move the dragged items over to the anchor track
                            AppLog.logError(new StringBuilder().insert(0, TextValue.resolve("")).append(this.attacher.state.pane.selectionModel.owner.getName()).append(TextLookup.resolve((Object)"")).append(anchorTrack.getName()).toString());
                            // The selected items move from the owner's pending list to the anchor
                            // track's, and their owner becomes the anchor's pane. Both panes
                            // repaint, and owner becomes the anchor so the next step does not move
                            // them again.
                            anchorTrack.pendingList.clear();
                            for (final ItemBase item : this.attacher.track.getTrackPane().selectedItems) {
                                this.attacher.state.pane.selectionModel.owner.pendingList.remove(item);
                                anchorTrack.pendingList.add(item);
                                item.owner = anchorTrack.getTrackPane();
                            }
                            this.attacher.state.pane.selectionModel.owner.pendingList.clear();
                            this.attacher.state.pane.selectionModel.owner.getTrackPane().updater.fire();
                            anchorTrack.getTrackPane().updater.fire();
                            this.attacher.state.pane.selectionModel.owner = anchorTrack;
                        }
                    }
                    // Every selected track pane is shifted, and the range follows the drag-start
                    // bounds plus the same shift.
                    for (final SequencerTrack track7 : this.attacher.state.pane.selectionModel.tracks) {
                        track7.getTrackPane().shift(shift);
                    }
                    this.attacher.state.range.setValue(ProjectPane.dragStartMin + shift);
                    this.attacher.state.range.setEnd(ProjectPane.dragStartMax + shift);
                }
                else {
                    if (this.attacher.state.resizingStart) {
                        for (final SequencerTrack track8 : this.attacher.state.pane.selectionModel.tracks) {
                            for (final ItemBase selected : track8.getTrackPane().selectedItems) {
                                // A start resize keeps the end fixed at base plus baseLength, and
                                // the start can come no closer than max(1, snap/8). With base 768,
                                // baseLength 384 and snap 96, the latest start is 1140. A shift of
                                // 96 gives start 864 and length 288, while a shift of 500 stops at
                                // 1140 with length 12.
                                final int latestStart = MathUtils.maxInt(selected.base + selected.baseLength - MathUtils.maxInt(1, snap / 8), selected.base);
                                final int newStart = MathUtils.minInt(latestStart, selected.base + shift);
                                final int limitStart = selected.base - newStart;
                                selected.start.set(selected.base - limitStart);
                                selected.display = (int)selected.start.get();
                                selected.length.set(selected.baseLength + limitStart);
                                selected.displayLength = (int)selected.length.get();
                                if (selected instanceof ClipBlock) {
                                    // For a ClipBlock the value moves by limitStart from size, so
                                    // content stays in place while the start edge moves. cached
                                    // mirrors the new value.
                                    selected.value.set(selected.size + limitStart);
                                    selected.cached = (int)selected.value.get();
                                }
                                else if (selected instanceof PagedTaskView) {
                                    selected.value.set(MathUtils.minInt(0, selected.size + limitStart));
                                    selected.cached = (int)selected.value.get();
                                    if (selected instanceof PagedTaskView) {
                                        ((PagedTaskView)selected).updatePageCount();
                                    }
                                }
                                else if (((ProjectItemView2)selected).getSource().getClip() != null) {
                                    final int tickOffset = 786432;
                                    // pos becomes baseContent plus the tempo map offset across the
                                    // trimmed span. Both ends of that span carry the same
                                    // tickOffset, and the offset is computed at the clip's sample
                                    // rate times the source rate. hold is set to the same value.
                                    selected.pos = selected.baseContent + this.attacher.state.pane.tempoMap.offsetBetween(selected.base + tickOffset, selected.base + limitStart + tickOffset, ((ProjectItemView2)selected).getSource().getClip().sampleRate.get() * ((ProjectItemView2)selected).getSource().getRate(), false);
                                    selected.hold.set(selected.pos);
                                }
                            }
                            track8.getTrackPane().updater.fire();
                        }
                    }
                    else if (this.attacher.state.resizingEnd) {
                        for (final SequencerTrack track9 : this.attacher.state.pane.selectionModel.tracks) {
                            for (final ItemBase itemBase2 : track9.getTrackPane().selectedItems) {
                                // An end resize adds the drag delta to baseLength and snaps the
                                // resulting end. The length never drops below max(1, snap), so
                                // dragging past the start leaves a length of 96 with snap 96, or 1
                                // with Control held.
                                final int draggedLength = (int)(itemBase2.baseLength + this.deltaValueX);
                                final int snappedEnd = (int)MathUtils.snapToGrid(itemBase2.base + draggedLength, snap);
                                final int limit3 = MathUtils.maxInt(MathUtils.maxInt(1, snap), snappedEnd - itemBase2.base);
                                itemBase2.length.set(limit3);
                                itemBase2.displayLength = limit3;
                            }
                            track9.getTrackPane().updater.fire();
                        }
                    }
                }
            }
        }
        if (hovered != null && this.attacher.state.selectedItems.size() == 1 && this.attacher.state.selectedItems.get(0) == hovered && started) {
        }
        // After a move the pending edit is committed. The selection is then reduced to the hovered
        // item, or emptied, and the drag state is reset.
        if (moved && draggingNow) {
            AppLog.logError(new StringBuilder().insert(0, TextValue.resolve("")).append(hovered).append(TextLookup.resolve((Object)"")).append(this.attacher.state.selectedItems.size()).toString());
            if (this.attacher.state.selectedItems.size() > 1) {
                for (final ItemBase clip14 : this.attacher.state.selectedItems) {
                    AppLog.logError(new StringBuilder().insert(0, TextValue.resolve("")).append(clip14.start.get()).append(TextLookup.resolve((Object)"")).append(clip14.getLength()).toString());
                }
                AppLog.logError(new StringBuilder().insert(0, TextValue.resolve("")).append(e.toString()).toString());
            }
            if (hovered != null || this.attacher.state.selectedItems.size() != 0) {
                this.attacher.state.commit();
                this.attacher.state.selectedItems.clear();
                if (hovered != null) {
                    this.attacher.state.selectedItems.add(hovered);
                }
                this.attacher.state.pane.dragState.reset();
            }
        }
        if (draggingNow) {
            this.attacher.track.context.dragHelper.endGesture();
        }
        // owner is cleared after every draggingNow event, so the cross-track move works only with
        // an owner set by a hit-test later in the gesture.
        if (draggingNow) {
            this.attacher.state.pane.selectionModel.owner = null;
        }
        // Leaving the lane or stopping a gesture repaints through the state's updater.
        if (e.getEventType() == MouseEvent.MOUSE_EXITED || stopped) {
            this.attacher.state.updater.fire();
        }
    }
}
