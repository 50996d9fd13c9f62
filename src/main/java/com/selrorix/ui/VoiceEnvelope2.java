/*
 * Generates a per-block envelope for a voice. render rebuilds three rate envelopes from child
 * nodes and refreshes the values derived from the pitch and gain parameters. It then fills buffer
 * through sampleLevel, which moves one linear level through release, attack, approach to a target,
 * and hold with drift. Each output sample is that level to the sixth power. Onset times restart
 * the attack within a block, and sampling runs every frame, every 4 frames or every 8 frames with
 * interpolation between the points.
 */
package com.selrorix.ui;

import java.util.List;
import ru.dalravik.TimeContext;

public abstract class VoiceEnvelope2 {
/**
 * Weights for the odd slots of an 8-frame group: falling scales the previous point and rising
 * scales the new one.
 */
private static float[] risingSteps;
private static float[] fallingSteps;
public static int chunkSize;
private static GainFunction linearCurve;
private static GainFunction rateCurve;
private static GainFunction ampCurve = new LinearGainMapper();
private static GainFunction pitchCurve;
private static GainFunction decayCurve;
/**
 * Per-frame rate signals, rebuilt on every render and read by sampleLevel at a frame offset.
 */
private Signal attackEnv;
private Signal releaseEnv;
private Signal decayEnv;
private final ChildContainerNode decaySource;
private final ChildContainerNode releaseSource;
private final ChildContainerNode attackSource;
private final ParamControl gainParam;
private final ParamControl resolutionParam;
private final ParamControl pitchParam;
public float[] buffer;
public Signal outputBuffer;
private float lastLevel;
/**
 * Target level for the approach stage; pitchCurve derives it from pitchParam, and it is passed to
 * sampleLevel as sustain.
 */
private float pitchFactor;
public float lastPitch;
public float lastGain;
/**
 * Amount added to level per sample point once the target is reached.
 */
public float decayRate;
public boolean started;
public boolean muted;
public boolean reachedSustain;
/**
 * Time at which release starts; Long.MAX_VALUE means no release is pending.
 */
public long nextOnset;
public boolean reachedPeak;
public float level;
public abstract void fillTable(float[] table);
/**
 * Advances level by one sample point covering step frames and returns level to the sixth power, so
 * 0.5 outputs 0.015625. Stages are tried in order: release once time reaches nextOnset, rise to
 * the peak, move to sustain, then drift.
 */
private float sampleLevel(long time, int step, int offset, float releaseScale, float releaseFactor, float sustain, float startTime) {
if ((float)time < startTime) {
return 0.0F;
} else {
if (this.nextOnset <= time) {
if (this.level > 0.8F) {
releaseFactor = 2.0F;
} else if (this.level < 0.2F) {
releaseFactor = 0.5F;
}

releaseFactor *= releaseScale;
if (this.muted) {
this.level = 0.0F;
return 0.0F;
}

if (this.level > 0.0F) {
this.level -= this.decayEnv.valueAt(offset) * (float)step * releaseFactor;
}

if (this.level < 0.0F) {
this.level = 0.0F;
}
} else if (this.level < 1.0F && !this.reachedPeak) {
float rate = this.attackEnv.valueAt(offset);
if (this.level < 0.05) {
// Capped at 0.051, so the large first increment only lifts level into the next band.
this.level = MathUtils.minFloat(this.level + rate * 1000.0F * (float)step, 0.051F);
} else if (this.level < 0.1125) {
this.level += rate * 3.0F * (float)step;
} else if (this.level < 0.25) {
this.level += rate * 2.0F * (float)step;
} else if (this.level < 0.35) {
this.level = (float)(this.level + rate * 1.5 * step);
} else if (this.level < 0.5) {
this.level += rate * 1.0F * (float)step;
} else if (this.level < 0.7) {
this.level = (float)(this.level + rate * 0.5 * step);
} else if (this.level < 0.85) {
this.level = (float)(this.level + rate * 0.25 * step);
} else {
this.level = (float)(this.level + rate * 0.1 * step);
}

if (this.level >= 1.0F) {
this.reachedPeak = true;
this.level = 1.0F;
}
} else if (!this.reachedSustain) {
// Moves toward sustain from either side and clamps on arrival, so it cannot overshoot: with level
// 1, sustain 0.6 and rate 0.3, the level goes to 0.7, then 0.6.
if (this.level > sustain) {
this.level -= this.releaseEnv.valueAt(offset) * (float)step;
if (this.level < sustain) {
this.level = sustain;
}
} else if (this.level < sustain) {
this.level += this.releaseEnv.valueAt(offset) * (float)step;
if (this.level > sustain) {
this.level = sustain;
}
}

if (this.level == sustain) {
this.reachedSustain = true;
}
} else if (((ParamControl)this.gainParam).value.getValue() != 64.0F) {
this.level = MathUtils.clampFloat(this.level + this.decayRate, 0.0F, 1.0F);
}

return this.level * this.level * this.level * this.level * this.level * this.level;
}
}
/**
 * Here context.length serves as the block's start time and context.channels as its frame count,
 * and onsets holds absolute times.
 */
public void render(float releaseScale, ObjectStack stack, ArrayMap map, ObservableArrayList list, List onsets, int index, int limit, long startTime, TimeContext context) {
// Reallocated when absent or when its length differs from the frame count; fillTable initialises
// the new buffer.
if (this.buffer == null || context.channels != this.buffer.length) {
this.buffer = context.encoding.buffers.acquireFloats();
this.fillTable(this.buffer);
this.outputBuffer = new Signal(this.buffer);
}

// Rates per stage: decayCurve feeds release, linearCurve the approach to sustain, and ampCurve the
// attack.
this.decayEnv = ModuleRenderer.createEnvelope(this.decaySource, map, stack, decayCurve, chunkSize, list, context);
this.releaseEnv = ModuleRenderer.createEnvelope(this.releaseSource, map, stack, linearCurve, chunkSize, list, context);
this.attackEnv = ModuleRenderer.createEnvelope(this.attackSource, map, stack, ampCurve, chunkSize, list, context);
long time = context.length;
int count = context.channels;
// Clearing reachedSustain makes level move to the new target.
if (((ParamControl)this.pitchParam).value.getValue() != this.lastPitch) {
this.lastPitch = ((ParamControl)this.pitchParam).value.getValue();
this.reachedSustain = false;
this.pitchFactor = pitchCurve.apply(this.lastPitch, context);
}

if (((ParamControl)this.gainParam).value.getValue() != this.lastGain) {
this.lastGain = ((ParamControl)this.gainParam).value.getValue();
this.decayRate = rateCurve.apply(this.lastGain, context);
}

// Primes lastLevel for the first interpolated group; this also advances level once.
if (!this.started) {
this.lastLevel = this.sampleLevel(time, 1, 0, releaseScale, 1.0F, this.pitchFactor, (float)startTime);
this.started = true;
}

float current = 0.0F;
if (index < limit) {
if (onsets.isEmpty()) {
for(int i = 0; i < count; ++i) {
current = this.sampleLevel(time + (long)i, 1, i, releaseScale, 1.0F, this.pitchFactor, (float)startTime);
this.buffer[i] = current;
}
} else {
int onsetIndex = 0;
int onsetOffset = (int)((Long)onsets.get(onsetIndex) - time);

for(int i = 0; i < count; ++i) {
// An onset restarts the attack from the current level, and it cancels a release already under way.
if (i >= onsetOffset) {
this.reachedSustain = false;
this.reachedPeak = false;
if (this.nextOnset <= time + (long)i) {
this.nextOnset = Long.MAX_VALUE;
}

++onsetIndex;
if (onsets.size() > onsetIndex) {
onsetOffset = (int)((Long)onsets.get(onsetIndex) - time);
} else {
// Past the last onset, the offset moves beyond the block so that no later frame matches.
onsetOffset = count + 4;
}
}

current = this.sampleLevel(time + (long)i, 1, i, releaseScale, 1.0F, this.pitchFactor, (float)startTime);
this.buffer[i] = current;
}
}

this.lastLevel = current;
} else if (this.attackSource.getSignal().valueAt(0) != 0.0F && this.attackSource.getSignal().valueAt(0) <= 0.07874016F || this.releaseSource.getSignal().valueAt(0) <= 0.07874016F || this.resolutionParam != null && ((ParamControl)this.resolutionParam).value.getValue() > 0.0F) {
// sampled every 4 frames, linearly interpolated in between
if (onsets.isEmpty()) {
// Stride 4 applies when attack is non-zero and at most 0.07874016, when release is at most that
// value, or when resolutionParam is positive. Each point is taken at frame i-1 with step 4, and
// only whole groups are written, so with 10 frames only frames 0–7 are filled.
for(int i = 4; i <= count; i += 4) {
current = this.sampleLevel(time + (long)i - 1L, 4, i - 1, releaseScale, 1.0F, this.pitchFactor, (float)startTime);
if (current != this.lastLevel) {
this.buffer[i - 4] = this.lastLevel;
// Linear fill: lastLevel 0.2 and current 0.6 give 0.2, 0.3, 0.4, 0.5, and 0.6 starts the next
// group.
this.buffer[i - 3] = this.lastLevel * 0.75F + current * 0.25F;
this.buffer[i - 2] = this.lastLevel * 0.5F + current * 0.5F;
this.buffer[i - 1] = this.lastLevel * 0.25F + current * 0.75F;
} else {
this.buffer[i - 4] = this.lastLevel;
this.buffer[i - 3] = this.lastLevel;
this.buffer[i - 2] = this.lastLevel;
this.buffer[i - 1] = this.lastLevel;
}

this.lastLevel = current;
}
} else {
int onsetIndex = 0;
int onsetOffset = (int)((Long)onsets.get(onsetIndex) - time);

for(int i = 4; i <= count; i += 4) {
// Onsets are checked once per group, against the group's end index.
if (i >= onsetOffset) {
this.reachedSustain = false;
this.reachedPeak = false;
if (this.nextOnset <= time + (long)i) {
this.nextOnset = Long.MAX_VALUE;
}

++onsetIndex;
if (onsets.size() > onsetIndex) {
onsetOffset = (int)((Long)onsets.get(onsetIndex) - time);
} else {
onsetOffset = count + 4;
}
}

current = this.sampleLevel(time + (long)i - 1L, 4, i - 1, releaseScale, 1.0F, this.pitchFactor, (float)startTime);
if (current != this.lastLevel) {
this.buffer[i - 4] = this.lastLevel;
this.buffer[i - 3] = this.lastLevel * 0.75F + current * 0.25F;
this.buffer[i - 2] = this.lastLevel * 0.5F + current * 0.5F;
this.buffer[i - 1] = this.lastLevel * 0.25F + current * 0.75F;
} else {
this.buffer[i - 4] = this.lastLevel;
this.buffer[i - 3] = this.lastLevel;
this.buffer[i - 2] = this.lastLevel;
this.buffer[i - 1] = this.lastLevel;
}

this.lastLevel = current;
}
}
} else if (onsets.isEmpty()) {
// sampled every 8 frames, interpolated in between
for(int i = 8; i <= count; i += 8) {
// Stride 8 covers the remaining cases; even slots use fixed quarter weights, and odd slots use the
// step tables.
current = this.sampleLevel(time + (long)i - 1L, 8, i - 1, releaseScale, 1.0F, this.pitchFactor, (float)startTime);
if (current != this.lastLevel) {
this.buffer[i - 8] = this.lastLevel;
this.buffer[i - 7] = this.lastLevel * fallingSteps[1] + current * risingSteps[1];
this.buffer[i - 6] = this.lastLevel * 0.75F + current * 0.25F;
this.buffer[i - 5] = this.lastLevel * fallingSteps[3] + current * risingSteps[3];
this.buffer[i - 4] = this.lastLevel * 0.5F + current * 0.5F;
this.buffer[i - 3] = this.lastLevel * fallingSteps[5] + current * risingSteps[5];
this.buffer[i - 2] = this.lastLevel * 0.25F + current * 0.75F;
this.buffer[i - 1] = this.lastLevel * fallingSteps[7] + current * risingSteps[7];
} else {
this.buffer[i - 8] = this.lastLevel;
this.buffer[i - 7] = this.lastLevel;
this.buffer[i - 6] = this.lastLevel;
this.buffer[i - 5] = this.lastLevel;
this.buffer[i - 4] = this.lastLevel;
this.buffer[i - 3] = this.lastLevel;
this.buffer[i - 2] = this.lastLevel;
this.buffer[i - 1] = this.lastLevel;
}

this.lastLevel = current;
}
} else {
int onsetIndex = 0;
int onsetOffset = (int)((Long)onsets.get(onsetIndex) - time);

for(int i = 8; i <= count; i += 8) {
if (i >= onsetOffset) {
this.reachedSustain = false;
this.reachedPeak = false;
if (this.nextOnset <= time + (long)i) {
this.nextOnset = Long.MAX_VALUE;
}

++onsetIndex;
if (onsets.size() > onsetIndex) {
onsetOffset = (int)((Long)onsets.get(onsetIndex) - time);
} else {
onsetOffset = count + 8;
}
}

current = this.sampleLevel(time + (long)i - 1L, 8, i - 1, releaseScale, 1.0F, this.pitchFactor, (float)startTime);
if (current != this.lastLevel) {
this.buffer[i - 8] = this.lastLevel;
this.buffer[i - 7] = this.lastLevel * fallingSteps[1] + current * risingSteps[1];
this.buffer[i - 6] = this.lastLevel * 0.75F + current * 0.25F;
this.buffer[i - 5] = this.lastLevel * fallingSteps[3] + current * risingSteps[3];
this.buffer[i - 4] = this.lastLevel * 0.5F + current * 0.5F;
this.buffer[i - 3] = this.lastLevel * fallingSteps[5] + current * risingSteps[5];
this.buffer[i - 2] = this.lastLevel * 0.25F + current * 0.75F;
this.buffer[i - 1] = this.lastLevel * fallingSteps[7] + current * risingSteps[7];
} else {
this.buffer[i - 8] = this.lastLevel;
this.buffer[i - 7] = this.lastLevel;
this.buffer[i - 6] = this.lastLevel;
this.buffer[i - 5] = this.lastLevel;
this.buffer[i - 4] = this.lastLevel;
this.buffer[i - 3] = this.lastLevel;
this.buffer[i - 2] = this.lastLevel;
this.buffer[i - 1] = this.lastLevel;
}

this.lastLevel = current;
}
}

}
static {
linearCurve = new ShapeGainCurve();
rateCurve = new CurveShaper();
pitchCurve = new GammaCurve();
decayCurve = new SmoothedParam();
fallingSteps = new float[]{1.0F, 0.875F, 0.75F, 0.625F, 0.5714286F, 0.375F, 0.25F, 0.125F, 0.0F};
risingSteps = new float[]{0.0F, 0.125F, 0.25F, 0.375F, 0.5714286F, 0.625F, 0.75F, 0.875F, 1.0F};
chunkSize = 128;
}
public VoiceEnvelope2(ChildContainerNode attackSource, ChildContainerNode releaseSource, ChildContainerNode decaySource, ParamControl pitchParam, ParamControl gainParam, ParamControl resolutionParam) {
// A new envelope starts in attack because no release is pending; lastPitch and lastGain start at
// -1 to force the first recompute.
this.started = false;
this.muted = false;
this.reachedSustain = false;
this.nextOnset = Long.MAX_VALUE;
this.reachedPeak = false;
this.lastLevel = 0.0F;
this.lastPitch = -1.0F;
this.level = 0.0F;
this.lastGain = -1.0F;
this.attackSource = attackSource;
this.releaseSource = releaseSource;
this.decaySource = decaySource;
this.pitchParam = pitchParam;
this.gainParam = gainParam;
this.resolutionParam = resolutionParam;
}
}
