/*
 * Generates random instruments and note patterns for sequencer tracks based on each track's Mode.
 * The constructor wires the UI buttons and listens for tracks added to the main window. Each new
 * track gets an instrument from randomizeTrack, then a four-measure PagedTaskView clip that is
 * added, selected, made current and filled by randomizeItem. For melodic and ARP kinds,
 * randomizeItem gathers octave numbers already used by other tracks through the two collectOctaves
 * overloads. It feeds them to CellLayout before the shared ProjectTools writer fills the segments.
 */
package com.selrorix.ui;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javafx.collections.FXCollections;

import ru.es.SelrorixStudio.SelectionModel3;
import ru.es.SelrorixStudio.fxml.controllers.IndexController;
import ru.es.audio.basics.AudioMath;
import ru.es.audio.basics.NormalizingPow;

public final class RandomizerController
{
	/**
	 * Collects octave indexes, relative to the clip's low note, used by the other tracks in the
	 * current panel whose noteKind is in allowedKinds. A region counts only if it is not enabled,
	 * starts at or after 0, ends within its pattern's length, and its note falls in [clip low,
	 * clip high). Example: clip low note 36 and note 50 give (50 - 36) / 12 = 1.
	 */
	public static Set collectOctaves(ru.es.SelrorixStudio.MainWindow window, SequencerTrack track, PagedTaskView clip, List allowedKinds)
	{
		Set octaves = new HashSet();		
		
		for (SequencerTrack t : window.currentPanel.tracks)
		{
			if (t == track)
				continue;

			if (!allowedKinds.contains(t.noteKind.get()))
				continue;

			int clipLoNote = clip.getLowNote();
			int clipHiNote = clip.getHighNote();
			
			for (ItemBase ii : t.items)
			{
				if (ii instanceof PagedTaskView)
				{
					PagedTaskView ip = (PagedTaskView) ii;
					
					for (ClipRegion ir : ip.segments.regions)
					{
						if (ir.isEnabled() || ir.getStartTime() < 0)
							continue;							
						if (ir.getEndTime() > ip.segments.getLengthTicks())
							continue;
						
						// The region's start time acts as a note offset from its own pattern's low
						// note.
						int noteNum = (ip.getLowNote() + (int)ir.getStartTime());
						if (noteNum < clipLoNote || noteNum >= clipHiNote)
							continue;

						int octNum = (noteNum - clip.getLowNote()) / 12; 
						octaves.add(octNum);
					}
				}
			}
		}
		
		return octaves;
	}

	/**
	 * Pattern-mode overload that reads each song track's range from the group rather than from
	 * clip items. Octaves here are absolute (note / 12). The inner loop adds start, start+step and
	 * so on while the running step sum stays below 4. Example: start 25 with step 2 adds 25 and
	 * 27, so both give octave 2 and the set holds {2}.
	 */
	public static Set collectOctaves(ru.es.SelrorixStudio.MainWindow window, SequencerTrack track, ItemGroup group, List allowedKinds)
	{
		Set octaves = new HashSet();		
		
		for (SequencerTrack t : track.song.getTracks(false))
		{
			if (t == track)
				continue;

			if (!allowedKinds.contains(t.noteKind.get()))
				continue;

			SegmentStore segments = group.getRange(t);
						
			for (ClipRegion ir : segments.events)
			{
				if (ir.isEnabled() || ir.getStartTime() < 0)
					continue;							
							
				if (ir.getEndTime() > segments.getLengthTicks())
					continue;
		
					int start = (int)ir.getStartTime();					
					// one entry per step offset while the summed steps stay below 4
					for (int i = 0, c = 0; c < 4; ++i, c += segments.getStep())
					{
						int abs = (start + (i * segments.getStep()));
						int octNum = abs / 12;
						octaves.add(octNum);
					}
				}
			}
		
		return octaves;
	}
	
	/**
	 * Params are randomized in place, so this must run before randomizeItem reads flipped or
	 * sizeBias.
	 */
	public static void apply(RandomParams params) { params.randomize(); }
	
	public static IndexController getUi(RandomizerController controller) { return controller.ui; }
	
