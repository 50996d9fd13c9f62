/*
 * Applies one editing command to clip regions of a preset panel's range, choosing the edit by
 * testing the command string against keys from UndoHistory.lookup. For commands in the first key
 * group, it picks the regions to work on first: a copy of the selection, or the range's region set
 * when nothing is selected. One branch then edits them: it shifts degrees or octaves, steps to
 * neighbouring used degrees, adds one event per distinct note over a span, brackets degrees
 * through the band set, or stretches, sets or moves lengths and starts. Other branches shuffle
 * notes across time slots, regenerate regions from the sequencer, or clear notes. When a selection
 * existed, the edited targets are put back into it and each one fires its change notifier.
 */
package com.selrorix.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javolution.util.FastSet;
import javolution.util.FastTable;

/**
 * Runs as a RunnableTask, and execute reads only the two fields set in the constructor.
 */
public final class ClipCommand extends RunnableTask {
   public final PresetPanel presetPanel;
   /**
    * Matched by prefix or by exact value against looked-up keys, and for the length and move
    * commands the text after the key is parsed as an integer.
    */
   public final String command;

   public ClipCommand(PresetPanel presetPanel, String command) {
      this.presetPanel = presetPanel;
      this.command = command;
   }

   @Override
   public void execute() throws Exception {
      // Each branch below is picked by startsWith or equals, tested in order, so a command that
      // matches an earlier prefix never reaches a later branch.
      if(this.command.startsWith(UndoHistory.lookup(""))) {
         // work on a copy of the selection, or on every region of the range when nothing is selected
         Set targets;
         // With a selection, targets is a new FastSet holding the selected regions, so clearing
         // selectedItems near the end does not empty the set that is then iterated to refill it.
         if(!this.presetPanel.getSelectionController().selectedItems.isEmpty()) {
            targets = new FastSet();
            Iterator selectedIterator = this.presetPanel.getSelectionController().selectedItems.iterator();

            while(selectedIterator.hasNext()) {
               ClipRegion region = (ClipRegion)selectedIterator.next();
               targets.add(region);
            }
         } else {
            targets = this.presetPanel.getRange().getRegions();
         }

         if(this.command.startsWith(UndoHistory.lookup(""))) {
            int interval = 0;
            // Four exact keys map to 1, 12, -1 and -12, and any other command under this prefix
            // leaves 0, so each note is rebuilt with the same values.
            if(this.command.equals(UndoHistory.lookup(""))) {
               interval = 1;
            } else if(this.command.equals(UndoHistory.lookup(""))) {
               interval = 12;
            } else if(this.command.equals(UndoHistory.lookup(""))) {
               interval = -1;
            } else if(this.command.equals(UndoHistory.lookup(""))) {
               interval = -12;
            }

            Iterator regionIterator = targets.iterator();

            while(regionIterator.hasNext()) {
               ClipRegion region;
               // For DEGREE notes the interval is added straight to the degree, so degree 3 with
               // interval 12 becomes 15; other kinds, except NONE, change octave by one for plus
               // or minus 12 and change the degree otherwise, while NONE notes are left alone.
               if((region = (ClipRegion)regionIterator.next()).getNote().getKind() == NoteKind.DEGREE) {
                  region.setNote(new ScaleNote(region.getNote().getDegree() + interval));
               } else if(region.getNote().getKind() != NoteKind.NONE) {
                  if(interval == 12) {
                     region.setNote(new ScaleNote(region.getNote().getKind(), region.getNote().getDegree(), region.getNote().getOctave() + 1));
                  } else if(interval == -12) {
                     region.setNote(new ScaleNote(region.getNote().getKind(), region.getNote().getDegree(), region.getNote().getOctave() - 1));
                  } else {
                     region.setNote(new ScaleNote(region.getNote().getKind(), region.getNote().getDegree() + interval, region.getNote().getOctave()));
                  }
               }
            }
         } else if(this.command.startsWith(UndoHistory.lookup(""))) {
            // Only one exact key sets up, so any other command under this prefix steps downward.
            boolean up = false;
            if(this.command.equals(UndoHistory.lookup(""))) {
               up = true;
            }

            // distinct degrees in use, sorted and extended, give the neighbouring step
            List degrees = new ArrayList();
            Iterator regionIterator = targets.iterator();

            while(regionIterator.hasNext()) {
               ClipRegion region;
               if((region = (ClipRegion)regionIterator.next()).getNote().getKind() == NoteKind.DEGREE) {
                  // Each degree in use by a DEGREE-kind target is kept once, then the list is
                  // sorted ascending before MathUtils builds the lookup list from it.
                  if(!degrees.contains(Integer.valueOf(region.getNote().getDegree()))) {
                     degrees.add(Integer.valueOf(region.getNote().getDegree()));
                  }
               }
            }

            degrees.sort(new IntegerComparator(this));
            List wrapped = MathUtils.wrapList(degrees, 12);
            List padded = MathUtils.padList(wrapped, 12, 12);
            if(!up) {
               Iterator shiftIterator = targets.iterator();

               while(shiftIterator.hasNext()) {
                  ClipRegion region;
                  if((region = (ClipRegion)shiftIterator.next()).getNote().getKind() == NoteKind.DEGREE) {
                     // indexOf finds the region's degree in the padded list, and the element just
                     // before it becomes the new degree, so with a stretch of the list reading 0,
                     // 4, 7, degree 4 moves down to 0.
                     region.setNote(new ScaleNote(((Integer)padded.get(padded.indexOf(Integer.valueOf(region.getNote().getDegree())) - 1)).intValue()));
                  }
               }
            } else {
               Iterator shiftIterator = targets.iterator();

               while(shiftIterator.hasNext()) {
                  ClipRegion region;
                  if((region = (ClipRegion)shiftIterator.next()).getNote().getKind() == NoteKind.DEGREE) {
                     // Mirrors the downward loop but takes the element just after the degree, so
                     // in a stretch of the list reading 0, 4, 7, degree 4 moves up to 7.
                     region.setNote(new ScaleNote(((Integer)padded.get(padded.indexOf(Integer.valueOf(region.getNote().getDegree())) + 1)).intValue()));
                  }
               }
            }
         } else if(this.command.equals(UndoHistory.lookup(""))) {
            // A set, so regions sharing one note add only one event below.
            FastSet notes = new FastSet();
            // Starting at the int extremes lets the first counted region set both bounds; regions
            // at 0 with length 4 and at 8 with length 2 give start 0 and end 10.
            int start = 2147483647;
            int end = -2147483648;
            int offsetSum = 0;
            int count = 0;
            Iterator regionIterator = targets.iterator();

            while(regionIterator.hasNext()) {
               ClipRegion region;
               // Only regions whose isEnabled is false count toward the notes, span and offset
               // average.
               if(!(region = (ClipRegion)regionIterator.next()).isEnabled()) {
                  notes.add(region.getNote());
                  if(region.getStart() < start) {
                     start = (int)region.getStart();
                  }

                  if(region.getStart() + region.getLength() > end) {
                     end = (int)(region.getStart() + region.getLength());
                  }

                  ++count;
                  offsetSum += region.getOffset();
               }
            }

            // A non-empty note set means count is at least one, so the average is computed only
            // then; offsets 2 and 5 give 7 / 2 = 3, since integer division truncates.
            if(!notes.isEmpty()) {
               int averageOffset = offsetSum / count;
               this.presetPanel.getRange().setRegions(targets);
               Iterator noteIterator = notes.iterator();

               while(noteIterator.hasNext()) {
                  ScaleNote note = (ScaleNote)noteIterator.next();
                  // Each distinct note becomes one event from start with length end - start, for
                  // example 10 in the case above, all sharing the average offset.
                  this.presetPanel.getRange().putEvent(start, averageOffset, end - start, note, false);
               }
            }
         } else if(this.command.startsWith(UndoHistory.lookup(""))) {
            // Two exact keys give 1 or -1 and anything else leaves 0, but only 1 passes true to
            // bracket, so 0 and -1 behave alike.
            int direction = 0;
            if(this.command.equals(UndoHistory.lookup(""))) {
               direction = 1;
            } else if(this.command.equals(UndoHistory.lookup(""))) {
               direction = -1;
            }

            BandSet bandSet = (BandSet)this.presetPanel.host.bands.listener.get();
            Iterator regionIterator = targets.iterator();

            while(regionIterator.hasNext()) {
               ClipRegion region;
               if((region = (ClipRegion)regionIterator.next()).getNote().getKind() == NoteKind.DEGREE) {
                  // Only DEGREE notes change, each replaced by the degree that the band set's
                  // bracket returns.
                  region.setNote(new ScaleNote(bandSet.bracket(region.getNote().getDegree(), direction == 1)));
               }
            }
         } else if(this.command.startsWith(UndoHistory.lookup(""))) {
            Iterator regionIterator = targets.iterator();

            while(regionIterator.hasNext()) {
               ClipRegion region;
               // Only regions whose isEnabled is false are stretched, and only disabled regions
               // count as the next one.
               if(!(region = (ClipRegion)regionIterator.next()).isEnabled()) {
                  // stretch up to the nearest later region, looked for among the targets first, then in the whole range
                  ClipRegion next = null;
                  Iterator candidateIterator = targets.iterator();

                  while(candidateIterator.hasNext()) {
                     ClipRegion candidate;
                     // The nearest later start among the targets wins, as long as it lies within
                     // getLengthTicks.
                     if((candidate = (ClipRegion)candidateIterator.next()) != region && candidate.getStart() > region.getStart() && candidate.getStart() <= this.presetPanel.getRange().getLengthTicks() && !candidate.isEnabled() && (next == null || next.getStart() > candidate.getStart())) {
                        next = candidate;
                     }
                  }

                  // If no target qualifies, the whole range is searched up to getCapacity; failing
                  // that, the region reaches capacity, so start 4 with capacity 16 gets length 12,
                  // while a next start at 10 would give 6.
                  if(next == null) {
                     Iterator rangeIterator = this.presetPanel.getRange().getRegions().iterator();

                     while(rangeIterator.hasNext()) {
                        ClipRegion candidate;
                        if((candidate = (ClipRegion)rangeIterator.next()) != region && candidate.getStart() > region.getStart() && candidate.getStart() <= this.presetPanel.getRange().getCapacity() && !candidate.isEnabled() && (next == null || next.getStart() > candidate.getStart())) {
                           next = candidate;
                        }
                     }

                     if(next != null) {
                        region.setLength((int)(next.getStart() - region.getStart()));
                     } else {
                        region.setLength((int)(this.presetPanel.getRange().getCapacity() - region.getStart()));
                     }
                  } else {
                     region.setLength((int)(next.getStart() - region.getStart()));
                  }
               }
            }
         } else if(this.command.startsWith(UndoHistory.lookup(""))) {
            // A tail that is not a number throws NumberFormatException out of execute before any
            // region changes; otherwise every target gets this length, enabled or not.
            int length = Integer.parseInt(this.command.substring(UndoHistory.lookup("").length()));
            Iterator regionIterator = targets.iterator();

            while(regionIterator.hasNext()) {
               ClipRegion region = (ClipRegion)regionIterator.next();
               region.setLength(length);
            }
         } else if(this.command.startsWith(UndoHistory.lookup(""))) {
            // Defaults to the grid size, and two keys let a numeric tail override it; a tail that
            // fails to parse is ignored, so the grid size stays.
            int amount = SelectionController.getGridSize();
            if(this.command.startsWith(UndoHistory.lookup("")) || this.command.startsWith(UndoHistory.lookup(""))) {
               try {
                  if(this.command.startsWith(UndoHistory.lookup(""))) {
                     amount = Integer.parseInt(this.command.substring(UndoHistory.lookup("").length()));
                  } else {
                     amount = Integer.parseInt(this.command.substring(UndoHistory.lookup("").length()));
                  }
               } catch (Exception ignored) {
               }
            }

            // One key negates the amount, so regions move back in time.
            if(this.command.startsWith(UndoHistory.lookup(""))) {
               amount *= -1;
            }

            Iterator regionIterator = targets.iterator();

            // move every region, wrapping around the ends of the range
            while(regionIterator.hasNext()) {
               ClipRegion region;
               int wrapped;
               // The new start wraps by one capacity at either end; with capacity 16, start 14
               // plus 4 gives 2 and start 1 minus 4 gives 13.
               int shifted = (int)((region = (ClipRegion)regionIterator.next()).getStart() + amount);
               if((wrapped = shifted) < 0) {
                  wrapped = shifted + this.presetPanel.getRange().getCapacity();
               } else if(shifted >= this.presetPanel.getRange().getCapacity()) {
                  wrapped = shifted - this.presetPanel.getRange().getCapacity();
               }

               region.setStartTime((long)wrapped);
            }
         } else {
            if(this.command.startsWith(UndoHistory.lookup(""))) {
               FastTable outside = new FastTable();
               FastTable noteSources = new FastTable();
               FastTable shuffled = new FastTable();
               FastTable timeSlots = new FastTable();
               // Shuffling reads the store's segments rather than targets, and the window spans
               // the whole store up to getLimit unless a selection narrows it.
               SegmentStore range = this.presetPanel.getStore();
               int from = 0;
               int to = range.getLimit();
               if(!this.presetPanel.getSelectionController().selectedItems.isEmpty()) {
                  int min = 2147483647;
                  int max = -2147483648;

                  Iterator selectedIterator = this.presetPanel.getSelectionController().selectedItems.iterator();

                  while(selectedIterator.hasNext()) {
                     ClipRegion region;
                     // The window runs from the lowest selected start to the highest selected end.
                     if((region = (ClipRegion)selectedIterator.next()).getStart() < min) {
                        min = (int)region.getStart();
                     }

                     if(region.getStart() + region.getLength() > max) {
                        max = (int)(region.getStart() + region.getLength());
                     }
                  }

                  from = min;
                  to = max;
               }

               Iterator regionIterator = range.getSegments().iterator();

               while(regionIterator.hasNext()) {
                  ClipRegion region;
                  // Regions starting in the window, from inclusive and to exclusive, feed both the
                  // note list and the slot list; all others are kept unchanged in outside.
                  if((region = (ClipRegion)regionIterator.next()).getStart() < to && region.getStart() >= from) {
                     noteSources.add(region);
                     timeSlots.add(region);
                  } else {
                     outside.add(region);
                  }
               }

               // pair a random note with a random time slot until one side runs out
               while(!noteSources.isEmpty() && !timeSlots.isEmpty()) {
                  // An index between 0 and size - 1 is drawn for each list, and since both lists
                  // hold the same regions, the loop empties them together.
                  ClipRegion source = (ClipRegion)noteSources.get(RandomUtil.nextInRange(0, noteSources.size() - 1));
                  noteSources.remove(source);
                  ClipRegion slot = (ClipRegion)timeSlots.get(RandomUtil.nextInRange(0, timeSlots.size() - 1));
                  timeSlots.remove(slot);
                  // The new region takes its start, length and enabled flag from the slot, and its
                  // offset and note from the source.
                  shuffled.add(new ClipRegion(slot.getStart(), source.getOffset(), slot.getLength(), slot.isEnabled(), source.getNote()));
               }

               // The range is cleared, then filled with the shuffled regions and then with the
               // untouched ones.
               this.presetPanel.getRange().clearRegions();
               this.presetPanel.getRange().setRegions(shuffled);
               this.presetPanel.getRange().setRegions(outside);
            } else {
               if(this.command.startsWith(UndoHistory.lookup(""))) {
                  List generated = new FastTable();
                  ItemGroup group = (ItemGroup)this.presetPanel.host.groupProperty.get();

                  // For every step up to capacity, the active track source's sequencer plans
                  // regions from that step's group items, and the results are collected in step
                  // order.
                  for(int step = 0; step < this.presetPanel.getRange().getCapacity(); step++) {
                     List items = group.getItems(step);
                     generated.addAll(this.presetPanel.host.getActiveTrackSource().getSequencer().plan(group.syncFor(this.presetPanel.host.getActiveTrackSource()), step, true, items, group, false, false, Long.MIN_VALUE, true));
                  }

                  // Logs the number of generated regions after a looked-up prefix.
                  AppLog.logError(UndoHistory.lookup("") + generated.size());
                  // The generated regions replace the whole range, and the playlist display is
                  // switched to DEGREE.
                  this.presetPanel.getRange().clearRegions();
                  this.presetPanel.getRange().setRegions(generated);
                  this.presetPanel.host.getActiveTrackSource().getPlaylist().display.set(NoteKind.DEGREE);
               } else if(this.command.startsWith(UndoHistory.lookup(""))) {
                  // Every region in the range, not just the targets, gets ScaleNote.EMPTY.
                  Iterator regionIterator = this.presetPanel.getRange().getRegions().iterator();

                  while(regionIterator.hasNext()) {
                     ClipRegion region;
                     (region = (ClipRegion)regionIterator.next()).setNote(ScaleNote.EMPTY);
                  }
               } else if(this.command.startsWith(UndoHistory.lookup("")) || this.command.startsWith(UndoHistory.lookup(""))) {
                  boolean transformFlag = false;
                  // Two keys share this branch, and only one of them sets the flag passed to
                  // ClipTransform.apply.
                  if(this.command.startsWith(UndoHistory.lookup(""))) {
                     transformFlag = true;
                  }

                  List generated = new FastTable();
                  ItemGroup group = (ItemGroup)this.presetPanel.host.groupProperty.get();
                  int step = 0;

                  while(step < this.presetPanel.getRange().getCapacity()) {
                     List items = group.getItems(step);
                     List built = this.presetPanel.host.getActiveTrackSource().getSequencer().plan(group.syncFor(this.presetPanel.host.getActiveTrackSource()), step, true, items, group, false, false, Long.MIN_VALUE, true);
                     Iterator builtIterator = built.iterator();

                     while(builtIterator.hasNext()) {
                        // Each planned region passes through ClipTransform.apply with the group,
                        // flag and step items before it joins the result.
                        ru.es.SelrorixStudio.ClipTransform.apply((ClipRegion)builtIterator.next(), group, transformFlag, items);
                     }

                     ++step;
                     generated.addAll(built);
                  }

                  this.presetPanel.getRange().clearRegions();
                  this.presetPanel.getRange().setRegions(generated);
                  this.presetPanel.host.getActiveTrackSource().getPlaylist().display.set(NoteKind.DEGREE);
               }
            }
         }

         // put the edited regions back into the selection
         if(!this.presetPanel.getSelectionController().selectedItems.isEmpty()) {
            // Reached only when a selection existed; the selection is rebuilt from targets, each
            // region fires its change notifier, and the method returns after syncSelection.
            this.presetPanel.getSelectionController().selectedItems.clear();
            Iterator targetIterator = targets.iterator();

            while(targetIterator.hasNext()) {
               ClipRegion region = (ClipRegion)targetIterator.next();
               this.presetPanel.getSelectionController().selectedItems.add(region);
               region.changeNotifier.fire();
            }

            this.presetPanel.getSelectionController().syncSelection();
            return;
         }

      } else {
         // Commands outside the first key group reach this branch, which acts only on one exact
         // key.
         if(this.command.equals(UndoHistory.lookup(""))) {
            // Works on a list of the selected regions, or of every region in the range when
            // nothing is selected.
            List regions = new FastTable();
            if(!this.presetPanel.getSelectionController().selectedItems.isEmpty()) {
               Iterator selectedIterator = this.presetPanel.getSelectionController().selectedItems.iterator();

               while(selectedIterator.hasNext()) {
                  ClipRegion region = (ClipRegion)selectedIterator.next();
                  regions.add(region);
               }
            } else {
               Iterator rangeIterator = this.presetPanel.getRange().getRegions().iterator();

               while(rangeIterator.hasNext()) {
                  ClipRegion region = (ClipRegion)rangeIterator.next();
                  regions.add(region);
               }
            }

            // Candidate notes are all items of the playlist reached through the selection
            // controller's context.
            PlaylistView playlist = this.presetPanel.getSelectionController().getContext().getPlaylist();
            List notes = new FastTable();
            notes.addAll(playlist.getItems());
            Iterator regionIterator = regions.iterator();

            // replace each region with one of the same timing and a random note
            while(regionIterator.hasNext()) {
               ClipRegion region = (ClipRegion)regionIterator.next();
               ScaleNote note = (ScaleNote)notes.get(RandomUtil.nextInRange(0, notes.size() - 1));
               // removeEvents is called from the region's start to one tick later, then an event
               // with the same start, offset and length is put back with a randomly drawn note.
               this.presetPanel.getRange().removeEvents(region.getStart(), region.getStart() + 1L, false);
               this.presetPanel.getRange().putEvent((int)region.getStart(), region.getOffset(), region.getLength(), note, false);
            }

         }
      }
   }
}
