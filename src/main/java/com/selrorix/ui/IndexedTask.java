/*
 * On execute, sends a ScaleNote built from the stored index to the playlist's listener, together
 * with the playlist's current limit, three false flags and 0L.
 */
package com.selrorix.ui;

public final class IndexedTask extends RunnableTask
{
    public final PlaylistView playlist;
    public final int index;
    
    @Override
    public void execute() throws Exception {
        playlist.listener.update(new ScaleNote(index), false, playlist.getLimit(), false, false, 0L);
    }
    
    public IndexedTask(final PlaylistView playlist, final int index) {
        super();
        this.playlist = playlist;
        this.index = index;
    }

}