	/**
	 * The fields are assigned before bindControls because its handlers read ui, mainWindow and
	 * noteWriter.
	 */
	public RandomizerController(ru.es.SelrorixStudio.MainWindow mainWindow, IndexController ui)
	{
		this.ui = ui;
		this.mainWindow = mainWindow;
		this.noteWriter = new ProjectTools(mainWindow);
	
		bindControls();
		// The instrument is set up first. The pattern is then 192 * 4 ticks, which is four
		// measures at 192 ticks each. It must be added, selected and made current before
		// randomizeItem, because pattern mode reads track.currentPattern.
		mainWindow.newTracks.addListener((s) -> 
		{
			SequencerTrack track = (SequencerTrack)s;
			randomizeTrack(track, (Mode)track.noteKind.get(), noteWriter, false);
			
			SegmentStore gs = mainWindow.getPageSettings();
			PagedTaskView pattern = new PagedTaskView(gs.pageSize.get(), 192 * 4, track);
			pattern.segments.setMeasureCount(4);
			track.items.add(pattern);		
			mainWindow.toolbar.refresh();
			track.getTrackPane().selectedItems.add(pattern);								
			track.currentPattern.set(pattern.pageView);
			apply(track.randomParams);
			randomizeItem(pattern, track, noteWriter, track.randomParams);											  						
			// The channel gets a name built from the mode's text that is unique among the song's
			// tracks.
			track.channel.set(TextUtils.uniqueName(track.song.getTracks(false), ((Mode)track.noteKind.get()).toString() ));
		});
	}
	
	/**
	 * Chooses the segment store from the track state. SONG uses the clip's own segments, so the
	 * clip must be a PagedTaskView. PATTERN uses the current pattern's store. Any other state
	 * returns untouched. The notes are then laid out by Mode, and for song clips the measure count
	 * and length are reset at the end.
	 */
	public static void randomizeItem(ItemBase clip, SequencerTrack track, ProjectTools writer, RandomParams params)
	{
		CellLayout layout = new CellLayout(params);
		
		SegmentStore segments;
		boolean patternClip;
		
		if (track.mode.get() == TrackState.SONG)
		{
			patternClip = true;
			segments = ((PagedTaskView)clip).segments;
		}
		else if (track.mode.get() == TrackState.PATTERN)
		{
			patternClip = false;
			segments = ((ItemSyncController)track.currentPattern.get()).store;
		}
		else
		{
			return;
		}
		
		final int alternateSize = 3;

		Mode trackMode = (Mode)track.noteKind.get();		
		if (trackMode == Mode.SINGLE)
		{
			layout.setup(alternateSize, null, null);
			// SINGLE fills from layout.first and DOUBLE from layout.second, with no octave or kind
			// constraints.
			writer.fillSegments(segments, layout.first, 60, 60);
		}
		else if (trackMode == Mode.DOUBLE)
		{
			layout.setup(alternateSize, null, null);
			writer.fillSegments(segments, layout.second, 60, 60);
		}
		else if (trackMode == Mode.LEAD || trackMode == Mode.PAD || trackMode == Mode.BASS)
		{
			List secondKindPool;
				
			// A zero draw limits the pool to SINGLE tracks. Otherwise the pool holds the melodic
			// kinds plus DOUBLE, and a second zero draw also adds SINGLE.
			if (RandomUtil.nextInt(0, 12) == 0)
			{
				secondKindPool = CollectionUtils.arrayToList( new Mode[] { Mode.SINGLE } );
			}
			else
			{
				secondKindPool = CollectionUtils.arrayToList( new Mode[] { Mode.LEAD, Mode.PAD, Mode.BASS, Mode.DOUBLE } );
				
				if (RandomUtil.nextInt(0, 1) == 0)
				{
					secondKindPool.add(Mode.SINGLE);
				}				
			}
			
		Set octaves;
		
		// Song clips scan the other tracks' clips. Pattern mode reads the current pattern's
		// options group.
		if (patternClip)
			octaves = collectOctaves(track.context, track, (PagedTaskView)clip, secondKindPool);
		else
			octaves = collectOctaves(track.context, track, ((ItemSyncController)track.currentPattern.getValue()).options, secondKindPool);			
		// Without flipped params the octave set is discarded, so the layout gets null and is not
		// steered by other tracks' octaves.
		if (!params.flipped)
		{
			octaves = null;
			  AppLog.logError(ParamUtils.localize(""));			  
		}
			
		layout.setup(alternateSize, octaves, secondKindPool);					
		// doubled chooses sides[0] over sides[1]. PAD tracks, and params with sizeBias of at least
		// 0.75, redraw it so it is true unless nextInt(0, 3) returns 0.
		boolean doubled = RandomUtil.nextBoolean();
		
		if (trackMode == Mode.PAD)
			doubled = (RandomUtil.nextInt(0, 3) != 0);
		else if (params.sizeBias >= 0.75)
			doubled = (RandomUtil.nextInt(0, 3) != 0);
		
		writer.fillSegments(segments, layout.sides[doubled ? 0 : 1], 60, 60);
		}
		else if (trackMode == Mode.ARP)
		{
			// An emptied pool makes collectOctaves skip every track and return an empty set.
			List secondKindPool = CollectionUtils.arrayToList( new Mode[] { Mode.SINGLE, Mode.DOUBLE } );
			
			if (RandomUtil.nextInt(0, 5) == 0)
			{
				secondKindPool.clear();
			}
			
			Set octaves;
			
			if (patternClip)
				octaves = collectOctaves(track.context, track, (PagedTaskView)clip, secondKindPool);			
			else
				octaves = collectOctaves(track.context, track, ((ItemSyncController)track.currentPattern.getValue()).options, secondKindPool);					
			layout.setup(alternateSize, octaves, secondKindPool);					
			writer.fillSegments(segments, layout.groups[RandomUtil.nextInt(0, alternateSize - 1)], 60, 60);			
		}
	
		// The length is saved before setMeasureCount and written back afterward. The measure count
		// comes from the clip length at 192 ticks per measure, so 768 gives 4.
		int stepSize = segments.getLengthTicks();
		if (patternClip)
		{
			segments.setMeasureCount(clip.getLength() / 192);
			segments.lengthProperty.set(stepSize);
		}
	}
	
