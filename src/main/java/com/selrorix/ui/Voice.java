/*
 * The base for one voice of a PolySynthEngine. The constructor jitters and clamps the initial
 * level, wires a GuardedArrayWriter envelope to the host's parameters and stores the start tick.
 * For each block, process waits until the start tick is reached and fills binder with this voice's
 * signals. It then has the envelope render through adjustRate, gets stereo buffers from the
 * subclass's renderBlock and mixes them into the frame under host.renderLock. Runs of silent
 * blocks and any exception both put the voice on host.releasingVoices. registerBuffers returns its
 * pooled arrays.
 */
package com.selrorix.ui;

import com.renmenia.*;
import java.util.HashSet;
import java.util.List;

import javolution.util.FastTable;

public abstract class Voice extends AbstractFrameSource {
    public boolean started;
    public float gainScale;
    public int retriggerPosition;
    public int velocity;
    /**
     * Holds Long start frames queued by addStart. process removes those below the block position
     * plus the channel count, and scheduleOnset(0) clears them all.
     */
    public List pendingStarts;
    public VoiceEnvelope2 voiceEnvelope;
    public final int voiceIndex;
    public boolean paused;
    public int retriggerLength;
    public Signal tremoloParam;
    public Signal altLevel;
    public float amplitude;
    public Signal pitchParam;
    public int channel;
    public boolean retriggering;
    public boolean profiling;
    public Signal expressionParam;
    public float[][] stereoScratch;
    public ArrayMap binder;
    public ObjectStack partials;
    public long lastUpdate;
    public int silentFrames;
    public SmoothedValue envelope;
    public boolean released;
    public float[][] cachedBuffers;
    public HashSet finishedStarts;
    public boolean failed;
    public boolean disposed;
    public ObservableArrayList scratch;
    public Signal envelopeParamA;
    public boolean skipped;
    private boolean initialised;
    public long startTime;
    private Signal levelParamA;
    public final int totalParts;
    public final PolySynthEngine host;
    public float[][] currentBuffers;
    public Signal activeParam;

   // Picks a larger step the more voices are queued and the longer this voice has waited.
   public void adjustRate(ru.dalravik.TimeContext timeContext) {
      float i2 = 1.0F;
      int size;
      Voice voice;
      // The tests run from strictest to loosest and the first match wins. For example, 25 queued
      // voices with an event gap of 12 fail the 40 and 30 tests and get 6. With 9 voices and a gap
      // of 5 the step is 2, and otherwise it stays 1.
      if ((size = this.host.voiceQueue.size()) > 40 && this.host.eventCounter - this.lastUpdate >= 20L) {
         i2 = 20.0F;
         voice = this;
      } else if (size > 30 && this.host.eventCounter - this.lastUpdate >= 15L) {
         i2 = 10.0F;
         voice = this;
      } else if (size > 20 && this.host.eventCounter - this.lastUpdate >= 10L) {
         i2 = 6.0F;
         voice = this;
      } else if (size > 15 && this.host.eventCounter - this.lastUpdate >= 8L) {
         i2 = 4.0F;
         voice = this;
      } else if (size > 10 && this.host.eventCounter - this.lastUpdate >= 8L) {
         i2 = 3.0F;
         voice = this;
      } else {
         if (size > 8 && this.host.eventCounter - this.lastUpdate >= 5L) {
            i2 = 2.0F;
         }

         voice = this;
      }
      voice.voiceEnvelope.render(i2, this.partials, this.binder, this.scratch, this.pendingStarts, this.retriggerPosition, this.retriggerLength, this.startTick, timeContext);
   }

   public abstract float[][] renderBlock(int noteVelocity, long sampleTime, int offset, ru.dalravik.TimeContext timeContext);

