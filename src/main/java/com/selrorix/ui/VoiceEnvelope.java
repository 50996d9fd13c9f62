/*
 * Computes an envelope level for each frame of one voice into a pooled float buffer. Once per
 * block, update reads the attack, decay and release sources to set the rates, takes velocity as
 * the sustain target and pitch as a bend, then fills levels by calling computeLevel per frame or
 * per stride step. Frame marks queued by addFrameMark retrigger the attack inside the block they
 * fall in, and are dropped once a block passes them; noteOff sets the frame where release begins.
 * process or recycle returns the buffer after update, and the next update takes a fresh one.
 */
package com.selrorix.ui;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javolution.util.FastSet;
import javolution.util.FastTable;

import ru.dalravik.TimeContext;

public final class VoiceEnvelope {
	
	public VoiceMode mode;
	public float lastValue, lastVelocity;
	/**
	 * One value per frame of the current block, borrowed from the time context's pool; null
	 * between process and the next update.
	 */
	public float[] levels;
	public ChildContainerNode attackSource, gateSource, releaseSource;
	public ParameterControl velocitySource, pitchSource;
	public int stride;
	public AbstractFrameSource region;
	public boolean interpolate;
	public float envelopeLevel, attackRate, decayRate, sustainLevel, releaseRate, stageScale, pitchBend;
	public boolean sustainReached = false, attackDone;
	/**
	 * Frame where release starts; Long.MAX_VALUE means no note-off is pending, and a retrigger
	 * after the note ended sets it back to that.
	 */
	public long noteEndFrame = Long.MAX_VALUE;
	public CurveType2 decayCurve, attackCurve, releaseCurve;
	/**
	 * Must hold only Long values because update casts each element; update reads them in list
	 * order, so marks are expected in ascending frame order.
	 */
	public List frameMarks = new FastTable();
	/**
	 * Created on first use and cleared on each later use; it collects the marks that fall before
	 * the end of the current block.
	 */
	public Set removedFrames;
	
	
	/**
	 * Gives the levels buffer back to the time context's pool; the next update takes a new one.
	 */
	public void process(TimeContext time) {
		// Nothing is given back until update has taken levels.
		if (levels != null) {
			time.encoding.buffers.releaseFloats(levels, 20);
			// Clearing the reference makes a repeated process call do nothing and makes the next
			// update acquire a new buffer.
			levels = null;
		}
	}
	
	
	
	/**
	 * Constructs and initializes instance.
	 */
	
	public VoiceEnvelope(
		VoiceMode mode, ChildContainerNode attackSource,
		ChildContainerNode gateSource, ParameterControl velocitySource,
		ParameterControl pitchSource, ChildContainerNode releaseSource,
		AbstractFrameSource region, int stride, boolean interpolate)
	{
		// Starting at -1 makes the first update count the velocity as changed, unless the source
		// itself reads -1.
		lastVelocity = -1.0f;
		
		this.stride = stride;
		this.interpolate = interpolate;
		this.mode = mode;
		
		this.attackSource = attackSource;
		this.gateSource = gateSource;
		this.velocitySource = velocitySource;
		this.pitchSource = pitchSource;
		this.releaseSource = releaseSource;
		
		this.region = region;
		
		
		// ALTERNATE mode picks the alternate attack and decay curves with a linear release; every
		// other mode gets the three default curves.
		decayCurve = mode == VoiceMode.ALTERNATE ? CurveType2.ALTERNATE_DECAY : CurveType2.DEFAULT_DECAY;
		attackCurve = mode == VoiceMode.ALTERNATE ? CurveType2.ALTERNATE_ATTACK : CurveType2.DEFAULT_ATTACK;
		releaseCurve = mode == VoiceMode.ALTERNATE ? CurveType2.LINEAR : CurveType2.DEFAULT_RELEASE;
	}
	
	
	/**
	 * Computes a signed pitch-bend amount from the distance of the pitch
	 * to the centre value 64.
	 */
	
