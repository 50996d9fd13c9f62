/*
 * Plans and advances playback segments for one SequencerTrack step by step. plan finds the store's
 * current slot (metric counter modulo store length), decides whether the track is active, pushes
 * automation values to the track's parameter controls, and turns regions starting at that slot
 * into PlaybackSegment entries in planned or ClipRegion entries in an output list. process ticks
 * every planned segment and drops those whose count falls to zero. requestClear only sets a flag,
 * so the next process call restarts and empties planned. spawnItems adds segments from the focused
 * pattern when this track owns the selection focus.
 */
package com.selrorix.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javolution.util.FastTable;

public final class SlotPlanner implements SequenceTrackView {
	public boolean active;
	public boolean enabled;
	public double currentValue;
	public int slotCount;
	public int slotIndex;
	public int modulus;
	public ScaleNote currentSlot;
	public ScaleNote currentKey;
	/**
	 * Set by requestClear and consumed by the next process call, so the clear is deferred to that
	 * call.
	 */
	public boolean pendingClear;
	
	public ObservableArrayList planned;
	public ObservableArrayList previousItems;
	public List removedCache;
	/**
	 * Entries must have ParameterControl keys and Double values, because the apply loop in plan
	 * casts both.
	 */
	public Map pending;
	public EventMap currentCurve;
	public ParameterControl currentTarget;
	public int itemLevel;
	public final SequencerTrack owner;
	/**
	 * Regions that start at the current slot, rebuilt on each plan call that has updateWhenPlaying
	 * set.
	 */
	public List matchedItems;
	public boolean isSpecial;
	public SegmentStore currentSource;
	public List outputList;
	public float rate;
	/**
	 * Scratch list for segments finished in one process call, removed from planned after its
	 * iteration ends.
	 */
	public ObservableArrayList staleItems;
	
	public SlotPlanner(SequencerTrack owner) {
		this.owner = owner;
		this.planned = new ObservableArrayList();
		this.previousItems = new ObservableArrayList();
		this.removedCache = new ObservableArrayList();
		
		this.staleItems = new ObservableArrayList();
		
		this.pending = new HashMap();
		
		this.matchedItems = new ObservableArrayList();
		this.isSpecial = false;
		this.outputList = new ArrayList();
		
		this.pendingClear = false;
	}

