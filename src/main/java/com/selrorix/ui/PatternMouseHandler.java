/*
 * Turns mouse events on a timeline canvas into edits of a segment store: selecting clips under the
 * pointer, moving them or dragging their edges, creating notes with a double-click or Alt,
 * toggling enabled flags, deleting with the secondary button, drawing into controller or choice
 * lanes, and moving the playback position. All work happens in dispatch, which gets per-event
 * phase flags from the base drag handler, reloads the selection, store and track from the owning
 * pane, and branches on the pane's current hit target. State that must survive from press to drag
 * to release lives partly in this handler's public fields and partly in the owner pane (pending
 * items, drag or resize mode, bar bounds, anchor flag). A press is expected before the drags and
 * release that read it. Drag work is throttled by comparing the owner's lastPress timestamp with
 * the clock.
 */
package com.selrorix.ui;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

import javolution.util.FastTable;

import ru.es.SelrorixStudio.Settings;

/**
 * Mouse interaction handler for the pattern canvas.
 * Manages clip selection, dragging, creation, and deletion.
 */
public final class PatternMouseHandler extends AbstractMouseDragHandler {
	/**
	 * Pane that holds most of the shared gesture state; dispatch reads and writes its fields
	 * directly.
	 */
	public final AbstractTimelinePane owner;
	/**
	 * Node whose cursor is changed; it comes from the constructor's last Node argument, not from
	 * the node handed to the base class.
	 */
	public final Node canvasNode;
	/**
	 * Alias of the owner's segment set, taken again on every event, so adding or removing here
	 * changes the owner's selection itself.
	 */
	public Set<ClipRegion> selected;
	/**
	 * Control state captured at the press and kept through drag and release, so the piano target
	 * joins selection only when Control was held at the press.
	 */
	public boolean ctrlPressed;
	public SegmentStore sequence;
	public boolean inDrag = false;
	/**
	 * Set after a Control click on the piano or bar target acts on the press, so the matching
	 * release does not repeat the toggle.
	 */
	public boolean undoPending;
	/**
	 * True when either the pending items or the selection is empty, or when some item under the
	 * press is not yet selected; it decides between adding or replacing the selection and removing
	 * from it.
	 */
	public boolean noSelectionLeft;
	/**
	 * Set when a press or move lands on a note while the piano is the hit target; it lets that
	 * region take part in selection and editing.
	 */
	public boolean hitNote = false;
	public SequencerTrack editor;
	/**
	 * Control state at the press; on the main target it switches on marquee selection, and on the
	 * piano target it is cleared.
	 */
	public boolean controlPressedDrag = false;
	/**
	 * Cleared at the press inside the selection branch and set by any drag event, so a release can
	 * tell a click from a drag.
	 */
	public boolean hasMoved;
	/**
	 * Maps pointer coordinates to a row index; dispatch uses it for the current row and for the
	 * marquee.
	 */
	public final TimeMapper timeMapper;
	/**
	 * Its length is the canvas width, used to turn a press x into a time when snapping is off.
	 */
	public final ValueRange widthProperty;

	/**
	 * The first node and the two press ranges go to the base handler; canvasNode2 becomes the
	 * cursor target, and all modifier flags start false.
	 */
	public PatternMouseHandler(AbstractTimelinePane owner, Node canvasNode, ValueRange pressXProperty, ValueRange pressYProperty, ValueRange widthProperty, Node canvasNode2, TimeMapper timeMapper) {
		super(canvasNode, pressXProperty, pressYProperty);
		this.owner = owner;
		this.canvasNode = canvasNode2;
		this.timeMapper = timeMapper;

		ctrlPressed = false;
		undoPending = false;
		noSelectionLeft = false;
		this.widthProperty = widthProperty;
	}

	/**
	 * This handler exposes no handle list; callers get null.
	 */
	@Override
	public List getHandles() {
		return null;
	}

