/*
 * Supplies the playlist of whichever SequencerTrack the main window's status property holds at
 * call time.
 */
package com.selrorix.ui;

import ru.es.SelrorixStudio.MainWindow;

public final class ProjectSupplier implements ValueSupplier {
    

	@Override
	
	public final PlaylistView get() {
		final MainWindow _context = context;
		// Another value type throws ClassCastException; a null status throws NullPointerException
		// at getPlaylist.
		final SequencerTrack sequencerTrack = (SequencerTrack) _context.statusProperty.get(); 
		  return sequencerTrack.getPlaylist();
	}

	
	   public ProjectSupplier(final SettingsPanel panel, final MainWindow context) {
		super();
		this.panel = panel;
		this.context = context;
	}



	public final SettingsPanel panel;

	
	    
	public final MainWindow context;
}