   @Override
   public final float[][] process(float[][] frame, ru.dalravik.TimeContext timeContext) {
      // The amplitude (0–127) becomes a 0–1 fraction, and glideParam blends it toward 1. Amplitude
      // 64 with glide 0.5 gives about 0.504 × 0.5 + 0.5 ≈ 0.752; glide 0 always gives 1.
      float amp1 = MathUtils.clampFloat(this.amplitude / 127.0F, 0.0F, 1.0F);
      float amp2 = amp1 * ((ParamControl) this.host.glideParam).value.floatValue() + (1.0F - ((ParamControl) this.host.glideParam).value.floatValue());
      long startFrame = timeContext.length;
      this.gainScale = MathUtils.signedPow(amp2, 1.64F);

      try {
         // A startTick of 0 means no start was set, so the first processed block becomes the
         // start.
         if (this.startTick == 0L) {
            this.startTick = timeContext.length;
         }

         if (this.profiling) {
            this.startTime = System.nanoTime();
         }

         // A start past this block leaves the frame untouched and marks the voice skipped.
         if (timeContext.length + (long)timeContext.channels < this.startTick) {
            this.skipped = true;
            return frame;
         } else {
            int localTime = 0;
            // On the first block that reaches the start, localTime is the start's offset into the
            // block. For example, startTick 1010 with length 1000 passes 10 to renderBlock.
            if (!this.started) {
               long offset = this.startTick - timeContext.length;
               if (offset > 0L) {
                  localTime = (int)offset;
               }

               this.started = true;
            }

            this.binder.clear();
            this.updateParams();
            Signal env;
            float release;
            // This runs once per voice. It pushes the start back by durationSeconds × first
            // envelope value² / 6, truncated; for example, 1200 and 0.5 add 50.
            if (!this.initialised) {
               env = ModuleRenderer.render(this.host.envelopeParams[this.voiceIndex], this.binder, this.partials, 256, this.scratch, timeContext);
               final float delay = timeContext.durationSeconds() * (env.valueAt(0) * env.valueAt(0)) / 6.0F;
               this.startTick += (int)delay;
               this.initialised = true;
            }

            this.adjustRate(timeContext);
            if (((ParamControl) this.host.lfoShapeParam).value.floatValue() == 0.0F) {
               this.levelParamA.setValue(this.velocity / 127.0F);
               this.activeParam = this.levelParamA;
            } else {
               release = 1.0F - MathUtils.signedPow(((ParamControl) this.host.lfoShapeParam).value.floatValue() / 129.0F, 0.5F);
               if (this.envelopeParamA == null) {
                  this.envelopeParamA = new Signal(0.0F);
               }

               // With monoModeParam at 0, each voice smooths its own envelope and the host's
               // shared envelope is dropped. In mono mode, a retriggering voice keeps smoothing
               // the host's envelope, while a new voice resets it to its own velocity.
               if (((ParamControl) this.host.monoModeParam.control).value.floatValue() == 0.0F) {
                  this.envelope.processDepth((float)this.velocity / 127.0F, release, this.envelopeParamA, timeContext);
                  this.activeParam = this.envelopeParamA;
                  this.host.gainEnvelope = null;
               } else {
                  if (this.host.gainEnvelope == null) {
                     this.host.gainEnvelope = new SmoothedValue((float)this.velocity / 127.0F);
                  }

                  if (this.retriggering) {
                     this.host.gainEnvelope.processClamped((float)this.velocity / 127.0F, 1.0E-6F, 1.0F, release, this.envelopeParamA, timeContext);
                     this.activeParam = this.envelopeParamA;
                  } else {
                     this.host.gainEnvelope = new SmoothedValue((float)this.velocity / 127.0F);
                     if (this.altLevel == null) {
                        this.altLevel = new Signal(0.0F);
                     }

                     this.altLevel.setValue((float)this.velocity / 127.0F);
                     this.activeParam = this.altLevel;
                  }
               }
            }

            // Buffers are taken from the pool again when none are cached or when the block size
            // has changed.
            if (this.cachedBuffers == null || this.cachedBuffers[0].length != timeContext.getBlockSize()) {
               this.cachedBuffers = timeContext.encoding.buffers.acquireMatrix();
            }

            this.currentBuffers = this.renderBlock(this.velocity, startFrame, localTime, timeContext);

            for(int i = 0; i < this.partials.size(); ++i) {
               ((SampleBuffer[])this.partials.items)[i].finish(timeContext);
            }

            this.partials.clear();
            this.finishedStarts.clear();
            // Starts that are due are collected first and then removed together with one removeAll
            // after the loop.
            if (!this.pendingStarts.isEmpty()) {
               for (Long start : (List<Long>) this.pendingStarts) {
                  long startValue = start;
                  if (startValue < startFrame + timeContext.channels) {
                     this.finishedStarts.add(startValue);
                  }
               }

               this.pendingStarts.removeAll(this.finishedStarts);
            }

            // Only rows 0 and 1 are mixed, and holding host.renderLock keeps two voices from
            // adding to the frame at the same time.
            synchronized(this.host.renderLock) {
               FloatArrayUtils.addArrays(frame[0], new float[][]{this.currentBuffers[0]});
               FloatArrayUtils.addArrays(frame[1], new float[][]{this.currentBuffers[1]});
            }

            // A block is silent only when the envelope level is at or below 0 and every row stays
            // under the tolerance check. More than 7 silent blocks in a row mark the voice failed.
            if (this.voiceEnvelope.level > 0.0F || !FloatArrayUtils.allBelowToleranceRows(this.currentBuffers, timeContext.channels, 128)) {
               this.silentFrames = 0;
            } else {
               ++this.silentFrames;
            }

            if (this.started && this.silentFrames > 7) {
               this.failed = true;
            } else if (this.silentFrames > 50) {
               AppLog.logError(LogStrings.transform(""));
            }

            this.releaseIfFailed();
            // startTime becomes this block's cost in microseconds. The host sums these costs and
            // records the largest in releaseTimestamp. After more than 3000 blocks it logs the sum
            // divided by 3000 and resets all four counters.
            if (this.profiling) {
               this.host.noteOnCounter++;
               this.startTime = (System.nanoTime() - this.startTime) / 1000L;
               this.host.lastEventTick += this.startTime;
               if (this.startTime > this.host.releaseTimestamp) {
                  this.host.releaseTimestamp = this.startTime;
               }

               if (this.startTime < this.host.lastSampleTime) {
                  this.host.lastSampleTime = this.startTime;
               }

               if (this.host.noteOnCounter > 3000L) {
                  AppLog.logError(LogFormat.transform("") + this.host.lastEventTick / 3000L + LogStrings.transform("") + this.host.lastSampleTime + LogFormat.transform("") + this.host.releaseTimestamp);
                  this.host.noteOnCounter = 0L;
                  this.host.lastEventTick = 0L;
                  this.host.releaseTimestamp = 0L;
                  this.host.lastSampleTime = 0L;
               }
            }

            BufferPool.recycle(this.scratch);
            return frame;
         }
      } catch (Exception ex) {
         ex.printStackTrace();
         this.host.releasingVoices.add(this);
         return frame;
      }
   }

