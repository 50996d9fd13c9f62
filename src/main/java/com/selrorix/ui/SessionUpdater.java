/*
 * Reacts to transport changes by keeping the session's tracks and item groups in step with
 * playback. onChange remembers the last event, play state and step; a new event, a play-state
 * change or a jump while playing bumps the revision counter and re-seeks every track via
 * applyStep. Each call then advances every sequencer and grid, plays tracks for TRACKS events or
 * seeks page item groups otherwise, and refreshes the layout periodically. Stopping runs
 * resetTracks, which clears track state and runs tasks collected through onEnter.
 */
package com.selrorix.ui;

import java.util.Iterator;
import java.util.Set;

import javolution.util.FastSet;

import ru.es.SelrorixStudio.MainWindow;

public final class SessionUpdater implements Listener
{
  public boolean running;
  
  public ChangeEvent mode = ChangeEvent.INITIAL;
  /**
   * Filled by onEnter; as a Set it holds each task once, and resetTracks runs them without
   * removing them.
   */
  public Set<RunnableTask> pendingTasks;
  public int lastStep;
  public MainWindow session;
  
  public void resetTracks()
  {
    Iterator< SequencerTrack > trackIterator = session.currentPanel.tracks.iterator(); while (trackIterator.hasNext())
    {
      SequencerTrack track = trackIterator.next();
      
      track.getSequencer().requestClear();
      
      track.clipStartTimes.clear();
      track.grid.stopAll();
      
      // Each track's refresh task runs 150 ms later, after the clear requests above.
      TaskScheduler.getInstance().scheduleDelayed(new RefreshTask4(this, track), 150L);
      
      track.pattern = null;
    }

    // History is cleared once, after all tracks are reset.
    session.history.history.clear();
    Iterator< RunnableTask > iterator = pendingTasks.iterator(); while (iterator.hasNext())
    {
      RunnableTask ev = iterator.next();
      
      ev.run();
    }

  }
  
  public void applyStep(int step)
  {
    AppLog.logError(XorStringTransform.decode(""));
    SequencerTrack[] tracks = session.documentModel.getTracks();
    // Seeks every track in the document model, not only the current panel's, then refreshes the
    // layout.
    for (SequencerTrack track : tracks)
      track.engine.seek(step);
    session.getLayoutHost().refresher.run();
  }
  
  @Override
  public void onEnter(RunnableTask task)
  {
    pendingTasks.add(task);
  }
  
  public SessionUpdater(MainWindow window)
  {
    running = false;
    lastStep = 0;
    
    pendingTasks = new FastSet();
    
    session = window;
  }
  


  @Override
  public void onChange(boolean playing, int step, long time, boolean flag, ChangeEvent event)
  {
    boolean viewFlag = flag;
    boolean updateTracks = false;
    
    if (mode != event)
    {
      mode = event;
      updateTracks = true;
    }
    if (running != playing)
    {
      running = playing;
      updateTracks = true;
      


      ((PageTreeModel)session.pageProperty.get()).revert();
      
      // revert runs on every play-state change, but tracks reset only when playback stops.
      if (!playing) {
        resetTracks();
      }
      
    }
    
    // A jump while playing forces a re-seek: with lastStep 10, step 11 continues normally but step
    // 15 re-seeks.
    if ((step != lastStep + 1) && (playing)) {
      updateTracks = true;
    }
    
    // lastStep updates on every call, including while stopped.
    lastStep = step;
    
    if (updateTracks) {
      session.getRevisionHolder().counter.set((Long) session.getRevisionHolder().counter.get() + 1L);
      applyStep(step);
    }
    
    // All sequencers run before any grid gets the tick.
    Iterator< SequencerTrack > iterator = session.currentPanel.tracks.iterator(); while (iterator.hasNext())
    {
      SequencerTrack track = iterator.next();
      track.getSequencer().process(step, viewFlag, time);
    }
    
    Iterator< SequencerTrack > gridIterator = session.currentPanel.tracks.iterator(); while (gridIterator.hasNext())
    {
      SequencerTrack track = gridIterator.next();
      track.grid.dispatchTick(step, time);
    }
    
    if (event == ChangeEvent.TRACKS)
    {
      // With no selection every track plays; otherwise only selected tracks, or tracks whose
      // parent holds any selected item, play.
      if (session.currentPanel.multiSelect.isEmpty())
      {
        SequencerTrack[] tracks = session.documentModel.getTracks();
        for (SequencerTrack track : tracks) {
          track.engine.play(step, time, playing);
        }
      }
      else
      {
        SequencerTrack[] tracks = session.documentModel.getTracks();
        for (SequencerTrack track : tracks)
        {



          if ((session.currentPanel.multiSelect.contains(track)) || ((track.parent != null) && (CollectionUtils.containsAny(session.currentPanel.multiSelect, track.parent.items))))
          {
            track.engine.play(step, time, playing);
          }
        }
      }
    }
    else if (session.itemPaneRef.get() != null)
    {
      PageTreeModel pageModel = ((ItemListPane2)session.itemPaneRef.get()).pageTree;
      ItemGroup current = pageModel.getCurrent();
      // The current group seeks to the step; every other group seeks to -1 with the flag true.
      current.seek(step, playing, false, time);
      
      ItemGroup[] groups; int count = (groups = pageModel.itemArray).length; for (int i1 = 0; i1 < count; i1++)
      {
        ItemGroup group = groups[i1];
        
        if (group != current)
        {
          group.seek(-1, playing, true, time);
        }
      }
    }
    
    // While the revision holder reports playing, the layout refreshes at steps 1, 49, 97 and so
    // on.
    if ((session.getRevisionHolder().isPlaying()) && (step % 48 == 1)) {
      session.getLayoutHost().refresher.run();
    }
  }
}
