/*
 * Sends file batches to the selected MIDI device for each track bound to it, logging progress in a
 * window. execute opens the log, collects and orders the tracks, and starts the first import.
 * selectItem imports one track's latest history, handing the queue to a SequentialTaskRunner to
 * carry the chain on.
 */
package com.selrorix.ui;

import java.util.List;
import java.util.Map;

import javafx.scene.layout.VBox;

import javolution.util.FastMap;

public final class ResultListLoader extends RunnableTask {
	
	
	public int selectedIndex=0;


	public final RenameDialogTask owner;

	public VBox listBox;
	
	public LogWindow logWindow;




	public ResultListLoader(RenameDialogTask owner) {
		super();
		this.owner = owner;
	}


	
	/**
	 * logWindow must already be created by execute. The index is stored so the chain can tell
	 * which queue entry is current.
	 */
	public void selectItem(int index, List<SequencerTrack> queue) {
		selectedIndex=index;
		final SequencerTrack track = queue.get(selectedIndex);
		logWindow.log(Labels.text("")+track.getName()+Messages.text((Object) "")+(track.grid.toolPanel.getIndex()+1)+Labels.text(""), ButtonTypes.INFO);
		List list;
		list = track.grid.toolPanel.latestHistory();
		// A track with no history logs an error and no further import is started from here.
		if(list==null){
			logWindow.log(Messages.text((Object) "")+track.getName()+"", ButtonTypes.ERROR);
			
			
		}else{
			((MidiOutput)owner.panel.selected.getValue()).importFiles(list, track.grid.toolPanel, ((StudioSettings)((MidiOutput)owner.panel.selected.getValue()).deviceRef.get()).autoStart, new SequentialTaskRunner(this, queue));
		}
	}
	
	
	
	@Override
	public void execute() throws Exception {

		logWindow = new LogWindow(Labels.text("")+((MidiOutput)owner.panel.selected.getValue()).deviceName.get(), owner.panel.host.startupView);
		logWindow.show();
		logWindow.log(Messages.text((Object) "")+((MidiOutput)owner.panel.selected.getValue()).deviceName.get()+Labels.text(""), ButtonTypes.INFO);
	
		Map<Integer, SequencerTrack> activeLevels = new FastMap<Integer, SequencerTrack>();
		Map<SequencerTrack, Integer> activeTracks = new FastMap<SequencerTrack, Integer>();
		
		// Only tracks whose tool panel selects the same device as the owner's panel take part,
		// each keyed by its zero-based level.
		for(SequencerTrack track : (Iterable<SequencerTrack>) owner.panel.host.currentPanel.tracks){
			if(track.grid.toolPanel.selected.getValue()==owner.panel.selected.getValue()){
				final int level = (Integer) track.grid.toolPanel.index.get();
				// Two tracks on the same level abort the whole run with an error before anything
				// is imported.
				if(activeLevels.containsKey(level)){
					SequencerTrack other=activeLevels.get(level);
					logWindow.log(Messages.text((Object) "")+other.getName()+Labels.text("")+track.getName()+Messages.text((Object) "")+(level+1)+Labels.text(""), ButtonTypes.ERROR);
					return;
				}
				activeLevels.put(level, track);
				activeTracks.put(track, level);
			}
		}
		
		// Tracks are ordered by their level through SortUtil, so the queue follows level order.
		List<SequencerTrack> queue=SortUtil.sortedKeysByIntValue(activeTracks, true);
		
		logWindow.log(Messages.text((Object) "")+queue.size()+Labels.text("")+((MidiOutput)owner.panel.selected.getValue()).deviceName.get(), ButtonTypes.INFO);
		
		if(queue.isEmpty()){
			logWindow.log(Messages.text((Object) ""), ButtonTypes.ERROR);
		}else{
			List backlog;
			// Without panel-level entries, the first track is imported directly. Otherwise the
			// panel's entries go first and ScanResultCallback receives the queue.
			if((backlog=owner.panel.latestEntries())==null){
				logWindow.log(Labels.text(""), ButtonTypes.ERROR);
				selectItem(0, queue);
			}else{
				((MidiOutput)owner.panel.selected.getValue()).importFiles(backlog, owner.panel, true, new ScanResultCallback(this, queue));
			}
		}
	}
	
}
