/*
 * Shows one sequencer track as a stack of drawn layers and edits that track's clips in time.
 * clipList holds the track's items that overlap the shared viewport; updateClipBounds rebuilds it,
 * and the same list is exposed as selectedItems, clips, openItems and selectedBlocks.
 * resolveOverlaps trims, splits or removes the track's other clips around a set of placed clips,
 * and moveOtherTrackClips and transferClips apply the same cut rules against other clips or the
 * viewport. applyViewport must run before shiftViewport, because shifting starts from the viewport
 * ends it stored in ProjectPane's static fields. The editing methods request a redraw through
 * overlayLayer.refresh().
 */
package com.selrorix.ui;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.input.MouseDragEvent;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;

import javolution.util.FastTable;
import ru.es.SelrorixStudio.MainWindow;
import com.renmenia.TrackOverlayPainter;

public final class TrackPane extends StackPane implements GridPosition  {
	public final MainWindow studio;
	public int dropRow;
	public static boolean dragActive = false;
	public ChartUpdateTask overlayLayer;
	public ChartUpdateTask clipLayer;
	/**
	 * True while the track is among the project view's visible tracks; updateClipBounds uses the
	 * previous value to decide whether a track that just became hidden needs one last redraw.
	 */
	public boolean overlapping;
	public final SequencerTrack track;
	public ObservableList<ItemBase> clipList;
	/**
	 * Set by updateClipBounds to the clips with the smallest start and the largest end, and set to
	 * null when a visible track has no clip in view.
	 */
	public ItemBase firstClip;
	public ItemBase lastClip;

	/**
	 * Converts a timeline position to a pixel position through the project view's bounds, passing
	 * snap through unchanged.
	 */
	public double timeToValue(long time, boolean snap) {
		return track.context.projectView.bounds.toPixel(time, snap);
	}