   public float[][] render(float[][] frame, ru.dalravik.TimeContext timeContext) {
      return this.process(frame, timeContext);
   }

   public void addStart(long startFrame) {
      if (startFrame == 0L) {
         // A start of 0 is replaced by the host's block timestamp plus its channel count. Adding a
         // start also clears released.
         startFrame = this.host.blockTimestamp + PolySynthEngine.getChannelCount(this.host);
      }

      this.pendingStarts.add(startFrame);
      this.released = false;
      this.reset();
   }

   @Override
   public void finalize() throws Throwable {
      PolySynthEngine.instanceCounter--;
   }

   public void reset() {
   }

   public void release(long releaseFrame, boolean muted) {
      // Muting can only be switched on here; once the envelope is muted, a later release with
      // false leaves it muted.
      if (!this.voiceEnvelope.muted) {
         this.voiceEnvelope.muted = muted;
      }

      // Only the first release after a start schedules an onset, and addStart re-arms it. An onset
      // of 0 also discards every pending start.
      if (!this.released) {
         this.released = true;
         if (releaseFrame == 0L) {
            this.scheduleOnset(0L);
         } else {
            this.scheduleOnset(releaseFrame);
         }

      }
   }

   public void scheduleOnset(long releaseFrame) {
      this.voiceEnvelope.nextOnset = releaseFrame;
      if (releaseFrame == 0L && !this.pendingStarts.isEmpty()) {
         this.pendingStarts.clear();
      }

   }

