/*
 * Drives playback by turning clock ticks into frame positions. advance gets the current time,
 * visits every frame whose scheduled time has come, and notifies frame listeners and then event
 * listeners for each before storing the new position. A frame's time is an anchor pair
 * (elapsedTicks, lastPosition) plus the TempoMap offset between positions. The anchor moves
 * whenever play state, position or the tempo map's buffer count changes. Bounds come from the
 * playback state in TRACKS mode and from the current page group otherwise, and looping promotes a
 * pending page before wrapping.
 */
package com.selrorix.ui;

import ru.es.SelrorixStudio.MainWindow;

import java.util.ArrayList;
import java.util.List;

public final class PlaybackScheduler {
   public final MainWindow context;
   private List frameListeners = new ArrayList();
   private List eventListeners = new ArrayList();
   /**
    * lastPosition and elapsedTicks form the timing anchor: frame p is due at elapsedTicks +
    * tempoMap.offsetBetween(lastPosition, p, tempo, false).
    */
   private int lastPosition = 0;
   private long elapsedTicks;
   public final TempoMap tempoMap;
   private boolean wasPlaying;
   public int startFrame;
   public int endFrame;
   /**
    * Set to -1 by the constructor, so the first processed frame re-anchors the clock unless the
    * tempo map's bufferCount is also -1.
    */
   public int lastBufferCount;

   /**
    * In TRACKS mode, an end frame other than -1 selects the stored start/end range. Otherwise
    * playback runs from 0 to the timeline's frame count, or with no end when the state is
    * unbounded. Other modes play the current page group from 0 to its getOrder().
    */
   private void refreshBounds() {
      if (this.context.toolbar.mode == ChangeEvent.TRACKS) {
         if ((Integer)this.context.getPlaybackState().endFrameProperty.get() != -1) {
            this.startFrame = (Integer)this.context.getPlaybackState().startFrameProperty.get();
            this.endFrame = (Integer)this.context.getPlaybackState().endFrameProperty.get();
            return;
         }

         this.startFrame = 0;
         if (this.context.getPlaybackState().isUnbounded()) {
            this.endFrame = Integer.MAX_VALUE;
            return;
         }

         this.endFrame = this.context.getTimeline().getFrameCount();
      } else {
         ItemGroup group = ((ItemListPane2)this.context.selectedGroup.get()).pageTree.getCurrent();
         this.startFrame = 0;
         this.endFrame = group.getOrder();
      }

   }

   private void notifyFrameListeners(int position, long time, boolean unbounded, ChangeEvent mode, boolean playing) {
      for(int i = 0; i < this.frameListeners.size(); ++i) {
         Listener listener = (Listener)this.frameListeners.get(i);
         listener.onChange(playing, position, time, unbounded, mode);
      }

   }

   private void notifyEventListeners(int position, long time, boolean unbounded, ChangeEvent mode, boolean playing) {
      for(int i = 0; i < this.eventListeners.size(); ++i) {
         Listener listener = (Listener)this.eventListeners.get(i);
         listener.onChange(playing, position, time, unbounded, mode);
      }

   }

   /**
    * Gives pageCursor in TRACKS mode and trackCursor otherwise; playback restarts from this index
    * after a play-state change.
    */
   private int getCurrentIndex() {
      return this.context.toolbar.mode == ChangeEvent.TRACKS ? (Integer)this.context.getPlaybackState().pageCursorProperty.get() : (Integer)this.context.getPlaybackState().trackCursorProperty.get();
   }

   public void stop() {
      this.context.getPlaybackState().playingProperty.set(false);
   }

   public void addFrameListener(Listener listener) {
      this.frameListeners.add(listener);
   }

