/*
 * Listener that follows playback changes. A switch from playing to stopped clears the selected
 * track. While a track stays selected, each change passes the current step, wrapped to the
 * selected group's order, and that step's items to the track's sequencer view.
 */
package com.selrorix.ui;

import java.util.List;

import ru.es.SelrorixStudio.MainWindow;

public final class PlaybackStateListener implements Listener
{
    public boolean wasPlaying = false;
    public MainWindow project;

    public PlaybackStateListener(MainWindow project)
	{
        this.project = project;
	}

	@Override
    public void onChange(boolean playback, int cycleLength, long tickTimes, boolean stateChanged, ChangeEvent event)
	{
        if (playback != wasPlaying)
		{
            if (!playback)
			{
                project.selection.track = null;
			}
		}

        if (project.selection.track != null)
		{
            ItemGroup mainGroup = (ItemGroup) ((PageTreeModel)project.pageModel.get()).selected.get();
            int cycleLength2 = mainGroup.getOrder();
            if (cycleLength >= cycleLength2)
            {
                // Example: order 16 turns step 18 into 2 and leaves 5 as it is; an order of 0
                // throws ArithmeticException for any non-negative step.
                cycleLength = cycleLength % cycleLength2;
            }
            List list = mainGroup.getItems(cycleLength);
            SequenceTrackView targetView = project.selection.track.getSequencer();

			targetView.onStep(cycleLength, list, tickTimes);
		}
        // This is stored last so that the next call can detect a transition.
        wasPlaying = playback;
	}
}
