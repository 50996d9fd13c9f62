/*
 * Builds an AudioEffect from a Playback, a SequencerTrack and a ProjectItemView2 pane.
 */
package com.selrorix.ui;

public interface ComponentFactory3 {

	AudioEffect create(Playback game, SequencerTrack track, ProjectItemView2 pane);

}