   public void advance(long now, double tempo, boolean unbounded) {
      boolean playing = (Boolean)this.context.getPlaybackState().playingProperty.get();
      boolean looping = (Boolean)this.context.getPlaybackState().loopingProperty.get();
      // Non-track modes take their bounds from a selected group, so with none selected the toolbar
      // is forced back to TRACKS.
      if (this.context.selectedGroup.get() == null && this.context.toolbar.mode != ChangeEvent.TRACKS) {
         this.context.toolbar.modeProperty.set(ChangeEvent.TRACKS.ordinal());
      }

      this.refreshBounds();
      if (unbounded) {
         this.endFrame = Integer.MAX_VALUE;
      }

      int position = (Integer)this.context.getPlaybackState().positionProperty.get();
      // A start or stop transition re-anchors timing at now and jumps to the cursor from
      // getCurrentIndex.
      if (this.wasPlaying != playing) {
         AppLog.logError(LabeledBoxFactory.decode(""));
         this.elapsedTicks = now;
         this.lastPosition = this.getCurrentIndex();
         this.wasPlaying = playing;
         position = this.lastPosition;
      }

      ChangeEvent mode = this.context.toolbar.mode;
      long time;

      do {
         boolean rebase = false;
         int rebasePosition = this.startFrame;
         // Reaching endFrame stops playback when not looping. When looping, a pending page is
         // promoted, bounds are recomputed and a jump back to startFrame is scheduled. The jump
         // takes effect only once this frame's time has come.
         if (this.endFrame != -1 && position >= this.endFrame) {
            if (!looping) {
               this.stop();
               return;
            }

            this.syncToPage(mode);
            this.refreshBounds();
            rebasePosition = this.startFrame;
            rebase = true;
         }

         time = this.elapsedTicks + this.tempoMap.offsetBetween(this.lastPosition, position, tempo, false);
         // Only due frames are handled. The do-while exits once a computed time reaches or passes
         // now, so a frame due exactly at now is handled and then the loop ends.
         if (time <= now) {
            int positionBefore = (Integer)this.context.getPlaybackState().positionProperty.get();
            this.notifyFrameListeners(position, time, unbounded, mode, playing);
            // A frame listener may move the position or toggle playing. Either way, timing
            // re-anchors at this frame's time so later frames count from the new spot, and event
            // listeners see the adjusted position.
            if ((Integer)this.context.getPlaybackState().positionProperty.get() != positionBefore) {
               rebase = true;
               rebasePosition = (Integer)this.context.getPlaybackState().positionProperty.get();
            }

            if (playing != this.context.getPlaybackState().isPlaying()) {
               playing = this.context.getPlaybackState().isPlaying();
               rebase = true;
               this.wasPlaying = playing;
               rebasePosition = this.getCurrentIndex();
            }

            if (rebase) {
               position = rebasePosition;
               this.elapsedTicks = time;
               this.lastPosition = rebasePosition;
            }

            this.notifyEventListeners(position, time, unbounded, mode, playing);
            // A change in the tempo map's buffer count re-anchors at the current frame, so later
            // offsets are measured from here.
            if (this.lastBufferCount != this.tempoMap.bufferCount) {
               this.lastBufferCount = this.tempoMap.bufferCount;
               this.elapsedTicks = time;
               this.lastPosition = position;
            }

            ++position;
         }
      } while(time < now);

      this.context.getPlaybackState().positionProperty.set(position);
   }

   public void addEventListener(Listener listener) {
      this.eventListeners.add(listener);
   }

   public PlaybackScheduler(MainWindow context, TempoMap tempoMap) {
      this.lastBufferCount = -1;
      this.context = context;
      this.tempoMap = tempoMap;
   }

   /**
    * In non-track modes, a pending page in the selected group's page tree becomes current and the
    * pending slot is cleared. TRACKS mode leaves everything as is.
    */
   public void syncToPage(ChangeEvent mode) {
      if (mode != ChangeEvent.TRACKS) {
         PageTreeModel pageTree = ((ItemListPane2)this.context.selectedGroup.get()).pageTree;
         ItemGroup pending;
         if ((pending = (ItemGroup)pageTree.pending.getValue()) != null) {
            pageTree.current.set(pending);
            pageTree.pending.set(null);
         }

      }
   }
}
