/*
 * Empties the pieces list and the overlay items of the song's selected track, reaching the track
 * through the action's sequencer.
 */
package com.selrorix.ui;

public final class ClearCollectionsAction extends RunnableTask
{
    public final ProjectOpenAction action;

    @Override
    public void execute() throws Exception
    {
        action.sequencer.song.getSelectedTrack().pieces.clear();
        action.sequencer.song.getSelectedTrack().overlay.items.clear();
    }

    public ClearCollectionsAction(ProjectOpenAction action)
    {
        this.action = action;
    }
}