	/**
	 * Moves from the ends that applyViewport last stored, not from the current ends, so repeated
	 * calls during a drag don't accumulate: delta 5 after storing 100..200 gives 105..205.
	 */
	public void shiftViewport(int delta) {
		int start = ProjectPane.dragStartMin + delta;
		int end = ProjectPane.dragStartMax + delta;
		viewport.setMin(start);
		viewport.setEnd(end);
		overlayLayer.refresh();
	}
	/**
	 * Maps a pixel value to a position through the same bounds; the int cast truncates toward
	 * zero, so 12.9 becomes 12.
	 */
	public int valueToX(double value, boolean snap) {
		double x =  track.context.projectView.bounds.valueToPosition(value, snap);
		int xx = (int) x;
		return xx;
	}
	@Override
	public int getColumn() {
		// Preview tracks sit in grid column 1 and all others in column 0.
		return (track.isPreview ? 1 : 0);
	}
	/**
	 * Records the viewport's ends as the origin for later shiftViewport calls. When active, it
	 * clears the overlay of the first BorderPaneView header among the project view's nodes, then
	 * refreshes the renderer layer of every BorderPaneView header.
	 */
	public void applyViewport(boolean isActive) {
		ProjectPane.dragStartMin = viewport.getStart();
		ProjectPane.dragStartMax = viewport.getEnd();
		if(isActive) {
			for(GridPosition node: studio.projectView.nodes) {
				if(node instanceof BorderPaneView) {
					BorderPaneView exp = (BorderPaneView) node;
					exp.header.clearOverlay();
					break;
				}
			}
			for(GridPosition node: studio.projectView.nodes) {
				if(node instanceof BorderPaneView) {
					BorderPaneView exp = (BorderPaneView) node;
					exp.header.rendererLayer.refresh();
				}
			}
		}
	}
	@Override
	public int getRow() {
		// Rows are spaced 1000 apart per track index, so index 2 gives row 2000.
		return (Integer)track.index.get() * 1000;
	}
	/**
	 * Setup order matters: clipList and selection must exist before they are aliased and given
	 * listeners, and the viewport must be taken from the shared state before the layers that bind
	 * to it are built.
	 */
	public TrackPane(SequencerTrack track) {
		clipList = FXCollections.observableList(new FastTable<ItemBase>());
		selection = new SharedProperty();
		this.track = track;
		this.studio = track.context;
		this.pane = studio;
		// All four names refer to the one clipList object, so a change made through any of them is
		// seen through all of them.
		selectedItems = clips = openItems = selectedBlocks = clipList;
		hitItem = selection;
		clipList.addListener(studio.projectView.clipListener);
		clipList.addListener(new ClipListListener(this));
		selection.addListener(new SelectionListener4(this,track));
		// The viewport is the context's shared selection range, so panes built from the same
		// context move with the same range; range, timeline and project are further names for it.
		viewport = track.context.sharedState.selection;
		range = timeline = project = viewport;
		LayeredPane layer = new LayeredPane();
		content = layer.createLayer(	new TrackOverlayPainter(this,track),viewport.binding,
					((RangeValue) studio.projectView.bounds).range.value,
					studio.projectView.visibleTracks);
		layer.setMinWidth(10);
		getChildren().add(layer);
		// overlayLayer draws the track's items with TimelinePainter and is the layer the editing
		// methods below refresh.
		overlayLayer = layer.createLayer(new TimelinePainter(this, track), ((RangeValue) studio.projectView.bounds).range.value, ((RangeValue) studio.projectView.bounds).range.scale, track.items);
		overview = overlayLayer;
		// updater comes from a field initializer and so already exists here. This callback and the
		// three listeners below each redraw overlayLayer; the listeners fire on changes to the
		// layout host range's value, scale and minimum.
		updater.addCallback(() -> overlayLayer.refresh());
		studio.getLayoutHost().rangeValue.range.value.addListener((observable) -> {
			overlayLayer.refresh();
		});
		studio.getLayoutHost().rangeValue.range.scale.addListener((observable) -> {
			overlayLayer.refresh();
		});
		studio.getLayoutHost().rangeValue.range.min.addListener((observable) -> {
			overlayLayer.refresh();
		});

		// Create a layer for rendering markers
		clipLayer = layer.createLayer(
			new TimelineMarkerPainter(this,track),
			studio.markers
		);
		// Mouse handling is attached once the session state reports ready, not during
		// construction.
		studio.sessionState.runOnceReady(new MouseHandlerAttacher(this,layer,track));
		layer.setOnDragDetected(new DragStartHandler(this,layer));
		layer.addEventHandler(MouseDragEvent.MOUSE_DRAG_OVER, new MouseDragOverHandler(this));
		ResetAction resetAction = new ResetAction(this, track);
		// One ResetAction instance is shared: it goes to the list-change handler for track.items
		// and is attached to every item the track already holds.
		track.items.addListener(new ListChangeHandler(this, resetAction));

		for(ItemBase clip : track.items) {
			clip.listenerHost.attach(resetAction);
		}

		// Drag-over, drag-exit and drop are handled on the pane itself, while drag detection and
		// mouse drag-over are handled on the inner layer.
		setOnDragOver(new DragOverHandler(this));
		setOnDragExited(new DragDoneHandler(this));
		setOnDragDropped(new DragDroppedHandler(this, track));
	}
	/**
	 * Empties clipList and redraws the overlay of every other track whose mode is active; those
	 * tracks' items are left untouched.
	 */
	public void clearOtherTracks() {
		List<SequencerTrack> otherTracks = studio.documentModel.getTracks(false);
		for(SequencerTrack iTrack : otherTracks) {
			if(((TrackState) iTrack.mode.get()).active && iTrack != track) {
				iTrack.getTrackPane().clipList.clear();
				iTrack.getTrackPane().overlayLayer.refresh();
			}
		}
	}
	/**
	 * Returns the same tracks clearOtherTracks would clear, in the order getTracks gives them.
	 */
	public List getOtherTracks() {
		List orthoTracks = new FastTable();
		List<SequencerTrack> otherTracks = studio.documentModel.getTracks(false);
		for(SequencerTrack iTrack : otherTracks) {
			if(((TrackState) iTrack.mode.get()).active && iTrack != track) {
				orthoTracks.add(iTrack);
			}
		}
		return orthoTracks;
	}
	public void refreshClips() {
		// Lays out every item on the track, whether or not it is in view.
		for(ItemBase clip : track.items) {
			clip.updateLayout();
		}
	}
	public boolean locked = false;