	private float computePitchBend(float pitch, float secondsPerFrame) {
		// Below 64 the sign is -1; 64 and above give +1. The curve input is the distance from the
		// edge of the range, so pitch 100 gives 64 - 36 = 28 and pitch 64 gives 64.
		float positive = pitch - 64 < 0 ? -1 : 1;
		pitch = EnvelopeCalculator.calculate(
			CurveType2.PITCH_BEND, 64.0f, 0.0f,
			64 - Math.abs(pitch - 64), secondsPerFrame);
		return positive * pitch;
	}
	
	
	public void addFrameMark(long frameMark) {
		frameMarks.add(frameMark);
	}
	
	
	/**
	 * Release begins in computeLevel on the first step whose end frame, start plus length, reaches
	 * this frame.
	 */
	public void noteOff(long frame) {
		noteEndFrame = frame;
	}
	
	
	public void recycle(TimeContext time) {
		process(time);
	}
	
	
	private float computeLevel(long globalTime, int length, int startingIndex) {
		// Frames before the region start yield 0 and leave the envelope state unchanged.
		if (globalTime < region.startTick)
			return 0.0f;
		
		
		long endFrame = globalTime + length;
		// Release takes priority over attack: once the note end falls inside this step, the level
		// drops by releaseRate per frame and stops at 0.
		if (noteEndFrame <= endFrame) {
			if (envelopeLevel > 0)
				envelopeLevel -= releaseRate * length;
			
			if (envelopeLevel < 0)
				envelopeLevel = 0;
		} else if (envelopeLevel < 1 && !attackDone) {
			// An attack source reading 0 skips the ramp and jumps straight to full level.
			if (attackSource.value.getValue() == 0) {
				attackDone = true;
				envelopeLevel = 1;
			} else {
				envelopeLevel += attackRate * length;
				if (envelopeLevel >= 1) {
					envelopeLevel = 1;
					attackDone = true;
				}
			}
		}
		
		// attackDone is set once attack has finished, so decay toward sustain follows.
		if (attackDone) {
			// A gate source reading 0 skips decay and jumps straight to sustain.
			if (!sustainReached && gateSource.value.getValue() == 0) {
				envelopeLevel = sustainLevel;
				sustainReached = true;
			}
			
			if (!sustainReached) {
				// Decay runs twice as fast above 0.7 and half as fast below 0.25; level 0.9,
				// sustain 0.5, decayRate 0.01 and length 1 give 0.9 - 0.02 = 0.88.
				stageScale = 1.0f;
				if (envelopeLevel > 0.7d) {
					stageScale = 2.0f;
				} else if (envelopeLevel < 0.25f) {
					stageScale = 0.5f;
				}
				
				// Moves toward sustainLevel from either side and clamps so it never overshoots;
				// reaching it exactly ends the decay stage.
				if (envelopeLevel > sustainLevel) {
					envelopeLevel -= decayRate * stageScale * length;
					if (envelopeLevel < sustainLevel)
						envelopeLevel = sustainLevel;
				} else if (envelopeLevel < sustainLevel) {
					envelopeLevel += decayRate * stageScale * length;
					if (envelopeLevel > sustainLevel)
						envelopeLevel = sustainLevel;
				}
				
				if (envelopeLevel == sustainLevel)
					sustainReached = true;
			}
			
			// Applied on every call while sustained with pitch off centre, so the bend adds up
			// step by step, kept within 0..1.
			if (sustainReached && pitchSource.level.getValue() != 64) {
				envelopeLevel += pitchBend * 30.0f;
				envelopeLevel = MathUtils.clampFloat(
					envelopeLevel, 0, 1);
			}
		}
		
		return envelopeLevel;
	}
	
	
	
	/**
	 * Updates envelope with new calculated levels.
	 */
	
