package com.selrorix.ui;

/**
 * Many fields below are aliases of one SharedProperty, so a write through any alias changes them
 * all; play() also sets running, pending, started and scrollOffset.
 */
public final class TransportModel {
	public final SharedProperty playing = new SharedProperty(Boolean.FALSE);
	public final SharedProperty playingProperty = playing;
	public final SharedProperty running = playing;
	public final SharedProperty recording = new SharedProperty(Boolean.FALSE);
	// the armed tracks record their clips while the transport records
	public final SharedProperty ready = recording;
	// recording without a count-in starts playing at once
	public final SharedProperty pending = playing;
	public final SharedProperty offline = new SharedProperty(Boolean.FALSE);
	// past its end the song goes back to its start, a pattern or the time ruler's range to theirs; an export plays once
	public final SharedProperty loopingProperty = new SharedProperty(Boolean.TRUE);
	/**
	 * Defaults to false, so isUnbounded starts out true.
	 */
	public final SharedProperty goToStartAfterEnd = new SharedProperty(Boolean.FALSE);

	/**
	 * position holds a Long and positionProperty an Integer; the initializer copies
	 * positionProperty into position, never the reverse.
	 */
	public final SharedProperty position = new SharedProperty(Long.valueOf(0L));
	public final SharedProperty counter = new SharedProperty(Long.valueOf(0L));
	public final SharedProperty positionProperty = new SharedProperty(Integer.valueOf(0));
	// the tick playback has reached, as the position display, the time ruler and recording read it
	public final SharedProperty step = positionProperty;
	/**
	 * step, tick, loopLength and currentFrame are all positionProperty, so a write to any of them
	 * also moves position.
	 */
	public final SharedProperty tick = positionProperty;
	public final SharedProperty cursor = new SharedProperty(Integer.valueOf(0));
	public final SharedProperty offset = new SharedProperty(Integer.valueOf(0));
	// the song plays from the cursor the time ruler sets
	public final SharedProperty pageCursorProperty = cursor;
	/**
	 * cursor and pageCursorProperty are one property; trackCursorProperty is a separate one.
	 */
	public final SharedProperty trackCursorProperty = new SharedProperty(Integer.valueOf(0));

	public final SharedProperty loopStart = new SharedProperty(Integer.valueOf(0));
	/**
	 * endFrameProperty and maxLength share this property, so they also start at -1.
	 */
	public final SharedProperty loopEnd = new SharedProperty(Integer.valueOf(-1));
	// the tick a block plays at while looping, as the engine hands it to the block's time context
	public final SharedProperty loopLength = positionProperty;

	/**
	 * startFrame is shared with factory; startFrameProperty is loopStart, not this property.
	 */
	public final SharedProperty startFrame = new SharedProperty(Integer.valueOf(0));
	// the song plays the range the time ruler selects, -1 when none is
	public final SharedProperty startFrameProperty = loopStart;
	public final SharedProperty endFrameProperty = loopEnd;
	// the frame playing starts from, and whether the playing position is followed, for the editors
	public final SharedProperty<Integer> factory = startFrame;
	public final SharedProperty<Boolean> scrollOffset = playing;
	public final SharedProperty<Boolean> started = playing;
	public final SharedProperty currentFrame = positionProperty;
	public final SharedProperty totalLength = new SharedProperty(Integer.valueOf(0));
	/**
	 * totalLength, sizeProperty and minLength are one property and start at 0.
	 */
	public final SharedProperty sizeProperty = totalLength;
	// the arrangement is at least as long as set, and reaches to the end of the loop
	public final SharedProperty<Integer> minLength = totalLength;
	public final SharedProperty<Integer> maxLength = loopEnd;

	public final Tempo tempo = new Tempo();

	{
		// the playhead follows the position the scheduler advances
		positionProperty.addListener(o -> position.set(((Integer) positionProperty.get()).longValue()));
	}

	public boolean isPlaying() {
		// Unboxing throws if playing holds null or a non-Boolean.
		return (Boolean) playing.get();
	}

	public boolean isRunning() {
		return isPlaying();
	}

	public boolean isRecording() {
		return (Boolean) recording.get();
	}

	// editing previews no notes while the transport plays
	public boolean isLocked() {
		return isPlaying();
	}

	public boolean isActive() {
		// pending is the same property as playing, so this always returns the same as isPlaying.
		return isPlaying() || (Boolean) pending.get();
	}

	public boolean isLooping() {
		return (Boolean) loopingProperty.get();
	}

	public void setLoopEnabled(boolean enabled) {
		loopingProperty.set(enabled);
	}

	// the song plays on past its end unless the play menu sends it back to the start
	public boolean isUnbounded() {
		return !(Boolean) goToStartAfterEnd.get();
	}

	public void play() {
		playing.set(true);
	}

	/**
	 * Sets recording alone and leaves playing as it is.
	 */
	public void record() {
		recording.set(true);
	}

	// the stop action: playback halts
	public void tick() {
		// Only stops playing; the tick property is untouched.
		playing.set(false);
	}

	public void togglePlay() {
		playing.set(!isPlaying());
	}

	public static final class Tempo {
		/**
		 * bpm and value are one property, defaulting to 120.0, and swing starts at 0.0.
		 */
		public final SharedProperty bpm = new SharedProperty(Double.valueOf(120.0));
		public final SharedProperty value = bpm;
		public final SharedProperty swing = new SharedProperty(Double.valueOf(0.0));
		public final SharedProperty swingType = new SharedProperty(Integer.valueOf(0));
	}
}
