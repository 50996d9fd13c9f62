/*
 * Plays and grows clips for one sequencer track. The audio thread calls process once per block: it
 * starts a freshly created clip's handler, runs a crossfade countdown after a stop or a backwards
 * jump, finishes the previous clip once the switch time is reached, and otherwise chains the
 * handlers of active clip items over the block. The timeline calls play once per frame to grow or
 * replace the current clip, activate clip or pattern handlers under the playhead, and push
 * automation values; seek re-reads automation at a new position. activeClip and nextClip are
 * swapped under lock, while the other clip and fade fields are shared between play and process
 * without it.
 */
package com.selrorix.ui;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import ru.dalravik.Processor;
import ru.dalravik.TimeContext;
import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.Settings;
import com.core.StringTable;

public final class ClipPlayer implements Processor, AudioPlayer2
{
	private SequencerTrack owner;
	public boolean playing;
	public long currentTime;
	private ItemBase currentClip=null;
	private ItemBase previousClip=null;
	/**
	 * Frame where the current clip began; play derives the clip length from it.
	 */
	private long clipStartTime;
	/**
	 * Frame of the previous playing call to play; a later frame below it counts as a backwards
	 * jump and replaces the current clip.
	 */
	private long lastSampleTime=0;
	public ProjectItemView2 activeClip;
	private boolean pendingStart;
	public ProjectItemView2 nextClip;
	private boolean initialized=false;
	/**
	 * Block time at which process finishes the previous clip; play sets it to currentTime plus
	 * fadeCrossfadeLength for each new clip and resets it to Long.MAX_VALUE on stop.
	 */
	private long clipEndTime=Long.MAX_VALUE;
	private MainWindow context;
	private SharedProperty playbackEnabled;
	/**
	 * Set by play on stop; while remainingFade is positive, process keeps running the current
	 * clip's handler and finishes it when the countdown ends.
	 */
	private boolean fadingOut;
	/**
	 * Lowered by one block size per process call; for example 5120 lasts ten blocks of 512.
	 */
	private int remainingFade;
	/**
	 * Stays 0 until play creates its first new clip, so a stop before then sets a zero countdown.
	 */
	private int fadeCrossfadeLength=0; 

	/**
	 * Frame of the previous clip-mode pass; a jump of more than 2 frames from it reactivates the
	 * handler.
	 */
	public int lastPosition=Integer.MIN_VALUE;