	private void bindControls()
	{
		// The checkbox and the promptOnExit setting stay in sync in both directions.
		ui.randomizerSoundOnGenInstr.selectedProperty().bindBidirectional(ru.es.SelrorixStudio.Settings.getInstance().promptOnExit);		
		ui.randomizerRole.setItems(FXCollections.observableArrayList(Mode.values()));
		mainWindow.statusProperty.addListener(new BindingSwitcher(this, true));

		// Instrument first, then pattern, so the pattern handler works on the freshly configured
		// track.
		ui.randomAll.setOnAction((e) ->  { ui.rndInstrumentBtn.fire(); ui.rndPatternBtn.fire(); } );
		
		ui.rndInstrumentBtn.setOnAction((e) ->
		{  
			// statusProperty holds the selected SequencerTrack, and every handler casts it.
			SequencerTrack track = (SequencerTrack) mainWindow.statusProperty.get();
			final Mode trackKind = (Mode) track.noteKind.get();
			
			// A NONE track only shows a message and is left unchanged.
			if (trackKind == Mode.NONE)
			{
				mainWindow.alerts.showMessage(ParamUtils.localize(""), SelectionModel3.localize(""));
				return;
			}
			
			// Changes are saved only outside debug page settings and when promptOnExit is on.
			randomizeTrack(track, trackKind, noteWriter, 
										 !mainWindow.getPageSettings().isDebug() && ru.es.SelrorixStudio.Settings.getInstance().promptOnExit.get());			
		});
		
	
		
		ui.rndPatternBtn.setOnAction((e) -> 
		{ 
			RandomParams params = ((SequencerTrack) mainWindow.statusProperty.get()).randomParams;
			apply(params);
			randomizeItem(
					(ItemBase)mainWindow.selectionModel.selectedItem.get(), (SequencerTrack) mainWindow.statusProperty.get(), noteWriter, ((SequencerTrack) mainWindow.statusProperty.get()).randomParams);
		});
	}
	