	public File sourceFile;
	public static String labelText = "";
	public SharedProperty selection;
	public static int instanceCounter = 0;
	public final DualNumberProperty viewport;
	public boolean selecting = false;
	/**
	 * trackHeight, fillColor, labelText and instanceCounter are static, so all TrackPane instances
	 * share them.
	 */
	public static int trackHeight = 18;
	public static Color fillColor = Color.rgb(150, 150, 150);
	/**
	 * Rebuilds clipList from the items that overlap the viewport and finds the first and last of
	 * them. On a track outside the visible tracks, clipList stays empty and the overlay is redrawn
	 * only if the track was visible before.
	 */
	public void updateClipBounds(){
		clipList.clear();
		if(studio.projectView.visibleTracks.contains(track)) overlapping = true;
		else {
			if(overlapping) overlayLayer.refresh();
			overlapping = false;
			return;
		}
		for(ItemBase clip : track.items) {
			// An item is in view when its start lies in [start, end), its end lies in (start,
			// end], or it covers the whole viewport. With viewport 100..200, an item at 50 of
			// length 60 is in, while one at 50 of length 50 and one starting at 200 are out.
			boolean inViewport = (clip.startProperty.get() >= viewport.getStart() && clip.startProperty.get() < viewport.getEnd()) || (clip.startProperty.get() + clip.lengthProperty.get() > viewport.getStart() && clip.startProperty.get() + clip.lengthProperty.get() <= viewport.getEnd()) || (clip.startProperty.get() < viewport.getStart() && clip.startProperty.get() + clip.lengthProperty.get() > viewport.getEnd());
			if(inViewport) {
				clip.updateLayout();
				clipList.add(clip);
			}
		}
		if(!clipList.isEmpty()) {
			int minStart = Integer.MAX_VALUE;
			int maxEnd = Integer.MIN_VALUE;
			ItemBase firstClip = null;
			ItemBase lastClip = null;
			for(Iterator i = clipList.iterator(); 
					i.hasNext(); ) 
			{
				ItemBase clip = (ItemBase) i.next();
				// Strict comparisons keep the earlier clip on ties, so of two clips starting at
				// 10, the first in clipList becomes firstClip.
				if (clip.startProperty.get() < minStart) {
					minStart = clip.startProperty.get();
					firstClip = clip;
				}
				if (clip.startProperty.get() + clip.lengthProperty.get() > maxEnd) {
					maxEnd = clip.startProperty.get() + clip.lengthProperty.get();
					lastClip = clip;
				}
			}

			// These locals shadow the fields, so the results are stored through this.
			this.firstClip = firstClip;
			this.lastClip = lastClip;
		} else {
			firstClip = null;
			lastClip = null;
		}
		overlayLayer.refresh();
	}