   public void updateParams() {
      if (this.host.enabled) {
         if (this.pitchParam == null) {
            this.pitchParam = new Signal(0.0F);
         }

         this.pitchParam.setValue(this.amplitude / 64.0F);
         if (this.expressionParam == null) {
            this.expressionParam = new Signal(0.0F);
         }

         // For example, velocity 100 gives expression (100 − 60) / 32 = 1.25. tremoloParam is 2
         // while the host holds no notes.
         this.expressionParam.setValue((float)(this.velocity - 60) / 32.0F);
         if (this.tremoloParam == null) {
            this.tremoloParam = new Signal(0.0F);
         }

         this.tremoloParam.setValue(this.host.heldNotes.isEmpty() ? 2.0F : 0.0F);
         this.binder.put(this.host.auxTarget, this.tremoloParam);
         this.binder.put(this.host.channelTarget, this.pitchParam);
         this.binder.put(this.host.gainTarget, this.expressionParam);
         this.binder.put(this.host.volumeTarget, this.host.pitchBendParam.getSignal());
         this.binder.put(this.host.channelGainTarget, this.host.modulationParam.getSignal());
         this.binder.put(this.host.modTarget, this.host.masterGainParam.getSignal());
         this.binder.put(this.host.outputTarget, this.host.idleSmoother);
      }

   }

   public void registerBuffers(ru.dalravik.TimeContext timeContext) {
      // The disposed flag makes this run once, so the pool never receives the same arrays twice; a
      // later call only dumps the stack. The host's shared bufferScratch is never released here.
      if (this.disposed) {
         Thread.dumpStack();
      } else {
         this.disposed = true;
         timeContext.encoding.buffers.releaseMatrix(this.cachedBuffers, 0);
         if (this.host.bufferScratch != this.voiceEnvelope.buffer && this.voiceEnvelope.buffer != null) {
            timeContext.encoding.buffers.releaseFloats(this.voiceEnvelope.buffer, 0);
         }

         if (this.stereoScratch != null) {
            timeContext.encoding.buffers.releaseMatrix(this.stereoScratch, 1);
         }

         if (this.envelopeParamA != null && this.envelopeParamA.samples != null) {
            timeContext.encoding.buffers.releaseFloats(this.envelopeParamA.samples, 1);
         }

      }
   }

   private void releaseIfFailed() {
      if (this.failed) {
         this.host.releasingVoices.add(this);
      }

   }

   public Voice(PolySynthEngine host2, int velocity2, int channel2, int initialLevel, long startTick2, int voiceIndex2) {
      this.host = host2;
      this.totalParts = (int)((ParamControl) this.host.arpRateParam).value.floatValue() + 1;
      this.partials = new ObjectStack(new SampleBuffer[host2.getPolyphony()]);
      this.scratch = new ObservableArrayList();
      this.binder = new ChannelArrayFactory(this, host2.primary.capacity);
      this.initialised = false;
      this.started = this.skipped = this.retriggering = this.paused = this.profiling = false;
      this.startTime = 0L;
      this.finishedStarts = new HashSet();
      this.levelParamA = new Signal(0.0F);
      this.retriggerPosition = 0;
      this.retriggerLength = -1;
      this.voiceEnvelope = new GuardedArrayWriter(this, host2.filterCutoffParam, host2.filterResonanceParam, host2.attackParam, host2.sustainParam, host2.decayParam, host2.velocityParam);
      this.failed = false;
      this.silentFrames = 0;
      this.pendingStarts = new FastTable();
      this.released = false;
      this.disposed = false;
      this.voiceIndex = voiceIndex2;
      ++PolySynthEngine.instanceCounter;
      this.reset();
      // The level is offset by a random amount within ±panParam and clamped to 1–127, so 120 plus
      // 10 becomes 127. The result seeds host.glideSmoother and becomes the amplitude.
      int spread = (int)((ParamControl) host2.panParam).value.floatValue();
      initialLevel = MathUtils.clampInt(initialLevel + RandomUtil.nextInRange(-spread, spread), 1, 127);
      host2.glideSmoother.reset((float)initialLevel / 127.0F);
      PolySynthEngine.setMaxVoices(host2, initialLevel);
      this.channel = channel2;
      this.amplitude = (float)initialLevel;
      this.velocity = velocity2;
      // A zero start tick is kept and logged; process later replaces it with the first block's
      // position.
      if (startTick2 == 0L) {
         this.startTick = 0L;
         AppLog.logError(host2.getModel().getName2() + LogStrings.transform("") + velocity2 + LogFormat.transform(""));
      } else {
         this.startTick = startTick2;
      }
   }

}