	public void update(
		ArrayMap valueMap, ObjectStack stack,
		ObservableArrayList moduleInputs, TimeContext time) 
	{
		// A new velocity reopens the decay stage so the level moves to the new sustain target set
		// below.
		if (lastVelocity != velocitySource.level.getValue()) {
			lastVelocity = velocitySource.level.getValue();
			sustainReached = false;
		}
		
		final int FRAMES = time.frameCount();
		final long CURRENT_FRAME = time.length;
		
		// A fresh buffer is taken when none is held or when the frame count changed.
		if (levels == null || levels.length != FRAMES)
			levels = time.encoding.buffers.acquireFloats();
		
		// Each rate comes from the first value of its source rendered for this block, clamped to
		// 0..1 and shaped by its curve using seconds per frame.
		attackRate = EnvelopeCalculator.calculate(attackCurve, 1.0f, 0.01f,
			MathUtils.clampFloat(ModuleRenderer.render(attackSource, valueMap, stack,
			16, moduleInputs, time).valueAt(0), 0.0f, 1.0f), time.secondsPerFrame());
		
		decayRate = EnvelopeCalculator.calculate(decayCurve, 1.0f, 0.01f,
			MathUtils.clampFloat(ModuleRenderer.render(gateSource, valueMap, stack,
			16, moduleInputs, time).valueAt(0), 0.0f, 1.0f), time.secondsPerFrame());
		
		releaseRate = EnvelopeCalculator.calculate(releaseCurve, 1.0f, 0.0f,
			MathUtils.clampFloat(ModuleRenderer.render(releaseSource, valueMap, stack,
			16, moduleInputs, time).valueAt(0), 0.0f, 1.0f), time.secondsPerFrame());
		
		// Velocity 127 gives sustain 1.0; velocity 64 gives about 0.504.
		sustainLevel = lastVelocity / 127.0f;
		pitchBend = computePitchBend(
			pitchSource.level.getValue(), time.secondsPerFrame());
		
		long nextFrameMark = 0;
		// Larger strides compute one level per stride frames and pass stride as the step length,
		// so the rates advance by the same amount of time.
		if (stride == 1) {
			if (frameMarks.isEmpty()) {
				for (int index = 0; index < FRAMES; index++)
					levels[index] = computeLevel(CURRENT_FRAME + index, 1, index);
			} else {
				// Marks are taken one at a time as offsets from the block start; a mark before the
				// block has a negative offset and fires at index 0.
				int frameMarkIndex = 0;
				nextFrameMark = (Long) frameMarks.get(frameMarkIndex);
				int markDistance = (int) ((nextFrameMark) - (CURRENT_FRAME));
				
				for (int index = 0; index < FRAMES; index++) {
					// Reaching a mark restarts attack and decay and cancels the release of a note
					// that has already ended.
					if (index >= markDistance) {
						sustainReached = false;
						attackDone = false;
						
						if (noteEndFrame <= CURRENT_FRAME + index) {
							noteEndFrame = Long.MAX_VALUE;
						}
						
						frameMarkIndex += 1;
						if (frameMarks.size() > frameMarkIndex) {
							nextFrameMark = (Long)  frameMarks.get(frameMarkIndex);
							markDistance = (int) ((nextFrameMark) - (CURRENT_FRAME));
						} else {
							// With no marks left, the offset becomes the block size, so this check
							// never fires again.
							markDistance = FRAMES;
						}
					}
					levels[index] = computeLevel(CURRENT_FRAME + index, 1, index);
				}
			}
		} else {
			if (interpolate) {
				if (frameMarks.isEmpty()) {
					for (int index = 0; index < FRAMES; index += stride) {
						lastValue = computeLevel(CURRENT_FRAME + index, stride, index);
						// Copies the level across the next stride frames, stopping at the block
						// end.
						for (int k = 0; k < stride && index + k < FRAMES; k++)
							levels[index + k] = lastValue;
					}
				} else {
					int frameMarkIndex = 0;
					nextFrameMark = (Long) frameMarks.get(frameMarkIndex);
					int markDistance = (int) ((nextFrameMark) - (CURRENT_FRAME));
					
					for (int index = 0; index < FRAMES; index += stride) {
						// Checked only at stride steps, so a mark fires at the first step at or
						// past it: block start 1000, mark 1005 and stride 4 fire at index 8.
						if (index >= markDistance) {
							sustainReached = false;
							attackDone = false;
							if (noteEndFrame <= CURRENT_FRAME + index) {
								noteEndFrame = Long.MAX_VALUE;
							}
							
							frameMarkIndex += 1;
							if (frameMarks.size() > frameMarkIndex) {
								nextFrameMark = (Long)  frameMarks.get(frameMarkIndex);
								markDistance = (int) ((nextFrameMark) - (CURRENT_FRAME));
							} else {
								markDistance = FRAMES;
							}
						}
						lastValue = computeLevel(CURRENT_FRAME + index, stride, index);
						for (int k = 0; k < stride && index + k < FRAMES; k++)
							levels[index + k] = lastValue;
					}
				}
			} else {
				// Only every stride-th slot is written; the slots between keep whatever the buffer
				// already held.
				if (frameMarks.isEmpty()) {
					for (int index = 0; index < FRAMES; index += stride)
						levels[index] = computeLevel(CURRENT_FRAME + index, stride, index);
				} else {
					int frameMarkIndex = 0;
					nextFrameMark = (Long) frameMarks.get(frameMarkIndex);
					int markDistance = (int) ((nextFrameMark) - (CURRENT_FRAME));
					
					for (int index = 0; index < FRAMES; index += stride) {
						if (index >= markDistance) {
							sustainReached = false;
							attackDone = false;
							if (noteEndFrame <= CURRENT_FRAME + index) {
								noteEndFrame = Long.MAX_VALUE;
							}
							
							frameMarkIndex += 1;
							if (frameMarks.size() > frameMarkIndex) {
								nextFrameMark = (Long)  frameMarks.get(frameMarkIndex);
								markDistance = (int) ((nextFrameMark) - (CURRENT_FRAME));
							} else {
								markDistance = FRAMES;
							}
						}
						levels[index] = computeLevel(CURRENT_FRAME + index, stride, index);
					}
				}
			}
		}
		
		// Removes every mark below this block's end frame, so later blocks see only the marks that
		// come after it.
		if (!frameMarks.isEmpty()) {
			if (removedFrames == null)
				removedFrames = new FastSet();
			else
				removedFrames.clear();
			
			Iterator iterator = frameMarks.iterator();
			Long markValue;
			while (iterator.hasNext()) {
				markValue = (Long) iterator.next();
				if (markValue < CURRENT_FRAME + FRAMES)
					removedFrames.add(markValue);
			}
			
			frameMarks.removeAll(removedFrames);
		}
	}
	
	/**
	 * Decodes a string by XOR-ing its characters with two alternating keys,
	 * starting from the last character.
	 */
	public static String unscramble(Object encoded) {
		int index = (3 ^ 5) << 3 ^ (3 ^ 5);
		int lastKey = index;
		index = 5 << 4 ^ (2 ^ 5);
		int previousKey = index;
		char[] chars = 
		new char [((String) encoded).length()];
		// Walks backward two characters per pass: the charAt post-decrement steps to the second
		// one, and with an odd length the first character takes lastKey before the loop breaks.
		// Input that is not a String throws ClassCastException.
		for (index = chars.length - 1; index >= 0; index--) {
			chars[index] = (char) ((((String) encoded).charAt(index--)) ^ lastKey);
			if (index < 0) break;
			chars[index] = (char) ((((String) encoded).charAt(index)) ^ previousKey);
		}
		return new String(chars);
	}
	
	
	

 public static String decode(String s) {
  return s;
 }
}