	/**
	 * Makes room on the track for draggedClips by comparing each other track item with each
	 * dragged clip, then shortening it, splitting it, trimming its start or removing it. The four
	 * cases are tested one after another rather than as alternatives, so later tests see starts
	 * and lengths already changed by earlier ones. Split-off parts and removals are applied to
	 * track.items only after the loop, because the loop is iterating over that list.
	 */
	public synchronized void resolveOverlaps(List<ItemBase> draggedClips) {
		// parts split off from the track clips
		List<ItemBase> padClips = new FastTable<ItemBase>();
		List<ItemBase> clipsToRemove = new FastTable<ItemBase>();
		boolean debug = true;
		for (ItemBase trackClip : track.items) {
			// Dragged clips that are themselves on the track are skipped, so they are never cut
			// against themselves.
			if (draggedClips.contains(trackClip))
				continue;
			for (Iterator j = draggedClips.iterator(); j.hasNext(); ) {
				ItemBase draggedClip = (ItemBase) j.next();
				// case 1: trackClip ends inside draggedClip
				// result: shorten trackClip
				if (trackClip.getStart() + trackClip.getLength() > draggedClip.getStart() &&
					trackClip.getEnd() <= draggedClip.getEnd()) 
				{
					// A track clip at 0..15 against a dragged clip at 10..20 gets length 10 and so
					// ends at 10.
					trackClip.lengthProperty.set(draggedClip.getStart() - trackClip.getStart());
					if (debug) {
						AppLog.logError(PatternRegistry.lookup(""));
					}
				}
				// case 2: trackClip starts before draggedClip and reaches past its end
				// result: split into 2 clips
				if (trackClip.getStart() < draggedClip.getStart() &&
					trackClip.getEnd() >= draggedClip.getEnd()) {
					// oldEnd is read before the head is shortened, because afterwards getEnd would
					// report the dragged clip's start.
					int oldEnd = trackClip.getEnd();
					int paddClipEnd = draggedClip.getEnd();
					// With track clip start 0, offset 0 and end 30 against a dragged clip at
					// 10..20, the head keeps length 10 and the clone gets start 20, length 10 and
					// offset 0 - 20 + 0 = -20.
					int draggedClipLength = (trackClip.offsetProperty.get() - paddClipEnd) + trackClip.getStart();
					trackClip.lengthProperty.set(draggedClip.getStart() - trackClip.getStart());
					ItemBase clipclone = ElementFactory.create(trackClip.transform(DialogLauncher.text("")), track, true);
					if(clipclone instanceof PagedTaskView) {
						clipclone.offsetProperty.set(draggedClipLength);
					} else if(clipclone instanceof ClipBlock) {
						clipclone.offsetProperty.set(draggedClipLength);
					} else {
						// Other clips are treated as ProjectItemView2; when their source has a
						// clip, the clone's content offset is the original's plus
						// tempoMap.offsetBetween for the dragged end and the clip start, at the
						// source's sample rate times its rate.
						if(((ProjectItemView2)trackClip).getSource().getClip() != null) {
							int startPerClip = studio.tempoMap.offsetBetween(paddClipEnd, trackClip.getStart(), ((ProjectItemView2)trackClip).getSource().getClip().sampleRate.get() * ((ProjectItemView2) trackClip).getSource().getRate(), false);
							int offsetPerClip = ((Integer) trackClip.contentOffset.get()) + startPerClip;
							clipclone.contentOffset.set(offsetPerClip);
						}
					}
					clipclone.startProperty.set(draggedClip.getEnd());
					clipclone.lengthProperty.set(oldEnd - draggedClip.getEnd());
					padClips.add(clipclone);
					if (debug) {
						AppLog.logError(PatternRegistry.lookup(""));
					}
				}
				// case 3: trackClip starts inside draggedClip and ends after it
				// result: trim the start of trackClip
				if (trackClip.getStart() >= draggedClip.getStart() &&
					trackClip.getStart() < draggedClip.getEnd() &&
					trackClip.getEnd() > draggedClip.getEnd()) 
				{
					int paddEndClip = draggedClip.getEnd();
					// The difference is zero or negative because the start lies before the dragged
					// end. A track clip at 15..30 against a dragged clip at 10..20 gives -5, so
					// the start becomes 20, the length 10 and the offset drops by 5.
					int draggedClipStartDiff = (trackClip.startProperty.get() - paddEndClip);
					if(trackClip instanceof PagedTaskView) {
						trackClip.offsetProperty.set((trackClip.offsetProperty.getValue() + draggedClipStartDiff));
						trackClip.startProperty.set(paddEndClip);
						trackClip.lengthProperty.set(trackClip.lengthProperty.getValue() + draggedClipStartDiff);

					} else if(trackClip instanceof ClipBlock) {
						trackClip.offsetProperty.set((trackClip.offsetProperty.getValue() + draggedClipStartDiff));
						trackClip.startProperty.set(paddEndClip);
						trackClip.lengthProperty.set(trackClip.lengthProperty.getValue() + draggedClipStartDiff);
					} else {
						if(((ProjectItemView2)trackClip).getSource().getClip() != null) {
							// The content offset is computed before startProperty changes, because
							// offsetBetween reads the old start.
							int startPerClip = studio.tempoMap.offsetBetween(trackClip.startProperty.get(), paddEndClip, ((ProjectItemView2)trackClip).getSource().getClip().sampleRate.get() * ((ProjectItemView2) trackClip).getSource().getRate(), false);
							int offsetPerClip = ((Integer) trackClip.contentOffset.getValue()) - startPerClip;
							trackClip.contentOffset.set(offsetPerClip);
						}
						trackClip.startProperty.set(paddEndClip);
						trackClip.lengthProperty.set(trackClip.lengthProperty.getValue() + draggedClipStartDiff);
					}
					if (debug) {
						AppLog.logError(DialogLauncher.text(""));
					}
				}
				// case 4: trackClip lies within draggedClip
				// result: remove trackClip
				if (trackClip.getStart() >= draggedClip.getStart() &&
					trackClip.getEnd() <= draggedClip.getEnd()) 
				{
					// For example, a track clip at 12..18 inside a dragged clip at 10..20 is
					// removed.
					clipsToRemove.add(trackClip);						
					if (debug) {
						AppLog.logError(PatternRegistry.lookup(""));
					}
				}
			}
		}		
		track.items.addAll(padClips);
		track.items.removeAll(clipsToRemove);
	}
/**
 * Detaches every clip in clipList and sorts it. Clips owned by another pane are recreated on the
 * project view's target track, and the rest stay here and have overlaps resolved against them.
 * Each ClipBlock bumps the removed and change counters and rebuilds the document index, once per
 * clip.
 */
public void moveOtherTrackClips() {
	AppLog.logError(DialogLauncher.text("") + track.getName());
	List moveClips = new FastTable();
	List otherClips = new FastTable();
	Iterator iterator = clipList.iterator();
	while (iterator.hasNext()) {
		ItemBase clip = (ItemBase) iterator.next();	
		clip.detach();
		// A clip with no owner counts as belonging to this pane.
		if(clip.owner != null) {
			if(clip.owner != this) {
				otherClips.add(clip);
			} else {
				moveClips.add(clip);
			} 
		} else moveClips.add(clip);	
		if (clip instanceof ClipBlock) {
			studio.counters.removedCount++;
			studio.counters.changeCount++;
			studio.documentModel.rebuildIndex();
		}
	}
	
	if (!otherClips.isEmpty()) {
		// clipList is emptied before the copies are made, since the moved clips leave this track.
		clipList.clear();
		// Move clips to the target track
		List paddClips = new FastTable();
		for (Iterator i = otherClips.iterator(); i.hasNext(); ) {
			ItemBase clip = (ItemBase) i.next();
			// Without a target track the method stops here after printing a stack trace, so clips
			// already moved stay moved and this track's overlaps are not resolved.
			if(studio.projectView.targetTrack == null) {
				System.out.println(PatternRegistry.lookup(""));
				Thread.dumpStack();
				return;
			}
			// The original leaves this track's items before ElementFactory builds its copy for the
			// target track.
			track.items.remove(clip);
			ItemBase clipclone = ElementFactory.create(clip.transform(DialogLauncher.text("")), studio.projectView.targetTrack, true);
			studio.projectView.targetTrack.items.add(clipclone);
			studio.projectView.targetTrack.getTrackPane().clipList.add(clipclone);
			paddClips.add(clipclone);
		}
		
		// Overlaps on the target are resolved against the copies only; then the target's visible
		// list is rebuilt and its pane is shown.
		studio.projectView.targetTrack.getTrackPane().resolveOverlaps(paddClips);
		studio.projectView.targetTrack.getTrackPane().updateClipBounds();

		studio.projectView.showPane(studio.projectView.targetTrack.getTrackPane());
	}
	
	resolveOverlaps(moveClips);
	overlayLayer.refresh();
}

/**
 * Cuts the viewport span out of every clip in clipList. Clips wholly inside it are removed, clips
 * crossing one edge are trimmed back to that edge, and a clip spanning the viewport keeps its head
 * and gets a tail clone that starts at the viewport end. ProjectItemView2 clips have their source
 * timing updated before they are measured.
 */
public void transferClips() {
	List removeClips = new FastTable();
	for (Iterator it = clipList.iterator(); it.hasNext(); ) {
		ItemBase clip = (ItemBase) it.next();
		if(clip instanceof ProjectItemView2) {
			ProjectItemView2 sound = (ProjectItemView2) clip;
			sound.getSource().updateTiming();
		}
		AppLog.logError(DialogLauncher.text(""));
		// With viewport 100..200, a clip at 120..180 is removed, 150..250 becomes 200..250,
		// 50..150 becomes 50..100, and 50..250 becomes 50..100 plus a clone at 200..250.
		if (clip.getStart() >= viewport.getStart() && 
			clip.getEnd() <= viewport.getEnd()) 
		{
			AppLog.logError(PatternRegistry.lookup(""));
			removeClips.add(clip);
		}
		if (clip.getStart() >= viewport.getStart() && 
			clip.getStart() < viewport.getEnd() &&
			clip.getEnd() > viewport.getEnd()) 
		{
			AppLog.logError(DialogLauncher.text(""));
			int paddEndClip = viewport.getEnd();
			int oldstart = clip.startProperty.get();
			int newStart = clip.startProperty.get() - paddEndClip;
			if(clip instanceof PagedTaskView) {
				clip.offsetProperty.set((int) (clip.offsetProperty.getValue() + newStart));// offset += newStart
				clip.startProperty.set(paddEndClip); // start = viewport end
				clip.lengthProperty.set(clip.lengthProperty.getValue() + newStart); // length += newStart
			} else if(clip instanceof ClipBlock) {
				clip.offsetProperty.set((int) (clip.offsetProperty.getValue() + newStart));// offset += newStart
				clip.startProperty.set(paddEndClip); // start = viewport end
				clip.lengthProperty.set(clip.lengthProperty.getValue() + newStart); // length += newStart
			} else {
				if(((ProjectItemView2)clip).getSource().getClip() != null) {
					int startPerClip = studio.tempoMap.offsetBetween(oldstart, paddEndClip, ((ProjectItemView2) clip).getSource().getClip().sampleRate.get() * ((ProjectItemView2) clip).getSource().getRate(), false);
					clip.contentOffset.set(((Integer) clip.contentOffset.getValue()) - startPerClip);
				}
				clip.startProperty.set(paddEndClip); // start = viewport end
				clip.lengthProperty.set(clip.lengthProperty.getValue() + newStart);// length += newStart
			}
		}
		if (clip.getEnd() >= viewport.getStart() && 
			clip.getEnd() <= viewport.getEnd() &&
			clip.getStart() < viewport.getStart()) 
		{
			AppLog.logError(PatternRegistry.lookup(""));
			clip.lengthProperty.set(viewport.getStart() - clip.getStart());
		}
		if (clip.getStart() < viewport.getStart() && 
			clip.getEnd() > viewport.getEnd()) 
		{
			AppLog.logError(DialogLauncher.text(""));
			int oldEnd = clip.getEnd();
			int paddClipStart = viewport.getEnd();
			// The clone's offset follows the same rule as in resolveOverlaps: start 50, offset 0
			// and viewport end 200 give -150.
			int paddClipLength = (clip.offsetProperty.get() - paddClipStart) + clip.getStart();
			clip.lengthProperty.set(viewport.getStart() - clip.getStart());
			ItemBase clipclone = ElementFactory.create(clip.transform(PatternRegistry.lookup("")), track, true);
			if(clipclone instanceof PagedTaskView) {
				clipclone.offsetProperty.set(paddClipLength);
			} else if(clipclone instanceof ClipBlock) {
				clipclone.offsetProperty.set(paddClipLength);
			} else {
				if(((ProjectItemView2)clip).getSource().getClip() != null) {
					int startPerClip = studio.tempoMap.offsetBetween(paddClipStart, clip.getStart(), ((ProjectItemView2) clip).getSource().getClip().sampleRate.get() * ((ProjectItemView2) clip).getSource().getRate(), false);
					int offsetPerClip = ((Integer) clip.contentOffset.get()) + startPerClip;
					clipclone.contentOffset.set(offsetPerClip);
				}
			}
			clipclone.startProperty.set(paddClipStart);
			clipclone.lengthProperty.set(oldEnd - paddClipStart);
			track.items.add(clipclone);
			// Java's remainder keeps the sign, so -150 with a cursor of 64 becomes -22; the page
			// count is then recomputed.
			if(clipclone instanceof PagedTaskView) {
				// wrap the offset into the pattern length
				clipclone.offsetProperty.set(paddClipLength % ((PagedTaskView) clipclone).store.cursor.get());
				((PagedTaskView) clipclone).updatePageCount();
			}
		}
	}
	
	// Clips wholly inside the viewport were only collected during the loop; they leave track.items
	// here, after clipList is cleared, the selection holder is reset and a redraw is requested.
	clipList.clear();

	studio.projectView.selectionHolder.set(null);
	overlayLayer.refresh();
	track.items.removeAll(removeClips);
}