	/**
	 * Returns null when skipIncrement is true or updateWhenPlaying is false, otherwise outputList;
	 * with enableOutputList false nothing is added and the list from an earlier call is returned.
	 */
	public synchronized List plan(ItemSyncController group, int metricCounter, 
			boolean updateWhenPlaying, List planInfo, ItemGroup values, 
			boolean updatePatternMap, boolean skipIncrement, 
			long time, boolean enableOutputList) {
		
		this.currentSource = group.store;
		
		// A store length of zero makes the modulo below throw ArithmeticException; with 16 ticks
		// and metricCounter 37, slotIndex is 5.
		this.slotCount = this.currentSource.getLengthTicks();
		
		this.slotIndex = metricCounter % this.slotCount;
		
		if(updatePatternMap) {
			
			// frameOffset is updated even when skipIncrement then returns early.
			this.currentSource.frameOffset = this.slotIndex;
		}
		
		if(skipIncrement) {
			return null;
		}
		
		// active starts true and is cleared, in this order of checks, when the group is loaded,
		// when other tracks are selected but neither this track nor the song's selected track is,
		// or when recording. The next check sets it true again whenever this track is selected and
		// the toolbar selection index is 0, even if loaded or recording.
		if (updateWhenPlaying) {
			this.active = true;
			
			if((Boolean) group.loaded.get()) {
				this.active = false;
			}else
			
			if(
					!this.owner.context.currentPanel.selectedTracks.isEmpty() 
					&& (!this.owner.context.currentPanel.selectedTracks.contains(this.owner))
					&& (this.owner.song.selectedTrack == null || (
						(!this.owner.context.currentPanel.selectedTracks.contains(this.owner.song.selectedTrack))))
				
					) {
				this.active = false;
			}else
			
			if((Boolean) this.owner
					
					.recording.get()) {
				this.active = false;
			}
			
			if(
					!this.owner.context.currentPanel.selectedTracks.isEmpty() 
					&& (this.owner.context.currentPanel.selectedTracks.contains(this.owner))
					&& (((Integer) this.owner.context.toolbar.selectionIndex.get()).intValue() == 0)) {
				this.active = true;
			}
			
			this.enabled = true;
			if (!this.active) {
				this.enabled = false;
			}
			
			// Automation is applied only on even counters, for example 36 but not 37, and only
			// with updatePatternMap set and the track active.
			if (metricCounter % 2 == 0 && updatePatternMap && this.active && this.enabled) {
				
				this.pending.clear();
				
				// When the group differs from the last one seen, each beat group's value is queued
				// under its key, read at the index held by the group's entry for that key, and the
				// group is then remembered.
				if (!(this.owner.pattern != null
						&& values == this.owner.pattern)) {
						// An exception skips the remaining beat groups, but the pattern is still
						// recorded as seen.
						try {
							for (Iterator it = this.owner.beatGroups.iterator(); it.hasNext();) {
								ClipEntry adjustment = (ClipEntry) it.next();

								this.pending.put(adjustment.key.get(), ((SharedProperty) adjustment.values
										.get((Integer) ((SharedProperty) group.entries
												.get(adjustment.key.get())).get()))
										.get());
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					
					this.owner.pattern = values;
				}

				// Curves are evaluated only when the track is not frozen, has pieces, the store is
				// not enabled, and neither recording nor loading is in progress.
				if (!((TrackState) this.owner.mode.get()).frozen
						
						&& !this.owner.pieces.isEmpty() 
						&& !this.currentSource.isEnabled()
						&& !(Boolean) this.owner.recording.get()
						&& !(Boolean) group.loaded.get()
						) {

					for (Iterator it = 
							group.mapping.entrySet().iterator(); it.hasNext(); ) {
						
						Map.Entry entry = (Map.Entry) it.next();
						
						if (((EventMap) entry.getValue()).isMuted())
								
							continue;
						
						this.currentCurve = (EventMap) entry.getValue();
						this.currentTarget = (ParameterControl) entry.getKey();

						// The counter wraps at the curve span, so span 8 and counter 18 read
						// position 2; a span of 0 throws ArithmeticException.
						modulus = this.currentCurve.span();
						
						this.currentValue = this.currentCurve.valueAt(
							metricCounter % modulus);
						
						// A value is queued when it is a number and either differs from the
						// curve's current value or its target is already queued, in which case the
						// curve value replaces the queued one.
						if ((!Double.isNaN(this.currentValue)) && 
								(this.currentCurve.currentValue() != this.currentValue 
								|| this.pending.containsKey(this.currentTarget))) {
							
							this.currentCurve.setCurrent(this.currentValue);
							
							this.pending.put(this.currentTarget, this.currentValue);
						}
					}
				}

				// Every queued entry is pushed to the track, including beat-group values that have
				// not changed.
				for (Iterator it = this.pending.entrySet().iterator(); it.hasNext();) {
					
					Map.Entry entry = (Map.Entry) it.next();

					this.owner.applyControlValue((ParameterControl) entry.getKey(),
							((Double) entry.getValue()).floatValue(), true, false, false, false);
				}
			}

			matchedItems.clear();
			isSpecial = false;
			
			// Regions are collected only while the store is not enabled, and only those whose
			// start time equals slotIndex; null entries are skipped.
			if (!this.currentSource.isEnabled()) {
				
				for (ClipRegion region : (Collection<ClipRegion>) this.currentSource
						.getSegments()) {
					
					if (region != null && region.
									
							getStartTime() == 
							slotIndex)
					{
						
						// a root note replaces everything matched so far
						if (region.getNote().getKind() == NoteKind.ROOT) {
							
							// isSpecial marks that matchedItems holds just the one ROOT region.
							isSpecial = true;
							
							this.matchedItems.clear();
							
							this.matchedItems.add(region);

							break;
						} else {
							matchedItems.add(region);
						}
					}
				}
			}

			if (enableOutputList) {
				// A new list is made for each call, so lists returned earlier are not changed by
				// later calls.
				outputList = new LinkedList();
			}
			
			for (ClipRegion region : (List<ClipRegion>) matchedItems) {
				
				// itemLevel and currentSlot default to the note's own degree and note; CHORD and
				// SCALE notes are resolved against planInfo and the toolbar timer values into a
				// new degree.
				this.itemLevel = region.getNote().getDegree();
				currentKey = region.getNote();
				currentSlot = region.getNote();
				
				if(region.getNote().getKind() == NoteKind.CHORD 
						|| region.getNote().getKind() == NoteKind.SCALE) {
					
					this.itemLevel = region.getNote()
					
						.resolve(planInfo, (Collection) ((BandSet) owner.context.toolbar
								.timerState.get()).refreshTimer.getValue());
					
					currentSlot = new ScaleNote(itemLevel);
				}

				// Any kind other than PLAIN, CHORD or SCALE expands into the degrees from the
				// group's ChordPlacer, each handled like a single note.
				if(region.getNote().getKind() != NoteKind.PLAIN 
						&& region.getNote().getKind() != NoteKind.CHORD 
						&& region.getNote().getKind() != NoteKind.SCALE) {
					
					Set<Integer> sets = ((ChordPlacer) group.selected.get()).

						computeChord(owner.context, planInfo, slotIndex);
					
					for (Iterator<Integer> it2 = sets.iterator(); it2.hasNext();) {
					
						final int item = it2.next();
						
						// Unlocked regions with updatePatternMap set become segments only while
						// active and never reach the output list; locked regions, or every region
						// when updatePatternMap is false, go to the output list.
						if (!region.isLocked() && updatePatternMap) {
							
							if (this.active) {
								
								// A region that is not enabled always gets its own new segment,
								// and the continue moves to the next degree.
								if (!region.isEnabled()) {
									planned
											.add(new PlaybackSegment(
													this,
													item,
													 region
															.getOffset(),
													 region
															.getLength(),
													 !this.active,
													false, 
													this.currentKey,
													region
													.isEnabled(),
													values,
													time));

									continue;
								}
								
								// an enabled region extends a segment already planned for its note
								boolean found = false;
								
								// currentKey is the same note for every degree of the chord, so
								// the search compares against the region's note rather than the
								// degree.
								for (PlaybackSegment segment : (Iterable<PlaybackSegment>) planned) {
									if (
											segment.
											source.
											equals
											(this.currentKey)
											) {
										found = true;
										
										// The region length is added to count, so 4 added to a
										// count of 6 gives 10, which delays the step at which
										// process drops the segment.
										segment.count += region.getLength();
										
										break;
									}
								}

								if (!found) {
									
									planned
											.add(new PlaybackSegment(
													this,
													item,
													region
															.getOffset(),
													region
															.getLength(),
													!this.active,
													false, 
													this.currentKey,
													region
													.isEnabled(),
													values,
													time));
								}
							}
							continue;
						}
						
						if (enableOutputList) {
							outputList.add(new
							
									ClipRegion(
										this.slotIndex,
										region
												.getOffset(),
										region
												.getLength(),
										region.isLocked(),
										new
										
										ScaleNote(item)
										
												)
										);
						}
					}
					
					// This break ends the loop over matched regions, so regions after an expanded
					// chord are not processed on this step.
					break;
				}
				
				// A single note follows the same planning rules, with itemLevel as its degree.
				if (!region.isLocked()
						&& updatePatternMap) {

					if (this.active) {
						
						if (!region.isEnabled()) {
							planned
									.add(new PlaybackSegment(
											this,
											 this.itemLevel,
											 region
													.getOffset(),
											 region
													.getLength(),
											!this.active,
											false, 
											this.currentKey,
											region
											.isEnabled(),
											values,
											time));
							
							continue;
						}
						
						boolean found = false;
						
						for (PlaybackSegment segment : (Iterable<PlaybackSegment>) planned) {
							if (segment.
									source.
									equals(this.currentKey)) {
								found = true;
								
								segment.count += region.getLength();
								
								break;
							}
						}

						if (!found) {

							planned
									.add(new PlaybackSegment(
											this,
											this.itemLevel,
											region
													.getOffset(),
											region
													.getLength(),
											!this.active,
											false,
											this.currentKey,
											region
											.isEnabled(),
											values,
											time));
						}
					}
					continue;
				}

				if (enableOutputList) {
					// Output entries are placed at slotIndex and carry currentSlot, the resolved
					// note for CHORD and SCALE kinds.
					outputList.add(new
							
							ClipRegion(this.slotIndex, 
									region
											.getOffset(),
											region
											.getLength(),
									region.isLocked(),
									this.currentSlot
							));
				}

			}

			return outputList;
		}
		return null;
	}
	
	/**
	 * Handles a pending clear first, then takes a snapshot every fourth counter while muted, then
	 * ticks the planned segments.
	 */
	public void process(int metricCounter, boolean skipIncrement, long time) {
		
		if (pendingClear) {
			
			pendingClear = false;

			for (Iterator<PlaybackSegment> it = planned.iterator(); it.hasNext();) {
				
				PlaybackSegment ts = it.next();

				if (ts == null) {
					continue;
				}

				// Each segment is restarted with Long.MIN_VALUE before planned and the helper's
				// active notes are emptied.
				ts.restart(Long.MIN_VALUE);
			}

			planned.clear();

			owner.getPlaybackHelper().activeNotes.clear();
		}
		
		if (!skipIncrement) {
			// Snapshots happen on counters 1, 5, 9 and so on, and only when skipIncrement is false
			// and the mute state is true; negative counters never match.
			if (metricCounter % 4 == 1) {
				if ((Boolean) this.owner.muteState.get()
						
						) {
					
					previousItems.clear();
					previousItems.addAll(planned);

					removedCache.clear();
					
					for (PlaybackSegment e : (Iterable<PlaybackSegment>) previousItems) {
						// removedCache gathers each snapshot segment's range tag plus the helper's
						// active notes; if adding the notes fails, the error is printed and the
						// task is still queued.
						removedCache.add(e.range.getTag());
					}
					
					try {
						removedCache.addAll(owner.getPlaybackHelper().activeNotes);
					} catch (Exception ex) {
						ex.printStackTrace();
					}

					// previousItems is the same list object each time, so every snapshot is queued
					// under the same key.
					TaskScheduler3.getInstance().putKeyedTask(
						previousItems, 
						new RestoreStateAction(
								this
								));
				}
			}
		}
		
		if (!planned.isEmpty()) {
				try {
				
					for (Iterator<PlaybackSegment> it = planned.iterator(); 
							it.hasNext();) {
						
						PlaybackSegment ts = it.next();
						
						if (ts == null) { 
							continue;
						}

						ts.tick(time);

						// Finished segments are collected and removed after the loop rather than
						// during the iteration over planned.
						if (ts.count <= 0) {
							staleItems.add(ts);
						}
					}
					
					planned.removeAll(staleItems);
					staleItems.clear();

				} catch (Exception ex) {
					// An exception stops ticking for this step, and staleItems keeps what it
					// gathered, so those segments are removed in a later call.
					ex.printStackTrace();
				}
			}
	}
	
	public void requestClear() {
		pendingClear = true;
	}

	@Override
	public void refresh() {
		requestClear();
	}

	@Override
	public void onStep(int step, List items, long time) {
		spawnItems(step, items, time);
	}
	
	/**
	 * Acts only when this track owns the selection focus, the focus has items, and the focused
	 * index lies within the registry's pattern list.
	 */
	public void spawnItems(int slot, List planInfo, long time) {
		
		if(!(owner.song.selection.focus.owner == owner)) 
			return;
		
		if (owner.song.selection.
				focus.
				items.isEmpty()
				) 
			
			return;
		
		ClipRegion selected = null;
		
		int focusedIndex = owner.song.selection.focus.index;
				
		if(PatternRegistry.getInstance().
				getPatterns().
				size()
					> focusedIndex) {
			
			PageInfo focused = (PageInfo) PatternRegistry.getInstance().getPatterns()
			
				.get(
						focusedIndex
						);
			
			for(ClipRegion item : (Iterable<ClipRegion>) focused.getItems()) {
				// The first item starting at slot modulo the pattern size is chosen, so size 16
				// and slot 35 match start 3; a size of zero throws ArithmeticException.
				if(item.getStartTime() == (slot
						%focused.getSize())) {
					selected = item;
					break;
				}
			}
			
			if(selected != null) {
				
				List<ClipRegion> copyItems = new FastTable<ClipRegion>();
				
				// One copy of the chosen item is made for each playlist note, each with the same
				// start time and length.
				for(ScaleNote n: (Iterable<ScaleNote>) owner.getPlaylist().getItems()) {
					
					// The offset is the playlist limit plus 100 minus the chosen offset, clamped
					// with bounds 5 and 127; limit 20 and offset 60 give 60.
					int newOffset = MathUtils.clampInt(
							owner.getPlaylist().getLimit() + 100 
							- selected.getOffset(), 
							5
							, 127);
					int newLength = selected.getLength();
					
					copyItems.add(new ClipRegion(
							selected.getStartTime(),
							newOffset, 
							newLength,
							
							false,
							n
							));
				}
				
				for(ClipRegion region : copyItems) {
					// Each copy becomes a segment with its note resolved against planInfo and the
					// toolbar timer values, attached to the track's current page group.
					this.planned.add(new
							PlaybackSegment(
									this,
									
									region
											.getNote()
											.resolve(planInfo, (Collection) ((BandSet) owner.context.toolbar
											.timerState.get()).refreshTimer.getValue()),
									
									region
											.getOffset(),
									region
											.getLength(),
									false,
									true, 
									region.getNote(),
									false,
							(ItemGroup
									) 
							this.owner.
							getPageTree().
							current
							
							.get(),
							time));
				}
			}
		}
	}
}