	public int lastFrame=Integer.MIN_VALUE;
	/**
	 * Set by seek so the next clip-mode pass reactivates the handler even without a jump.
	 */
	public boolean skipNextRefresh=false;
	public ClipPlayer(SequencerTrack owner)
	{
		this.owner=owner;
		this.context=owner.context;
		this.playbackEnabled=owner.visibleFlag;
		initialized=true;
	}
	@Override
	public ItemBase getItem() {
		return currentClip;
	}
	/**
	 * Returns the chained handler output in the normal case, the block as received during a fade
	 * or after the switch time, or null when playback is disabled outside a fade.
	 */
	@Override
	public float[][] process(float[][] input,TimeContext tctx)
	{
		if (!initialized)
			return input;
		// Keeps the latest block time so play can place clipEndTime relative to the audio clock.
		currentTime=tctx.length;
		// pendingStart is set only by play right after it creates a ProjectItemView2, so that
		// handler starts here with this block's time context.
		if (pendingStart)
		{
			pendingStart=false;
			ProcessingHandler el=(ProcessingHandler)((ProjectItemView2)currentClip).getHandler();
			el.start(tctx);
		}
		// The track counts as active when no track is selected or when this track is in the
		// selection.
		boolean trackActive=context.currentPanel.selectedTracks.isEmpty()||context.currentPanel.selectedTracks.contains(owner);
		// Exactly one of three branches runs per block: fade countdown, switch time reached, or
		// normal chaining.
		if (remainingFade>0)
		{
			remainingFade-=tctx.getBlockSize();
			// Handler results are not assigned in this branch, so the block leaves as it arrived.
			if (previousClip instanceof ProjectItemView2)
				((ProjectItemView2)previousClip).getHandler().process(input,tctx);
			if (fadingOut&&currentClip instanceof ProjectItemView2)
				((ProjectItemView2)currentClip).getHandler().process(input,tctx);
			// A fade started by a backwards jump leaves fadingOut false, so only a stop finishes
			// the current clip here.
			if (fadingOut&&remainingFade<=0)
			{
				fadingOut=false;
				if (currentClip!=null)
				{
					if (currentClip instanceof ProjectItemView2)
						((ProjectItemView2)currentClip).getHandler().finish();
				}
			}
		}
		else
			if (tctx.length>=clipEndTime)
			{
				// clipEndTime is not moved here, so this branch repeats on later blocks while no
				// fade runs, until stop, and clipSwitchCount counts those blocks.
				if (currentClip!=null)
					clipSwitchCount++;
				if (currentClip!=null)
				{
					if (currentClip instanceof ProjectItemView2)
						((ProjectItemView2)currentClip).getHandler().process(input,tctx);
				}
				if (previousClip!=null)
				{
					if (previousClip instanceof ProjectItemView2)
						((ProjectItemView2)previousClip).getHandler().finish();
					previousClip=null;
				}
				// playbackEnabled is the owner's visibleFlag; when false the block is dropped.
				if (!(Boolean)playbackEnabled.get())
					input=null;
			}
			else
			{
				if (!(Boolean)playbackEnabled.get())
					input=null;
				// Handlers chain in owner.items order: each active ProjectItemView2 receives the
				// previous one's output, which may be null.
				if (trackActive)
					for (Object item:owner.items)
					{
						ItemBase view_=(ItemBase)item;
						if (view_ instanceof ProjectItemView2)
							if (((ProjectItemView2)view_).getHandler().isActive())
								input=((ProjectItemView2)view_).getHandler().process(input,tctx);
					}
			}
		return input;
	}
	/**
	 * True only when the transport is running and ready, the track's solo state is true and the
	 * toolbar mode is PLAYING.
	 */
	public boolean isPlaybackActive() {
	    return (Boolean)context.getTransport().running.get()&&(Boolean)owner.soloState.get()&&(Boolean)context.getTransport().ready.getValue()&&context.toolbar.mode==ChangeEvent.PLAYING;
	}
	@Override
	public void setItem(ItemBase view)
	{
		// Only stops the handler when the given view is the active clip; any other view is
		// ignored.
		if (activeClip!=null&&activeClip==view)
			((ProjectItemView2)view).getHandler().stop();
	}
	@Override
	public void stop()
	{
		// Takes the same lock as the activation swap in play, so both clips are released and
		// cleared together.
		synchronized (lock) {
			if (activeClip!=null)
			{
				activeClip.getHandler().release();
				activeClip=null;
			}
			if (nextClip!=null)
			{
				nextClip.getHandler().release();
				nextClip=null;
			}
		}
	}
	/**
	 * False from a clip-mode activation until a later pass with no item under the playhead
	 * processes the active clip again.
	 */
	public boolean ready=true;
	public List pendingClips=new LinkedList();
	/**
	 * Holds the isBackward value of the last activation; a change of direction forces
	 * reactivation.
	 */
	public boolean forceRefresh=false;
	/**
	 * Item groups positioned during this call; groups not listed are sent back to 0 at the end of
	 * play.
	 */
	public ObservableArrayList sourceBuffer=new ObservableArrayList();
	public int fadeLength;
	public int clipSwitchCount;
	/**
	 * Guards activeClip, nextClip and ready during activation and stop.
	 */
	public final Object lock=new Object();
	public int frameIndex;
	/**
	 * Runs once per frame; the local playing comes from transport state, while playing2 gates
	 * scheduling of items and automation.
	 */
	@Override
	public void play(int frame,long sampleTime,boolean playing2)
	{
		boolean playing=isPlaybackActive();
		
		frameIndex=frame;
		boolean updated = false;
		// In SONG mode the call returns early when the selected page group has loaded this track
		// or the track is recording, skipping automation and scheduling too.
		if (owner.mode.get()==TrackState.SONG&&(((ItemGroup)owner.getPageTree().selected.get()).isLoaded(owner)||(Boolean)owner.recording.get()))
			return;
		// Start and stop are handled only on a change of state.
		if (this.playing!=playing)
		{
			this.playing=playing;
			if (playing)
			{
				if (currentClip!=null&&currentClip instanceof ProjectItemView2)
					((ProjectItemView2)currentClip).getHandler().finish();
				currentClip=null;
				// With no current clip and lastSampleTime at this frame, the first playing pass
				// creates a new clip.
				clipStartTime=frame;
				lastSampleTime=clipStartTime;
				clipSwitchCount=0;
			}
			else // stopped
			{	
				// On stop, process counts down the last crossfade length and then finishes the
				// current clip; clipEndTime returns to Long.MAX_VALUE so the switch branch stops
				// firing.
				fadingOut=true;
				remainingFade =fadeCrossfadeLength;
				clipEndTime=Long.MAX_VALUE;
			}
			owner.getTrackPane().overlayLayer.refresh();
		}
		if (playing)
		{		
			// In pattern mode with the showSplash setting, a different PagedTaskView under the
			// playhead becomes the current clip starting at this frame.
			if (owner.mode.get()==TrackState.PATTERN&&currentClip!=null&&(Boolean)Settings.getInstance().showSplash.get())
			{
				for (Object item:owner.items)
				{
					ItemBase view_=(ItemBase)item;
					if (view_ instanceof PagedTaskView)
					{
						PagedTaskView ptv=(PagedTaskView)view_;
						if (ptv.getStart()<=frame&&frame<ptv.getEnd())
						{
							if (ptv!=currentClip)
							{
								currentClip=ptv;
								clipStartTime=frame;
								break;
							}
						}
					}
				}
			}
			if (currentClip!=null&&frame>=lastSampleTime)
			{
				// Length counts both ends: start 100 and frame 149 give 50; the stored length only
				// grows.
				int length=frame-(int)clipStartTime+1;
				if (((Integer)currentClip.length.get()).intValue()<length)
					currentClip.length.set(length);
				if (!((TrackState)owner.mode.get()).clipMode)
				{
					// One page per 192 frames plus one, e.g. length 400 gives 3 pages; the page
					// count is only raised.
					int newClipCount=((Integer)currentClip.length.get()).intValue()/192+1;
					if (((PagedTaskView)currentClip).segments.getPageCount()<newClipCount)
						((PagedTaskView)currentClip).segments.setPageCount(newClipCount);
				}
			}
			else
			{
				// Runs when there is no current clip or the playhead moved back, and replaces the
				// current clip.
				owner.getTrackPane().clipList.clear();
				// A backwards jump sets the crossfade countdown so process fades the old clip.
				if (currentClip!=null&&frame<lastSampleTime)
				{
					remainingFade =fadeCrossfadeLength;
				}
				if (currentClip!=null)
				{
					ArrayList<ItemBase> list=new ArrayList<ItemBase>(1);
					list.add(currentClip);
					owner.getTrackPane().resolveOverlaps(list);
				}
				AppLog.logError(StringTable.text("")+(this.currentClip==null)+StringPool.text("")+lastSampleTime);
				// The old clip becomes previousClip for process to run during the fade and finish
				// at the switch time.
				previousClip=currentClip;
				currentClip=null;
				clipStartTime=frame;
				AppLog.logError(StringTable.text("")+clipStartTime);
				clipSwitchCount=0;
				boolean createNewClip=true;
				// Clip mode creates a fresh ProjectItemView2 and leaves its handler start to the
				// next process call.
				if (((TrackState)owner.mode.get()).clipMode)
				{
					currentClip=new ProjectItemView2(owner);
					pendingStart=true;
				}
				else
				{
					// With the showSplash setting, an existing PagedTaskView covering this frame
					// is reused from its own start frame and not added again.
					if ((Boolean)Settings.getInstance().showSplash.get())
					{
						for (Object item:owner.items)
						{
							ItemBase view_=(ItemBase)item;
							if (view_ instanceof PagedTaskView)
							{
								PagedTaskView ptv=(PagedTaskView)view_;
								if (ptv.getStart()<=clipStartTime&&clipStartTime<ptv.getEnd())
								{
									currentClip=ptv;
									clipStartTime=((Integer)currentClip.startFrame.get()).intValue();
									createNewClip=false;
									break;
								}
							}
						}
					}
					if (currentClip==null)
						currentClip=new PagedTaskView(null,owner);
				}
				// Only newly created clips get the start frame and are added to the track items.
				if (createNewClip)
				{
					AppLog.logError(StringPool.text(""));
					currentClip.startFrame.set((int)clipStartTime);
					owner.items.add(currentClip);
				}
				// blockSize*(8+latency): block 256 with latency 3 gives 2816; clipEndTime sits
				// that far past the latest block time.
				fadeCrossfadeLength=context.trackController.blockSize()*8+context.trackController.blockSize()*((Integer)owner.context.trackController.latency.get()).intValue();
				clipEndTime=currentTime+fadeCrossfadeLength;
			}
			if (currentClip!=null)
			{
				ArrayList<ItemBase>list=new ArrayList<ItemBase>(1);
				list.add(currentClip);
				owner.getTrackPane().resolveOverlaps(list);
			}
			if (!((TrackState)owner.mode.get()).clipMode)
				if (currentClip!=null)
				{
					PagedTaskView ptv=(PagedTaskView)currentClip;
					// Page offset is frames since the clip start, e.g. frame 250 from start 200
					// gives 50.
					ptv.segments.frameOffset=(int)(frame-clipStartTime);
				}
			// Recorded on every playing pass so the next call can detect a backwards jump.
			lastSampleTime=frame;
			if (frame%48==0)
				owner.getTrackPane().overlayLayer.refresh();
		}
		sourceBuffer.clear();
		// Items and automation are scheduled only when the toolbar count is 1 and playing2 is
		// true.
		if (((Integer)context.toolbar.count.get()).intValue() == 1 && playing2) 
		{
		    for (Object item : owner.items) 
		    {
		        ItemBase view_ = (ItemBase) item;
		        if (view_ instanceof ClipBlock && owner.parent != null) 
		        {
		            ClipBlock mmv = (ClipBlock) view_;
		            if (mmv.getStart() <= frame && frame < mmv.getEnd()) 
		            {
		                if (mmv.group.project == owner.parent.pageTree) 
		                {
		                    ItemGroup tis = mmv.group;
		                    sourceBuffer.add(tis);
		                    // Position wraps by the group order and is made non-negative: frame
		                    // 10, start 20, anchor 0, order 16 give -10, then 6.
		                    int handlerIndex = ((frame - ((Integer)mmv.startFrame.get()).intValue()-((Integer)mmv.anchor.get()).intValue()) % tis.getOrder());
		                    if (handlerIndex < 0) handlerIndex += tis.getOrder();
		                    mmv.group.seek(handlerIndex, playing2, false, sampleTime);
		                }
		            }
		        }
		        else
		            if (view_ instanceof ProjectItemView2 && ((TrackState)owner.mode.get()).clipMode) {
		            	
		            	// Only the first clip-mode item under the playhead is handled; the loop
		            	// breaks after it.
		            	ProjectItemView2 iv = (ProjectItemView2) view_;
		            	if (iv.getStart() <= frame && frame < iv.getEnd()) {
		            	 updated = true;
		            	ProcessingHandler h = (ProcessingHandler) iv.getHandler();
		            	int delta = Math.abs(lastPosition - frame);
		            	lastPosition = frame;
		            	boolean outOfSync = false;
		            	// Drift is checked only for the clip already active, with a sample in slot
		            	// 0 and queued voices.
		            	if (iv == this.activeClip && ((SampleSlot) h.slots.get(0)).sample.get() != null && !h.voiceQueue.isEmpty()) {
		            	    double rate = iv.getHandler().getRate();
		            	    // Expected position e is the tempo-mapped offset from the clip start
		            	    // at file rate times playback rate, minus the content offset; backward
		            	    // playback mirrors it as sample length minus e.
		            	    double sampleRate = ((AudioFileTrack) ((SampleSlot) h.slots.get(0)).sample.get()).sampleRate.get() * rate;
		            	    long e;
		            	    if (!iv.getHandler().isBackward()) {
		            	        e = context.tempoMap.offsetBetween(((Integer)iv.startProperty.get()).intValue(), frame, sampleRate, false);
		            	        e -= (long) ((Integer)iv.contentOffset.get()).intValue();
		            	    } else {
		            	        e = context.tempoMap.offsetBetween(((Integer)iv.startProperty.get()).intValue(), frame, sampleRate, false);
		            	        long sampleLength = ((Integer)iv.getHandler().getSample().frameCount.get()).intValue();
		            	        e -= (long) ((Integer)iv.contentOffset.get()).intValue();
		            	        e = sampleLength - e;
		            	    }
		            	    // voices drifting more than 0.1 s from the expected position force a resync
		            	    for (Voice v : (ConcurrentLinkedQueue<Voice>) h.voiceQueue) {
		            	        ChannelRenderer voice = (ChannelRenderer) v;
		            	        if (!voice.released && voice.started2 && !voice.initialized) {
		            	            double dist = voice.playPosition - e;
		            	            // At 48000 Hz and rate 1.0 the limit is 4800 samples; marking
		            	            // voice.initialized keeps a voice from being flagged twice.
		            	            if (Math.abs(dist) > sampleRate * 0.1) 
		            	            {
		            	            	AppLog.logError(StringTable.text("")+dist);
		            	            	outOfSync = true;
		            	            	voice.initialized=true;
		            	            }
		            	        }
		            	    }
		            	}
		            	// Reactivates on a different clip, a jump over 2 frames, a pending seek, a
		            	// direction change or drift.
		            	if (iv != activeClip || delta > 2 || skipNextRefresh||forceRefresh!=iv.getHandler().isBackward()||outOfSync) {
		            		skipNextRefresh = false;
		            		forceRefresh=iv.getHandler().isBackward();
		            	    lastFrame = iv.getStart();
		            	    // Start offset is computed like e but with the handler's current rate,
		            	    // and stays 0 when slot 0 has no sample.
		            	    int offset = 0;
		            	    if (((SampleSlot) h.slots.get(0)).sample.get() != null) {
		            	        offset = (int)(context.tempoMap.offsetBetween(((Integer)iv.startProperty.get()).intValue(), frame, ((AudioFileTrack) ((SampleSlot) h.slots.get(0)).sample.get()).sampleRate.get() * h.getRate(), false));
		            	        offset -= ((Integer)iv.contentOffset.get()).intValue();
		            	    }
		            	    // Under the lock the new handler starts at sampleTime; a different
		            	    // previous active clip is held in nextClip and processed at the same
		            	    // sampleTime before iv takes its place.
		            	    synchronized(lock) {
		            	        ready = false;
		            	        h.onActivate(sampleTime, offset);
		            	        nextClip = activeClip;
		            	        if (nextClip != null && nextClip != iv) {
		            	            activeClip.getHandler().process(sampleTime);
		            	        }
		            	        activeClip = iv;
		            	    }
		            	}
		            	break;
		            	}
		            }
		        else if (view_ instanceof PagedTaskView&&!((TrackState)owner.mode.get()).clipMode&&(sampleTime<clipEndTime||(Boolean)Settings.getInstance().showSplash.get()))
		        {
		        	// Pattern items are scheduled only before clipEndTime unless the showSplash
		        	// setting is on; the first one under the playhead is handled.
		        	PagedTaskView tv = (PagedTaskView) view_;
		        	if (tv.getStart() <= frame && frame < tv.getEnd()) 
		        	{
		        		updated=true;
		        		int startOffset = ((Integer)tv.anchor.get()).intValue() % ((Integer)tv.segments.pageSize.get()).intValue();
		        		int handlerIndex;
		        		
		        		// Step within the page, wrapped non-negative: page size 16 and anchor 20
		        		// give startOffset 4; frame 103 from start 100 gives -1, then 15.
		        		handlerIndex = ((frame-tv.getStart() - startOffset) % ((Integer)tv.segments.pageSize.get()).intValue());	
		        		
		        		if (handlerIndex < 0) handlerIndex += ((Integer)tv.segments.pageSize.get()).intValue();
		        		boolean outOfSync=false;
		        		owner.getSequencer().plan(tv.getHandler(),handlerIndex,playing2,pendingClips,context.getLayoutHost().group,true,outOfSync,sampleTime, false);
		        		break;
		        	}
		        }
		    }
		   
		    // Each automation curve of the current pattern is read at this frame; NaN is skipped
		    // and the parameter is set only when the value changed.
		    for (Map.Entry e: (Set<Map.Entry>) (Set) ((ItemSyncController)owner.currentPattern.get()).mapping.entrySet())
		    {
		    	EventMap curve=(EventMap)e.getValue();
		    	double next=curve.valueAt(frame);
		    	if (!Double.isNaN(next)&&curve.currentValue()!=next)
		    	{
		    		curve.setCurrent(next);
		    		owner.setParameter((ParameterControl)e.getKey(),next,true,false,false,false);
		    	}
		    }
		}
		// Groups of the parent page tree not positioned during this call are sought to 0.
		if (owner.parent != null) 
		{
		    for (ItemGroup g : (Iterable<ItemGroup>) owner.parent.pageTree.items) 
		    {
		        if (!sourceBuffer.contains(g))
		            g.seek(0,true,true,sampleTime);
		    }
		}
		
		// When no item was handled but an activation left ready false, the active clip is
		// processed once more and the pending state cleared; activeClip itself stays set.
		if (!updated&&!ready&&activeClip!=null)
		{
			activeClip.getHandler().process(sampleTime);
			nextClip=null;
			ready=true;
			AppLog.logError(StringPool.text(""));
		}
	}	
	/**
	 * Flushes the active clip at the controller's last update time, forces reactivation on the
	 * next play pass, and sets each automation curve to its value at the new position.
	 */
	@Override
	public void seek(long positionFrames)
	{
		
		// Seek to the specified position
		if (activeClip!=null)
		{
			activeClip.getHandler().process(owner.context.trackController.getLastUpdate());
		}
		skipNextRefresh=true;
		for (Map.Entry e:(Set<Map.Entry>) (Set) ((ItemSyncController)owner.currentPattern.get()).mapping.entrySet())
		{
			EventMap curve=(EventMap)e.getValue();
			Geometry g=null;
				// An exact point wins; otherwise the lower neighbour from findBounds is tried
				// before the upper, and with several points at one position the last in its list
				// is used.
				if (curve.points.containsKey(positionFrames))
				{
					List list=(List)curve.points.get(positionFrames);
					g=(Geometry)list.get(list.size()-1);
				}
				else
				{
					long[] bounds=curve.findBounds(positionFrames,true,true);
					if (curve.points.containsKey(bounds[0]))
					{
						List list=(List)curve.points.get(bounds[0]);
						g=(Geometry)list.get(list.size()-1);
					}
					else if (curve.points.containsKey(bounds[1]))
					{
						List list=(List)curve.points.get(bounds[1]);
						g=(Geometry)list.get(list.size()-1);
					}
				}
				// With no point found, the curve and parameter keep their values.
				if (g!=null)
				{
					double v=g.value();
					curve.setCurrent(v);
					owner.setParameter((ParameterControl)e.getKey(),v,true,false,false,false);
				}
		}
	}
}