	public ItemBase placeholder = new ItemBase();
	public boolean hasDropTarget;
	public int rowCache = 0;
	public AbstractMouseDragHandler layerHost;

	// the studio under the name the mouse handler knows it by
	public final MainWindow pane;
	// the selected items, the item new ones are copied from, and the selected range
	public ObservableList<ItemBase> selectedItems, clips, openItems, selectedBlocks;
	public SharedProperty hitItem;
	public DualNumberProperty range, timeline, project;
	// the layer with the playing position in the items, and the layer with the items
	public ChartUpdateTask content, overview;
	// where the mouse grabbed the items, and the item the draw tool would insert
	public boolean resizingStart, resizingEnd, canInsert;
	public int minNext;
	public final ItemFrame frame = new ItemFrame();
	public final DeferredObservable updater = new DeferredObservable();

	/**
	 * The methods from here to the end forward to methods above under second names; for example,
	 * snapshot runs moveOtherTrackClips and setItems resolves overlaps against the given items.
	 */
	public double toPixel(long time, boolean absolute) {
		return timeToValue(time, absolute);
	}

	public void commit() {
		updateClipBounds();
	}

	public void snapshot() {
		moveOtherTrackClips();
	}

	/**
	 * clearSelection only lays out every track item again through refreshClips and leaves clipList
	 * as it is.
	 */
	public void clearSelection() {
		refreshClips();
	}

	public void shift(int delta) {
		shiftViewport(delta);
	}

	public void setCursorVisible(boolean active) {
		applyViewport(active);
	}

	public void setItems(List items) {
		resolveOverlaps(items);
	}
}