	/**
	 * Handles one mouse event. Context is reloaded first, then, with snapping off, only
	 * Shift-release seeking is done. Otherwise shared flags are reset by phase, a selection block
	 * picks or edits clips, and then exactly one of four branches runs: clip editing and creation,
	 * seeking or loop placement, enable toggling, or lane drawing and secondary-button deletion.
	 * The pending items and modes set on the press are what later drag and release events work
	 * from.
	 */
	@Override
	public void dispatch(boolean pressing, boolean released, boolean dragging, boolean moved, boolean secondary, boolean doubleClick,
			ParamBinding bindings, MouseEvent currentMouseEvent) {
		// Fetched on every event so edits always go to the store and track the owner currently
		// exposes.
		selected = owner.segments;
		sequence = (SegmentStore) owner.viewState.get();
		editor = (SequencerTrack) owner.stateHolder.get();

		// With snapping off, the press x is mapped proportionally onto the sequence length: pressX
		// 200 on an 800-wide canvas with length 3840 gives position 960. Every other action is
		// skipped.
		if (!owner.isSnapping()) {
			if (currentMouseEvent.isShiftDown() && released) {
				// jump to a specific time location
				int position = (int) (pressX
						/ widthProperty.getLength() * sequence.getLength());
				owner.commandBus.position.set(position);
				owner.harmony.scrollOffset.set(0);
			}
			return;
		}

		// The view is refreshed when the pointer leaves, and processing still continues for this
		// event.
		if (currentMouseEvent.getEventType() == MouseEvent.MOUSE_EXITED) {
			owner.factory.refreshView();
		}

		// Playing a preview on selection needs both the preview setting and an unlocked command
		// bus.
		boolean soloRequested = ((Boolean) Settings.load().previewOnSelect.get()).booleanValue()
				&& !owner.commandBus.isLocked();
		boolean controllerViewMouseDown = currentMouseEvent.isControlDown();
		currentMouseEvent.isShiftDown();
		// Per-bar item count; the sequence end is taken as barCount * itemsPerBar when clip
		// lengths are capped.
		int itemsPerBar = owner.rowPadding();
		// 1 when items are added to or removed from the selection instead of replacing it
		int selectionModifier = !currentMouseEvent.isControlDown()
				&& (owner.getHitTarget() != owner.clipboard.selectTarget
						|| !((Boolean) owner.clipboard.selectTarget.appendSelection.get()).booleanValue()) ? 0 : 1;

		// Shift at the press routes the gesture to the seek and loop branch further down.
		if (pressing) {
			owner.selectable = currentMouseEvent.isShiftDown();
			controlPressedDrag = currentMouseEvent.isControlDown();
			ctrlPressed = currentMouseEvent.isControlDown();
		}

		// Cleared on release so the next gesture does not stay in seek mode.
		if (released)
			owner.selectable = false;

		if (owner.getHitTarget() != owner.clipboard.mainTarget)
			canvasNode.setCursor(Cursor.DEFAULT);

		// Grid step for snapping; Alt drops it to 1 for free placement. With totalLength 96, a
		// time of 250 floors to 192, or stays at 250 with Alt.
		int stepWidth = owner.totalLength();
		if (currentMouseEvent.isAltDown()) {
			stepWidth = 1;
		}

		if (pressing) {
			owner.anchorTime = false;
			undoPending = false;
			// The bar containing the press: pressValueX 250 with totalLength 96 gives barStart 192
			// and barEnd 288.
			owner.barStart = (int) (pressValueX - (pressValueX % owner.totalLength()));
			owner.barEnd = owner.barStart + owner.totalLength();
			inDrag = false;
			hitNote = false;
			owner.marqueeHandler.selecting.set(false);
		}

		// Edge modes are cleared on every press and hover move, so the hit test below starts fresh
		// each time.
		if (pressing || moved) {
			owner.dragging = false;
			owner.resizing = false;
		}

		if (pressing || released) {
			editor.bindSequence(sequence);
		}

		// Row under the current pointer, not under the press point; press-time logic stores it as
		// pressRow.
		int rowIndex = timeMapper.rowAt(mouseX, mouseY, true);

		if (pressing)
			owner.pressRow = rowIndex;

		// remember whether a note was hit while the piano is the target
		if (owner.getHitTarget() == owner.clipboard.pianoTarget) {
			// Hit test at the press time on the current row.
			List<ClipRegion> intersections = sequence.findAt((int) pressValueX, rowIndex);

			if ((pressing || moved) && (!intersections.isEmpty())) {
				hitNote = true;
			}
		}

		// Shows a hint when the pointer enters; grids use the pattern hint, and other panes use
		// the editor hint.
		if (currentMouseEvent.getEventType() == MouseEvent.MOUSE_ENTERED) {
			if (owner instanceof SequencerGrid) {
				owner.factory.showInfo(ToolbarModel.get(""),
					owner.getHitTarget()
						.hintFor(StudioParam.PATTERN_HINT));
			}
			else {
			    owner.factory.showInfo(LocalizerCore.get((Object) ""),
			        owner.getHitTarget()
			            .hintFor(StudioParam.EDITOR_HINT));
			}
		}

		PlaylistView playlist = editor.getPlaylist();
		// Positive when the pointer has moved up since the press; a third of it is later added to
		// each clip's offset.
		int mouseYDelta = (int) (pressY - currentMouseEvent.getY());

		// selection of the items under the pointer
		if (!secondary && !owner.selectable
				&& (owner.getHitTarget() == owner.clipboard.mainTarget
						|| owner.getHitTarget() == owner.clipboard.selectTarget
						|| owner.getHitTarget() == owner.clipboard.barTarget
						|| owner.getHitTarget() == owner.clipboard.pianoTarget && ctrlPressed
						|| hitNote)
				&& (currentMouseEvent.getButton() == MouseButton.PRIMARY
						|| currentMouseEvent.getButton() == MouseButton.NONE
						|| (selected.isEmpty() || hitNote) && !doubleClick)) {

			// Items under the press point are fixed here and serve as the reference for the whole
			// drag.
			if (pressing) {
				hasMoved = false;
				owner.pendingItems = sequence.findAt((int) pressValueX, rowIndex);
			}
			if (dragging)
				hasMoved = true;

			// Recomputed on each event for the edge hit test; the lists below collect clips hit at
			// their right or left edge.
			List<ClipRegion> intersections = sequence.findAt((int) pressValueX, rowIndex);
			List<ClipRegion> resizes = new FastTable<ClipRegion>();
			List<ClipRegion> drags = new FastTable<ClipRegion>();

			if ((pressing || released || moved) && (!intersections.isEmpty())) {

				for (ClipRegion sv : intersections) {
					// these are the X coordinates of the item given the start and end points
					double x1 = owner.timeToX(sv.getStart(), true);
					double[] y1 = owner.rowBounds(sv.getStart());

					// Last tick of the clip, and at least start+1: start 100 with length 50 gives
					// 149, and length 1 gives 101.
					long x2idx = MathUtils.maxLong(sv.getStart() + 1L,
							sv.getStart() + sv.getLength() - 1L);
					double x2 = owner.timeToX(x2idx, true);
					double[] y2 = owner.rowBounds(x2idx);

					long endDelta = sv.getStart()
							+ sv.getLength();

					// When the clip's first and last ticks fall on different rows and it runs past
					// the sequence length, its end is pulled back to the tick before a bar
					// boundary: end 400 with itemsPerBar 96 becomes 384, then 383.
					if (y1[0] != y2[0]) {
						if (sequence.getLength() < endDelta) {
							endDelta = endDelta - (endDelta % itemsPerBar);
							endDelta = endDelta - 1;
							y2 = owner.rowBounds(endDelta);
							x2 = owner.timeToX(endDelta, true);
						}
					}

					// values to handle zooming
					double dragClipDivisor = (x2 - x1) / 3d;
					// Edge zones scale with the clip's on-screen width: one third, clamped to 2..6
					// px for the right edge and 2..5 px for the left. A 30 px clip gives 6 and 5;
					// a 3 px clip gives 2 for both.
					double dragClipWidth = MathUtils.clamp(dragClipDivisor, 2d,
							6d);
					double resizeClipWidth = MathUtils.clamp(dragClipDivisor, 2d,
							5d);

					// if the clip is too small and the view cannot be
					// collapsed then don't do anything
					if (dragClipWidth == 2d && !owner.isCollapsible()) {
						// A clip at the minimum zone width offers no edge in a view that cannot
						// collapse.
						continue;
					}

					// the left edge zone of the item
					double resizeX = x1 + resizeClipWidth;

					// The right-edge zone is tested on the last row and the left-edge zone on the
					// first. Whichever mode is set first blocks the other for the remaining clips,
					// so a gesture never both drags and resizes.
					if (!owner.resizing && (mouseX > (x2 + -dragClipWidth))
							&& (mouseY > y2[0] && mouseY < y2[1])) {
						owner.dragging = true; // right edge: change the length
						drags.add(sv);
					} else if (!owner.dragging && (mouseX < resizeX)
							&& (mouseY > y1[0] && mouseY < y1[1])) {
						resizes.add(sv);
						owner.resizing = true; // left edge: move the start
					}
				}
			}

			if (controlPressedDrag) {
				if (owner.getHitTarget() == owner.clipboard.mainTarget)
					owner.marqueeHandler.selecting.set(true);
			}
			if (owner.getHitTarget() == owner.clipboard.pianoTarget) {
				controlPressedDrag = false;
				controllerViewMouseDown = false; // no control clicking when
													// in piano mode
			}
			// The result decides below whether the click adds or replaces the selection, or
			// removes from it.
			noSelectionLeft = false;
			if (owner.pendingItems.isEmpty() || selected.isEmpty()) {
				noSelectionLeft = true;
			} else {
				for (ClipRegion sv : (List<ClipRegion>) owner.pendingItems) {
					if (!selected.contains(sv)) {
						noSelectionLeft = true;
						break;
					}
				}
			}

			// Selection changes on a press with items under the pointer for most target and
			// modifier combinations. It also changes on the release of a Control click that did
			// not move and did not already act on its press.
			if (!owner.pendingItems.isEmpty() // item exists under mouse pointer
					&& ((pressing && ((owner.getHitTarget() != owner.clipboard.barTarget
							|| owner.getHitTarget() == owner.clipboard.pianoTarget
							|| owner.resizing || owner.dragging || !noSelectionLeft)
							&& !controllerViewMouseDown
							|| (owner.getHitTarget() == owner.clipboard.barTarget
									&& controllerViewMouseDown)
							|| (controlPressedDrag && owner.getHitTarget() == owner.clipboard.pianoTarget)))
							|| (released && controllerViewMouseDown && !hasMoved && !undoPending))) {

				// Some pending item is unselected: a modifier adds them all; otherwise the
				// selection is replaced, by only the edge-hit clips when an edge mode is active.
				if (noSelectionLeft) {
					if (selectionModifier != 0) {
						selected.addAll(owner.pendingItems);
					} else if (owner.getHitTarget() != owner.clipboard.barTarget
							|| owner.getHitTarget() != owner.clipboard.pianoTarget
							|| owner.resizing
							|| owner.dragging) {
						selected.clear();

						if (!owner.resizing && !owner.dragging)
							selected.addAll(owner.pendingItems);

						if (owner.resizing)
							selected.addAll(resizes);

						if (owner.dragging)
							selected.addAll(drags);
					}
				}

				else {
					// Every pending item is already selected, so a modifier click deselects them.
					if (selectionModifier != 0)
						selected.removeAll(owner.pendingItems);
				}

				if (pressing && !(selected.isEmpty())) {
					if (soloRequested)
						owner.playPreview(selected);
				}
				// Marks a Control click on the piano or bar target as done, which blocks the
				// release-time path above.
				if ((owner.getHitTarget() == owner.clipboard.pianoTarget && controllerViewMouseDown)
						|| (owner.getHitTarget() == owner.clipboard.barTarget && controllerViewMouseDown))
					undoPending = true;

				owner.repaint(false, (int) currentMouseEvent.getX(),
						(int) currentMouseEvent.getY());
			}

			// Rows saved at the press for auto row selection are handed back to the playlist on
			// release, then forgotten.
			if (released && owner.savedRows != null && !owner.savedRows.isEmpty()) {
				playlist.refresh(owner.savedRows, false, true);
				owner.savedRows = null;
			}

			// Each selected clip's cache is refreshed at the press, before any drag event changes
			// the clip.
			if (pressing) {
				for (ClipRegion sv : selected) {
					sv.updateCache();
				}
			}

			if (owner.dragging || owner.resizing) {
				// show a move selection cursor
				canvasNode.setCursor(Cursor.W_RESIZE);
			} else {
				canvasNode.setCursor(Cursor.DEFAULT);
			}
		}

		// Second pass for editing; the bar target joins only with Control, an active edge mode, or
		// when everything under the pointer is already selected.
		if (!secondary && !owner.selectable
				&& (owner.getHitTarget() == owner.clipboard.mainTarget
						|| owner.getHitTarget() == owner.clipboard.selectTarget
						|| (owner.getHitTarget() == owner.clipboard.pianoTarget && ctrlPressed)
						|| hitNote
						|| (owner.getHitTarget() == owner.clipboard.barTarget
								&& (controllerViewMouseDown || owner.resizing
										|| owner.dragging || (!noSelectionLeft
										&& !selected.isEmpty()))))
				&& (currentMouseEvent.getButton() == MouseButton.PRIMARY
						|| currentMouseEvent.getButton() == MouseButton.NONE
						|| (selected.isEmpty() || hitNote) && !doubleClick)) {

			// this is the beat position and also the snap position
			int gridPosition = (int) owner.toTime(pressX, pressY,
					true, true);
			// Press time snapped down to the grid: 250 with step 96 gives 192.
			int X2 = (int) MathUtils.floorToStep(gridPosition, stepWidth);

			// make sure our default entered note length is good
			int itemDuration;
			// A stored note length of zero is replaced by 1 and written back, so created notes
			// always have a length.
			if ((itemDuration = ((Integer) editor.getPlaylist().noteLength.get()).intValue()) == 0) {
				itemDuration = 1;
				editor.getPlaylist().noteLength.set(1);
			}

			// Timeline views create items that span a whole step.
			if (owner instanceof TimelineView)
				itemDuration = owner.totalLength();

			// A release in empty space with no movement, or within 100 ms of the press, clears the
			// selection and places the loop. Grids loop one step; other panes get a zero-width
			// loop at that point.
			if (released
					&& (!hasMoved || pressTime + 100L > System
							.currentTimeMillis())
					&& owner.pendingItems.isEmpty()) {
				selected.clear();

				editor.getSelectionState().loop.start
						.set(X2);

				// a pattern selects a whole step, otherwise a single point
				if (owner instanceof SequencerGrid) {
					editor.getSelectionState().loop.end
							.set(X2 + stepWidth);
				} else {
					editor.getSelectionState().loop.end
							.set(X2);
				}
			}

			// A press in empty space with a double-click or Alt and no modifier creates notes at
			// the bar start, not at the snapped pointer time.
			if (pressing
					&& (!hasMoved || pressTime + 100L > System
							.currentTimeMillis())) {
				if (owner.pendingItems.isEmpty()) {
					if (selectionModifier == 0
							&& (doubleClick || currentMouseEvent.isAltDown())) {

						List<ClipRegion> added = new FastTable<ClipRegion>();

						// A view that cannot collapse gets one note on the pointer row; otherwise
						// there is one note per note selected in the playlist.
						if (!owner.isCollapsible()) {
							added.add(sequence.addNote(
									owner.barStart, playlist.getVoice(), itemDuration, new ScaleNote(rowIndex),
									((Boolean) playlist.enabled.get()).booleanValue()));
						} else {
							for (ScaleNote rb : (Set<ScaleNote>) playlist.getSelectedNotes()) {
								added.add(sequence.addNote(
										owner.barStart, playlist.getVoice(), itemDuration, rb,
										((Boolean) playlist.enabled.get()).booleanValue()));
							}
						}

						// Usage counters: timeline views count patterns, and other panes count
						// notes and changes.
						if (owner instanceof TimelineView) {
							owner.context.patternCount++;
						} else {
							owner.context.noteCount++;
							owner.context.changeCount++;
						}

						if (!((Boolean) Settings.load().noteCreated.get())) {
							Settings.load().noteCreated.set(true);
						}

						// The loop is set to the step that holds the new notes.
						editor.getSelectionState().loop.start
								.set(owner.barStart);
						editor.getSelectionState().loop.end
								.set(owner.barStart + stepWidth);
						// the clipboard is replaced by the new notes
						editor.getSelectionState().clipboard.clear();

						// The new notes become the pending items and right-edge drag mode starts,
						// so dragging right after the press lengthens them.
						owner.pendingItems = added;
						editor.getSelectionState().clipboard
								.addAll(owner.pendingItems);
						owner.dragging = true;

						if (soloRequested)
							owner.playPreview(added);

						// The release handler at the end of this block clears the clipboard and
						// returns when this is set.
						owner.anchorTime = true; // anchor the new note at the
													// current beat
					}
				} else if (selectionModifier == 0) {
					// A double-click within 500 ms of the press on existing items deletes them.
					if (pressTime + 500L > System
							.currentTimeMillis()
							&& doubleClick) {
						sequence
								.deleteNotes((Collection) owner.pendingItems);
						editor.getSelectionState().clipboard
								.clear();
						owner.anchorTime = true;
					} else {
						// A press on existing items saves undo before any drag. With auto row
						// selection on the select target and fewer than five selected, the
						// playlist rows are saved for restoring on release.
						editor.getSelectionState().saveUndo();

						if (owner.getHitTarget() == owner.clipboard.selectTarget
								&& (Boolean) owner.clipboard.selectTarget.autoSelectRows
										.get()
								&& selected.size() < 5
								&& !doubleClick) {
							// remember the rows so they can be restored on release
							owner.savedRows = playlist
									.collect(true,
											true);
						}
					}
				}
			}

			// The end of a real drag saves undo, refreshes the caches and commits one history
			// step.
			if (released && hasMoved) {
				editor.getSelectionState().saveUndo();

				for (ClipRegion sv : selected) {
					sv.updateCache();
				}

				editor.getSelectionState().getHistory()
						.commit();
			}

			if (dragging) {

				// Drag updates closer than 20 ms apart are dropped.
				if (owner.lastPress + 20L > System
						.currentTimeMillis())
					return;

				owner.lastPress = System
						.currentTimeMillis();

				// With items under the press and a selection, and no marquee running, the drag
				// moves or resizes; otherwise it extends a marquee.
				if (!owner.pendingItems.isEmpty()
						&& !selected.isEmpty()
						&& !(Boolean) owner.marqueeHandler.selecting
								.get()) {

					// On the bar target, drags always use snapped time measured from the marquee
					// start value.
					if (owner.getHitTarget() == owner.clipboard.barTarget)
						selectionModifier = 1;

					// Unsnapped time delta since the press; with a modifier, the snapped delta
					// from the marquee start is used instead.
					int deltaX = (int) (owner.toTime(mouseX, mouseY, false, true) - owner.marqueeHandler.pressValueX);
					if (selectionModifier != 0)
						deltaX = (int) (owner.toTime(mouseX, mouseY, true, true) - owner.marqueeHandler.startValueX);

					int deltaStart;
					if (owner.resizing) {
						deltaStart = (int) (owner.toTime(mouseX, mouseY, false, true) - owner.marqueeHandler.pressValueX);
						if (selectionModifier != 0)
							deltaStart = (int) (owner.toTime(mouseX, mouseY, true, true) - owner.marqueeHandler.startValueX);
					} else {
						deltaStart = (int) (owner.toTime(mouseX, mouseY, true, true) - owner.marqueeHandler.startValueX);
					}

					// Row offset between the first pending item's endFrame and the current row;
					// each moved pitch note gets its own endFrame minus this value.
					int deltaRow = ((ClipRegion) owner.pendingItems.get(0)).endFrame
							- timeMapper.rowAt(mouseX, mouseY, true);

					// position of item before it gets moved
					int prevPosition = ((ClipRegion) owner.pendingItems.get(0)).startFrame;
					// The new start is snapped down to the step, and every selected clip moves by
					// the same distance: prev 192, delta 130, step 96 gives 322, then 288, so dist
					// is 96.
					int newPosition = prevPosition + deltaStart;

					newPosition = newPosition - (newPosition % stepWidth);

					// the distance all selected blocks move
					int dist = newPosition - prevPosition;

					// do all selected items start at nearly the same position?
					boolean alignedStarts = true;
					int commonLength = 0;
					int firstPosition = Integer.MIN_VALUE;
					ClipRegion pendingItem = null;

					// Starts count as aligned when each selected start is within 4 of the first
					// one; pendingItem ends up as the last selected clip that is also pending.
					for (ClipRegion sv : selected) {
						if (owner.pendingItems.contains(sv)) {
							pendingItem = sv;
						}
						if (firstPosition == Integer.MIN_VALUE) {
							firstPosition = sv.startFrame;
							continue;
						}
						if (Math.abs(sv.startFrame - firstPosition) > 4) {
							alignedStarts = false;
							break;
						}
					}

					// Shared length for aligned clips: end = start + cachedLength + deltaX,
					// rounded to a multiple of the step, at least step/2, minus start, and at
					// least 1. Start 192, cached 96, deltaX 96, step 96 gives 384 - 192 = 192.
					if (alignedStarts) {
						commonLength = MathUtils.maxInt(MathUtils.clampInt((int) MathUtils.roundToMultiple(
								pendingItem.cachedLength + deltaX + pendingItem.startFrame, stepWidth),
								stepWidth / 2, Integer.MAX_VALUE) - pendingItem.startFrame, 1);
					}

					for (ClipRegion sv : selected) {
						// A plain move shifts every clip by dist; pitch notes in a view that
						// cannot collapse also change row.
						if (!owner.dragging && !owner.resizing) {
							if (sv.getNote().getKind() == NoteKind.PITCH && !owner.isCollapsible()) {
								int newPitch = sv.endFrame
										- deltaRow;
								if (sv.getNote()
										.getNote() != newPitch) {
									// only create a new ScaleNote
									// if it has changed
									sv.setNote(
											new ScaleNote(
													newPitch));
								}
							}

							sv.setStartTime((long) (sv.startFrame
									+ dist));

							owner.repaint(false, (int) currentMouseEvent.getX(),
									(int) currentMouseEvent.getY());
							continue;
						}

						if (owner.dragging) {
							int newLength;

							// Unaligned clips each get their own rounded length, clamped to
							// step/2..9999 and cut so they end no later than barCount *
							// itemsPerBar.
							if (!alignedStarts) {
								newLength = MathUtils.maxInt(
										MathUtils.clampInt((int) MathUtils.roundToMultiple(sv.cachedLength + deltaX, stepWidth), stepWidth / 2, 9999), 1);
								if (sv.getStart()
										+ newLength > sequence
										.getBarCount()
										* itemsPerBar)
									newLength = (sequence
											.getBarCount()
											* itemsPerBar)
											- (int) sv
													.getStart();

								AppLog.logDebug(ToolbarModel.get("") + newLength);
								sv.setDuration(newLength);
							} else {
								// Aligned clips share the common length, cut at the sequence end
								// for each clip separately.
								newLength = commonLength;

								int clippedLength = commonLength = MathUtils.clampInt(commonLength, stepWidth / 2,
										Integer.MAX_VALUE);

								if (sv.getStart()
										+ newLength > sequence
										.getBarCount()
										* itemsPerBar)
									clippedLength = (sequence
											.getBarCount()
											* itemsPerBar)
											- (int) sv
													.getStart();

								sv.setDuration(clippedLength);
							}

							// The playlist default length follows the drag: with base 96, lengths
							// of 128 or more store 96, lengths of 48 or less store 48, and
							// anything between is stored as is.
							if (newLength >= owner.baseNoteLength() * 4 / 3) {
								playlist.noteLength.set(owner.baseNoteLength());
							} else if (newLength <= owner.baseNoteLength() / 2) {
								playlist.noteLength.set(MathUtils.maxInt(1, owner.baseNoteLength() / 2));
							} else {
								playlist.noteLength.set(newLength);
							}
						} else if (owner.resizing) {
							// Left-edge resize: the start moves by dist but stays at least limit
							// before the end, and the length grows by however far the start moved
							// left. Start 192, cached 96, step 96: dist -96 gives start 96 and
							// length 192; dist +96 caps at start 240 and length 48.
							int limit = MathUtils.maxInt(1, stepWidth / 2);
							int rightEdge = sv.startFrame
									+ sv.cachedLength - limit;
							int leftEdge = sv.startFrame;
							int newLeft = MathUtils.minInt(leftEdge + dist,
									rightEdge);
							int leftDelta = leftEdge - newLeft;
							int newLength = sv.cachedLength
									+ leftDelta;
							sv.setStartTime((long) newLeft);
							sv.setDuration(newLength);
						}

						owner.repaint(false, (int) currentMouseEvent.getX(),
								(int) currentMouseEvent.getY());

						// vertical movement changes the velocity
						int volume = mouseYDelta / 3;
						if (selectionModifier != 0)
							volume = 0;
						sv.setOffset(MathUtils.clampInt(
								sv.trackIndex + volume, 1, 127));
					}

					// Undo is saved after each drag update and the owner is marked undoable.
					editor.getSelectionState().saveUndo();
					owner.undoable = true;
				} else {
					// Marquee results are only added to the selection; nothing is removed during
					// the drag.
					owner.marqueeHandler.selecting.set(true);

					// marquee selection
					List<ClipRegion> items = owner
							.collectMarquee(timeMapper);
					CollectionUtils.addAllTo(selected, items);

					owner.repaint(true, (int) currentMouseEvent.getX(),
							(int) currentMouseEvent.getY());
				}

				owner.redraw();
			}

			// A release after creation or deletion only clears the clipboard.
			if (released && owner.anchorTime) {
				editor.getSelectionState().clipboard.clear();

				return; // the release action registered as a click
			}
		}

		else if (!secondary && (owner.selectable // user is selecting
					|| owner.getHitTarget() == owner.clipboard.loopTarget // or the loop part of the bar was hit
				) && currentMouseEvent.getEventType() == MouseEvent.MOUSE_PRESSED
				&& (currentMouseEvent.getButton() == MouseButton.PRIMARY || currentMouseEvent.getButton() == MouseButton.NONE)) {

			// Seeking snaps the press time to the step, never goes below 0, and goes back to 0
			// past the sequence end.
			pressValueX = MathUtils.maxInt(0, (int) MathUtils.alignToStep((int) pressValueX, stepWidth, 0));

			if (pressValueX >= sequence.getLength())
				pressValueX = 0.0;
			owner.commandBus.position
					.set((int) pressValueX);
			owner.harmony.scrollOffset.set(0);
			return;
		} else if (owner.getHitTarget() == owner.clipboard.toggleTarget && currentMouseEvent.getButton() == MouseButton.PRIMARY) {
			// The press picks the new flag as the inverse of the first hit clip's enabled state
			// and applies it to every hit clip; drags then paint the same flag, at most once every
			// 10 ms.
			if (pressing) {

				List<ClipRegion> intersections = sequence.collectEvents(
						(int) pressValueX, (int) pressValueX, rowIndex,
						rowIndex, true);

				if (intersections != null && !intersections.isEmpty()) {
					owner.selectedFlag = !intersections.get(0).isEnabled();

					for (ClipRegion sv : intersections) {
						sv.setEnabled(owner.selectedFlag);
					}
				}

			} else if (dragging) {

				if ((owner.lastPress + 10L) > System.currentTimeMillis())
					return;

				owner.lastPress = System.currentTimeMillis();

				List<ClipRegion> intersections = sequence.findAt(
						(int) pressValueX, rowIndex);

				if (intersections != null) {
					for (ClipRegion sv : intersections)
						sv.setEnabled(owner.selectedFlag);
				}

			}
		} else if (owner.getHitTarget() instanceof ControllerLane
						|| owner.getHitTarget() instanceof SimpleChoiceModel || secondary) {

			// The secondary button locks the lane into delete mode: press, release and drag all
			// delete the clips under the press.
			owner.locked = secondary;

			if (pressing || released) {
				editor.getSelectionState().clipboard.clear();
				editor.getSelectionState().snapshots.clear();

				if (owner.locked) {
					List<ClipRegion> intersections = sequence.findAt((int) pressValueX, rowIndex);

					if (owner.locked) {
						editor.getSelectionState().clipboard.clear();

						sequence.deleteNotes((Collection) intersections);
					}
				} else if (pressing) {
					// A primary press in a lane creates full-step notes at the bar start and
					// anchors them there.
					editor.getSelectionState().clipboard.clear();
					owner.anchorTime = true; // anchor the new note at the current
												// beat

					int itemDuration = owner.totalLength();

					// create the notes
					if (!owner.isCollapsible()) {
						sequence.addNote(owner.barStart,
								playlist.getVoice(), itemDuration,
								new ScaleNote(rowIndex),
								((Boolean) playlist.enabled.get()).booleanValue());

						if (soloRequested)
							editor.getPlaylist().selectIndexDelayed(
									rowIndex);
					} else {
						int i = 0;
						for (ScaleNote rb : (Set<ScaleNote>) playlist.getSelectedNotes()) {
							sequence.addNote(owner.barStart,
									playlist.getVoice(), itemDuration, rb,
									((Boolean) playlist.enabled.get()).booleanValue());

							// Preview row selection is requested for at most four of the selected
							// notes.
							if (soloRequested && i < 4) {
								PlaylistView currentPlaylist = editor.getPlaylist();
								i++;
								currentPlaylist.selectIndexDelayed(rb.getNote());
							}
						}
					}

					if (owner instanceof TimelineView) {
						owner.context.patternCount++;
					} else {
						owner.context.noteCount++;
						owner.context.changeCount++;
					}

					// loop the clip
					editor.getSelectionState().loop.start
							.set(owner.barStart);
					editor.getSelectionState().loop.end
							.set(owner.barStart + itemDuration);

					// select the items we just created
					List<ClipRegion> creationSelected = sequence
							.findInBar(owner.barStart,
									owner.barEnd - 1, rowIndex,
									true, true);

					editor.getSelectionState().clipboard.clear();
					editor.getSelectionState().snapshots.clear();

					for (ClipRegion sv : creationSelected) {
						editor.getSelectionState().snapshots.add(new TrackSnapshot(
								sv));
					}
				}
			}

			if (dragging) {

				if (owner.locked) {
					List<ClipRegion> intersections = sequence.findAt((int) pressValueX, rowIndex);

					if (owner.locked) {
						editor.getSelectionState().clipboard.clear();

						sequence.deleteNotes((Collection) intersections);
						return;
					}
				} else if (owner.getHitTarget() instanceof ControllerLane) {
					// Lane resize updates closer than 50 ms apart are dropped.
					if ((owner.lastPress + 50) > System.currentTimeMillis())
						return;

					owner.lastPress = System.currentTimeMillis();

					double dragXDelta = mouseX - ((AbstractMouseDragHandler) owner.marqueeHandler).pressX;
					double dragYDelta = mouseY - owner.marqueeHandler.pressY;

					// Horizontal time offset from the press; with a modifier, snapped time from
					// the marquee start.
					int X = (int) (owner.toTime(mouseX, 0.0, false, true) - pressValueX);
					if (selectionModifier != 0)
						X = (int) (owner.toTime(mouseX, mouseY, true, true) - owner.marqueeHandler.startValueX);

					// vertical movement changes the velocity
					double volume = dragYDelta / 3.0;
					if (selectionModifier != 0)
						volume = 0.0;

					boolean first = true;
					int velocity = 1;

					// Velocity is the first snapshot's velocity less a third of the vertical drag,
					// clamped to 1..127, and is passed to the playlist limit.
					if (editor.getSelectionState().snapshots != null)
						velocity = (int) MathUtils.clamp(((TrackSnapshot) editor.getSelectionState().snapshots.get(0)).velocity
								- volume, 1.0, 127.0);
					playlist.setLimit(velocity);

					// The length comes from the first snapshot only and is applied to all:
					// duration plus X, floored to the step, at least step/2 and 1, and cut at the
					// sequence end. Duration 96, X 50, step 96 gives 146, then 96.
					int endDelta = 6;
					int cursorWidth = Integer.MAX_VALUE;
					int size = Integer.MIN_VALUE; // maximum length given to a clip

					// the length is computed from the first snapshot and applied to all
					for (Iterator iterator = editor.getSelectionState().snapshots.iterator(); iterator.hasNext();) {
						TrackSnapshot snapshot = (TrackSnapshot) iterator.next();
						ClipRegion clip = snapshot.clip;
						if (first) {
							int rawLength = snapshot.duration + X;

							endDelta = rawLength - (rawLength % stepWidth);

							// minimum length
							if (endDelta < (stepWidth / 2))
								endDelta = stepWidth / 2;

							if (endDelta < 1) {
								endDelta = 1;
							}

							if (snapshot.clip.getStart() + endDelta > sequence
									.getBarCount() * itemsPerBar)
								endDelta = (sequence.getBarCount() * itemsPerBar)
										- (int) snapshot.clip.getStart();
						}
						first = false;

						clip.setDuration(endDelta);
						clip.setOffset(velocity);

						if (endDelta >= owner.baseNoteLength() * 4 / 3) {
							playlist.noteLength.set(owner.baseNoteLength());
						} else if (endDelta <= owner.baseNoteLength() / 2) {
							playlist.noteLength.set(owner.baseNoteLength() / 2);
						} else {
							playlist.noteLength.set(endDelta);
						}

						if (endDelta > size)
							size = endDelta;
					}

					// The loop end follows the longest length set; a positive length ends the
					// handling here.
					if (size > 0) {
						editor.getSelectionState().loop.end.set(owner.barStart + size);
						return;
					}
				} else if (owner.getHitTarget() instanceof SimpleChoiceModel) {

					// Drawing in a choice lane bumps the usage counters on every drag event.
					if (owner instanceof TimelineView)
						owner.context.patternCount++;
					else {
						owner.context.noteCount++;
						owner.context.changeCount++;
					}

					int X = (int) (owner.toTime(mouseX, 0.0, false, true) - pressValueX);

					List<ClipRegion> newNote = new FastTable<ClipRegion>();

					// Target time snapped to the step: barStart 192, X 130, total 96 gives 192 +
					// 130 - 34 = 288.
					final int X2 = (owner.barStart + X)
							- (X % owner.totalLength());

					// vertical movement changes the velocity
					int volume = (int) ((mouseY - owner.marqueeHandler.pressY) / 3.0);

					// Default velocity 100; in draw mode 0 it follows the vertical drag from the
					// first snapshot, otherwise the snapshot value is used unchanged.
					int v = 100;

					if (editor.getSelectionState().snapshots != null
							&& !editor.getSelectionState().snapshots.isEmpty()) {
						if (((Integer) Settings.load().drawMode.get()).intValue() == 0) {
							v = MathUtils.clampInt(((TrackSnapshot) editor.getSelectionState().snapshots.get(0)).velocity
									- volume, 1, 127);
						} else
							v = ((TrackSnapshot) editor.getSelectionState().snapshots
									.get(0)).velocity;
					}

					if (((Integer) Settings
							.load().drawMode.get()).intValue() == 0) {
						editor.getPlaylist().setLimit(v);
					}

					// Draw modes choose the notes: mode 0 uses every selected playlist note; mode
					// 1 uses one row, which in a collapsible view comes from vertical movement
					// around 60 (3 px per step, clamped 1..126); mode 2 picks from the selected
					// tones.
					if (((Integer) Settings
							.load().drawMode.get()).intValue() == 0) {
						for (ScaleNote rb : (Set<ScaleNote>) editor
								.getPlaylist().getSelectedNotes()) {
							newNote.add(new ClipRegion(X2, v,
									owner.drawnNoteLength(), false, rb));
						}
					} else if (((Integer) Settings.load().drawMode
							.get()).intValue() == 1) {
						if (owner.isCollapsible()) {
							rowIndex = (int) MathUtils.clamp(
									60.0 + (owner.marqueeHandler.pressY - mouseY) / 3.0,
									1.0, 126.0);
							newNote.add(new ClipRegion(X2, v,
									owner.drawnNoteLength(), false, new ScaleNote(
									rowIndex)));
						} else {
							newNote.add(new ClipRegion(X2, v,
									owner.drawnNoteLength(), false, new ScaleNote(
									rowIndex)));
						}
					} else if (((Integer) Settings
							.load().drawMode.get()).intValue() == 2) {
						Set<ScaleNote> sn = (Set<ScaleNote>) editor.getPlaylist()
								.getSelectedNotes();

						// Pitch classes of the selected pitch notes; with none, nothing is drawn.
						Set<Integer> tones = new HashSet<Integer>();

						for (ScaleNote note : sn) {
							if (note.getKind() == NoteKind.PITCH)
								tones.add(note.getNote() % 12);
						}

						if (tones.isEmpty())
							return;

						// every octave of the selected tones within the MIDI range
						List<Integer> validNotes = new FastTable<Integer>();

						// Each selected tone in each of 11 octaves, kept within 0..127: tones {0,
						// 4} give 0, 4, 12, 16 … 120, 124, which is 22 entries.
						for (int octave = 0; octave < 11; octave++)
							for (Integer tone : tones) {
								int r = tone + octave * 12;
								if (r >= 0 && r <= 127) {
									validNotes.add(Integer.valueOf(r));
								}
							}

						// The pick starts mid-list and moves one entry per 6 px of upward drag,
						// clamped to the list; with 22 entries it starts at index 11.
						int noteIndex = (int) MathUtils.clamp(
								validNotes.size() / 2
										+ (owner.marqueeHandler.pressY
												- mouseY) / 6.0,
								0.0,
								validNotes.size() - 1);
						rowIndex = validNotes.get(noteIndex);

						newNote.add(new ClipRegion(X2, v,
								owner.drawnNoteLength(), false, new ScaleNote(
								rowIndex)));
					}

					boolean insertNotes = false;

					// After a creation press, the step at X2 is overwritten rather than added to.
					if (owner.anchorTime) {
						if (!owner.isCollapsible()) {

							if (((Integer) Settings
									.load().drawMode.get()).intValue() != 1
									&& ((Integer) Settings
											.load().drawMode.get()).intValue() != 2) {
								if (((Integer) Settings
										.load().drawMode.get()).intValue() == 3) {
									// Draw mode 3 needs a scale; without one an alert is shown and
									// nothing is drawn.
									if (owner.harmony.scale.getValue() == null) {

										Alert alert = new Alert(
												AlertType.INFORMATION);
										alert.setContentText(LocalizerCore.get((Object) ""));
										alert.showAndWait();

										return;
									}

									// The press row snaps to whichever of the two scale candidates
									// is closer, and ties go to the second; the step is cleared
									// before the note is written.
									int[] ascDesc = MathUtils
											.nearestInScale(((ScaleDefinition) owner.harmony.scale.getValue()).notes,
													rowIndex);
									int d_1 = Math
											.abs(owner.pressRow - ascDesc[0]);
									int d_2 = Math
											.abs(owner.pressRow - ascDesc[1]);

									if (d_2 <= d_1)
										owner.pressRow = ascDesc[1];
									else
										owner.pressRow = ascDesc[0];

									sequence
											.replaceRange(X2,
													X2 + owner.totalLength() - 1,
													-1, true);
								}

								sequence
										.replaceRange(X2, X2
												+ owner.totalLength()
												- 1, owner.pressRow,
												true);

								sequence
										.putNote(X2,
												playlist.getVoice(),
												owner.drawnNoteLength(),
												new ScaleNote(owner.pressRow), false);
								return;
							}

							sequence
									.replaceRange(X2,
											X2 + owner.totalLength() - 1,
											-1, true);
							sequence
									.putNote(X2,
											playlist.getVoice(),
											owner.drawnNoteLength(),
											new ScaleNote(rowIndex), false);
							return;
						}

						// Collapsible views insert the whole drawn note list into the step.
						sequence
								.insertNoteList(X2, X2
										+ owner.totalLength()
										- 1, insertNotes, newNote);
						return;
					}

					// Without the anchor, views that cannot collapse fill the step on the current
					// row.
					if (!owner.isCollapsible()) {
						sequence
								.replaceRange(X2, X2
										+ owner.totalLength()
										- 1, rowIndex,
										true);
						return;
					}

					if (!insertNotes) {
						sequence
								.insertNoteArray(X2,
										X2 + owner.totalLength()
												- 1, insertNotes,
										new ClipRegion[0]);
						return;
					}

					for (ClipRegion nb : newNote) {
						sequence
								.replaceRange(X2, X2
										+ owner.totalLength()
										- 1, nb
										.getNote()
										.getNote(),
										true);
					}
				}
			}
		}
	}

}