	/**
	 * Builds the track's devices for its kind, using random draws for modes and parameters.
	 * shouldSave is passed through to setMode and populate, or triggers commit on the created
	 * editor or synth.
	 */
	public static void randomizeTrack(SequencerTrack track, Mode kind, ProjectTools writer, boolean shouldSave)
	{
					
	if (kind == Mode.SINGLE)
	{
		ModePanel dp = writer.createModePanel(track);
		switch (RandomUtil.nextInt(0, 2))
		{																 	
			case 0: dp.setMode(PanelMode.FIRST_MATCH, shouldSave); break;
			case 1: dp.setMode(PanelMode.FILTERED, shouldSave); break;
			case 2: dp.setMode(PanelMode.RANDOM, shouldSave); break;
		}																 
	}
	else if (kind == Mode.DOUBLE)
	{
	  RandomTrackPane mp = writer.createRandomTrackPane(track);
	  mp.populate(RandomUtil.nextInt(0, 3), shouldSave);
								 
		track.setDensity(0.4f);
		track.grid.preSlots.clear();
								 				
		// Adds one DynamicsPanel per SINGLE-mode track, each referencing that track with threshold
		// 0.5, after the slots are cleared.
		for (SequencerTrack s : (List<SequencerTrack>) writer.tracksInMode(Mode.SINGLE))
			{
				DynamicsPanel dynamics = (DynamicsPanel)writer.createNamedInstance(track, SelectionModel3.localize(""));
				dynamics.setReference(s);
				dynamics.thresholdControl.setValue(0.5f);
			}								 
	}
	else if (kind == Mode.LEAD || kind == Mode.PAD || kind == Mode.BASS) 
	{
			String preset = "";
			
			PianoRollEditor pe = (PianoRollEditor)writer.createDeviceView(track, writer.forwardAction);
							
			switch(kind)						 
			{						 
				case LEAD:
					preset = SelectionModel3.localize("");							
					// LEAD uses fixed parameter values. BASS and PAD randomize the filter
					// resonance instead.
					pe.filterResonanceParam.setValue(32);
					pe.sustainParam.setValue(24);
					pe.filterCutoffParam.setValue(6);
					pe.decayParam.setValue(0f);
					track.setDensity(0.6f);
				break;
				case BASS:
					preset = ParamUtils.localize("");
					pe.filterResonanceParam.setValue(RandomUtil.nextInt(50, 100));
					pe.sustainParam.setValue(127);
					pe.filterCutoffParam.setValue(RandomUtil.nextInt(8, 15));
					pe.decayParam.setValue(127);
					track.setDensity(0.6f);	
				break;
				case PAD:
				{												 													 
					boolean choir = RandomUtil.nextBoolean();
					if (choir)
						preset = ParamUtils.localize("");
					else
						preset = SelectionModel3.localize("");
								
					pe.filterResonanceParam.setValue(RandomUtil.nextInt(50, 100));
					pe.sustainParam.setValue(127);
					pe.filterCutoffParam.setValue(7);
					pe.decayParam.setValue(127);		
								
					track.setDensity(0.5f);
					track.grid.preSlots.clear();

					DynamicsPanel dynamics = (DynamicsPanel)writer.createNamedInstance(track, ParamUtils.localize(""));
					// The threshold is 0.3 / 2.0 = 0.15, mapped between floorLevel and 2.0 on a
					// Pow2 curve.
					dynamics.thresholdControl.setValue(AudioMath.toFloatInterpolated(0.3 / 2.0, DynamicsPanel.floorLevel, 2.0, NormalizingPow.Pow2));
					dynamics.releaseControl.setValue(CurveUtils.create(CurveType.EXPONENTIAL, 0.06f));			   		 
				}
				break;
			}
					
			// The preset name chosen in the switch above is applied to the editor here.
			WaveTableInterpolator.applyPreset(pe, track.context.statusBar.library, preset, null);
			
			if (shouldSave)
				pe.commit();

		}
		else if (kind == Mode.ARP) 
		{
			// Candidate bank names for ARP are passed together to the array overload of
			// applyPreset.
			String[] supportedBanks = 
				new String[] 
					 {
					 SelectionModel3.localize(""),
					 ParamUtils.localize(""),
					 SelectionModel3.localize(""),
					 ParamUtils.localize(""),
					 SelectionModel3.localize(""),
					 ParamUtils.localize(""),
					 SelectionModel3.localize(""),
					 ParamUtils.localize(""),
					 SelectionModel3.localize(""),
					 ParamUtils.localize(""),					 
					 SelectionModel3.localize(""),
					 ParamUtils.localize(""),
					 SelectionModel3.localize(""),
					 ParamUtils.localize(""),
					 SelectionModel3.localize(""),
					 ParamUtils.localize(""),
					 SelectionModel3.localize(""),
					 };							 									 
								 								 
					 PianoRollEditor pe = (PianoRollEditor)writer.createDeviceView(track, writer.forwardAction);
		
						pe.filterResonanceParam.setValue(RandomUtil.nextInt(20, 60));
						pe.sustainParam.setValue(RandomUtil.nextInt(30, 60));
						pe.filterCutoffParam.setValue(RandomUtil.nextInt(0, 20));
						pe.decayParam.setValue(RandomUtil.nextBoolean() ? 0f : 127f);
						WaveTableInterpolator.applyPreset(pe, track.context.statusBar.library, supportedBanks);		   		 		   		 		   		 		   		 
				track.setDensity(0.6f);
		
						if (shouldSave)
						pe.commit();
		}
		else
		if (kind == Mode.FX || kind == Mode.CHORD || kind == Mode.PERC)
		{
		  String preset = "";
		  ProjectTools wt = writer;
			
		  switch(kind)
		  		 {
		  		 case FX: preset = ParamUtils.localize(""); break;
		  		 case CHORD: preset = SelectionModel3.localize(""); break;
		  		 case PERC: preset = ParamUtils.localize(""); break;
		  		 }							 
		  					
		  		 SynthPanel synth = (SynthPanel)wt.createInstance(track, SelectionModel3.localize(""));
		  		 writer.assignFile(synth, preset, null);
					
		  		 // The dynamics chain is added only when the slot list is empty. A track that
		  		 // already has slots keeps them and gets none.
		  		 if (track.grid.preSlots.isEmpty())
		  		 {
		  			 DynamicsPanel dynamics = (DynamicsPanel)writer.createNamedInstance(track, ParamUtils.localize(""));							 														
		  			 dynamics.thresholdControl.setValue(AudioMath.toFloatInterpolated(0.3 / 2.0, DynamicsPanel.floorLevel, 2.0, NormalizingPow.Pow2));		   			 
		  			 // The input level of 1.75 is set together with slow exponential release and
		  			 // short linear attack values.
		  			 dynamics.inputMeter.setValue(1.75f);
		  			 dynamics.releaseControl.setValue(CurveUtils.create(CurveType.EXPONENTIAL, 0.5f));
		  			 dynamics.attackControl.setValue(CurveUtils.create(CurveType.LINEAR, 0.02f));		
					
		  			 track.grid.preSlots.clear();
								
		  			 for (SequencerTrack s : (List<SequencerTrack>) writer.tracksInMode(Mode.SINGLE))
		  			 		 {
		  						 DynamicsPanel linked = (DynamicsPanel)writer.createNamedInstance(track, SelectionModel3.localize(""));							 
		  						 linked.setReference(s);
		  						 linked.thresholdControl.setValue(0.5f);
		  			 		 }											 
		  		}
			
					track.setDensity(0.6f);
						
		if (shouldSave)
			synth.commit();
	}
}
	
/**
 * Main window that supplies the track list, the selection, the status track and the alerts.
 */
private final ru.es.SelrorixStudio.MainWindow mainWindow;
/**
 * Writer created once in the constructor and shared by every randomizing handler.
 */
private final ProjectTools noteWriter;
private final IndexController ui;
}
