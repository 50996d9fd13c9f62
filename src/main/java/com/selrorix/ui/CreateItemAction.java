/*
 * As a task, creates a ChordPlacer, adds it to the generators of the track held by the studio
 * window's status property, selects it through the target property, then loads it from the panel's
 * XML node and gives it a random seed.
 */
package com.selrorix.ui;

import com.selrorix.ui.RandomUtil;

public final class CreateItemAction  extends RunnableTask
{

    public CreateItemAction(final SettingsPanel host2, final ManagedProperty managedProperty) {
		super();
		this.panel = host2;
		this.target = managedProperty;
	} 

   	

	@Override
	public final void execute() throws Exception {
		final ChordPlacer chordPlacer = new ChordPlacer();
		final SettingsPanel settingsPanel = this.panel;
		final ru.es.SelrorixStudio.MainWindow studioBase = settingsPanel.studio;
		// The status value must be a SequencerTrack or this cast throws ClassCastException.
		final SequencerTrack pane = (SequencerTrack) studioBase.statusProperty.get();
		pane.generators.add(chordPlacer);
		ManagedProperty selectedItem = target;
		
	    selectedItem.set(chordPlacer);
	    chordPlacer.load(panel.xmlNode);
	    // Seeding comes after load, so any seed load sets is replaced.
	    chordPlacer.seed.set(RandomUtil.nextLong());
	}

	
	public final SettingsPanel panel;
	
	public final ManagedProperty target; 
}
