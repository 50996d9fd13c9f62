/*
 * Renders one voice of a sample slot for its PianoRollEditor, one block per renderBlock call. The
 * four-argument renderBlock builds a pitch-modulation signal from the pitch knob, pitch slider,
 * optional effect sink, bend and pan, maps it to a ratio against middle C and keeps it as
 * outputBuffer. The inner renderBlock then advances read positions through renderSegment, with
 * stepPlayback using that signal as a per-frame increment multiplier, and interpolates them into
 * cachedBuffers from byte-buffer or float tables. Gain, multi-part stereo placement and optional
 * shelf filters follow. reset decides whether an effect sink exists, and adjustRate returns pooled
 * buffers before delegating.
 */
package com.selrorix.ui;

import com.renmenia.*;
import java.nio.ByteBuffer;

import javafx.application.Platform;

import ru.dalravik.DefaultConfig;
import ru.dalravik.TimeContext;
import ru.es.audio.basics.AudioMath;
import ru.es.audio.basics.NormalizingPow;

/**
 *
 * Renders a single sample-based voice.
 *
 * <p>Advances the playback position through the sample, applies the
 * {@link FilterBank2} filter pair, panning and gain, and handles the
 * playback modes.</p>
 */
public class ChannelRenderer extends Voice {

    /** parent editor */
    public PianoRollEditor engine2;

    /** level curve signal */
    public Signal envelope2;

    public boolean initialized = false;

    /** the sample slot attached to this renderer */
    public final SampleSlot slot;

    /** buffer the sink renders into */
    public float[] cachedOutput;

    /** last position seen in the time context */
    public int lastFrame = 0;

    /** buffer accumulated into the pitch mixer */
    public float[] mixBuffer;

    /** fixed input rate of the source sample */
    public final float baseRate;

    /** pitch modulation buffer */
    public SampleBuffer mixer;

    /**
     * Set by reset when the oscillator wave parameter reads 1; nothing in this class clears it, so
     * later reset calls keep taking the release-knob phase branch.
     */
    public boolean forcedOn = false;

    /** current clear/started latch */
    public boolean started2 = false;

    /** pan curve signal */
    public Signal panning;

    /** mutable state passed into the binder */
    public Signal gainParam;

    /** mutable state passed into the binder */
    public Signal phaseParam;

    /** the two float wave tables */
    public final float[][] tableData;

    /** sample sources of the slot */
    public final Adjustable[] sources;

    /** the two byte-buffer wave tables */
    public final ByteBuffer[] byteBuffers;

    /** how many samples the wave contains */
    public final int sampleLength;

    /** current read position */
    public double playPosition;

    /** position and end state filled by the plain position advance */
    public FlagState cursor = new FlagState();

    /**
     * Shelf filters for the left and right channels, created together the first time a block
     * renders with the legato parameter non-zero; while they exist they are applied at the end of
     * each block under the same legato test.
     */
    public FilterBank2 rightFilter;
    public FilterBank2 leftFilter;
    /**
     * Filter gain and depth, computed only when the filters are created, so later amplitude
     * changes do not alter them for this voice.
     */
    public float gain;
    public float depth;
    /**
     * Chooses which tables the inner renderBlock reads: when true, byteBuffers is set and
     * tableData is null, and when false the reverse.
     */
    public final boolean usesByteBuffers;
    /**
     * Effect sink created by reset; when present, its output replaces the editor's shared buffer
     * as the signal bent into the pitch mixer.
     */
    public Modulator effect;

    /** whether playback runs backwards */
    public boolean backward;

    /** initial playback direction */
    public boolean reversed;

    /**
     * Per-frame step through the sample, derived by PianoRollEditor.scaledPitch from the voice's
     * velocity field, the source's fixed rate and the host pitch offset; stepPlayback may further
     * scale it per frame by outputBuffer.
     */
    public double computeIncrement(final float pitchOffset) {
        return PianoRollEditor.scaledPitch(velocity, baseRate, pitchOffset);
    }

    /**
     * Renders one block and returns cachedBuffers as left and right. Order matters: the pitch
     * signal must be finished and stored in outputBuffer before the inner renderBlock runs,
     * because the read-position advance depends on it, and gain, pan and filters then work on the
     * freshly interpolated buffers. channels2 is passed on as the block's start frame and
     * host.channels as its end.
     */
    @Override
    public float[][] renderBlock(final int backgroundIndex, final long pollCount, final int channels2, final TimeContext host) {
        // The position array is borrowed from the host controller's pool on first use and handed
        // back in adjustRate.
        if (positions == null) {
            positions = host.encoding.controller.getBuffer();
        }

        // Latches once a block is rendered from a start frame before the block end; nothing here
        // clears it again.
        if (channels2 < host.channels && !started2)   {
            started2 = true;
        }

        if (engine2.legatoParam.control.getValue() != 0)   {
            if (leftFilter == null)   {
                leftFilter = ProcessorFactory.create(CurveKind.SHELF);
                rightFilter = ProcessorFactory.create(CurveKind.SHELF);
                // depth follows amplitude: 0.1 at the low end up to 0.5
                depth = MathUtils.clampFloat(0.1f + (MathUtils.clampedUnitRatio(amplitude, 35f, 95f) * 0.4f), 0.1f, 0.5f);
                gain = (float) FrequencyScale.toRatio((MathUtils.clampedUnitRatio(amplitude, 0f, 70f) * 0.4f) + 0.6f);
            }
        }

        mixer = engine2.pitchKnob.evaluate(binder, partials, scratch, 16, host);
        // Scales the pitch knob signal by a fixed factor, then adds a note value divided by 127,
        // matching the x * 127 in the mapping below; with the pitch slider at 0 the added term is
        // (60 + 0 - 36) / 127 = 24/127.
        mixer.scheduleMultiply(0.56692916f, 16);
        mixer.addOffset(((60f + ((ParamControl) slot.pitchSlider).control.getFloat().floatValue()) - 36) / 127f, 16);

        if (!engine2.compactMode && !bypassed) {
            // A new effect output buffer is taken from the pool when none exists yet or the host
            // position has moved since the last block; this check must come before the lastFrame
            // update below, which would otherwise hide the change.
            if ((effect != null) && ((cachedOutput == null) || (host.getPosition() != lastFrame)))     {
                cachedOutput = host.encoding.buffers.acquireFloats();
            }

            if (host.getPosition() != lastFrame)   {
                lastFrame = host.getPosition();
            }

            if (((PianoRollEditor) engine2).enabled) {
                binder.set(engine2.modTarget, voiceEnvelope.outputBuffer);
            }

            if (effect != null) {
                effect.render(
                    (DefaultConfig) engine2.envelopeCurve.value.get(),
                    cachedOutput,
                    (ModuleRenderer.render(engine2.lfoContour, binder, partials, 256, scratch, host).get(0) *
                     2) -
                    1f,
                    engine2.lfoRateKnob.evaluate(binder, partials, scratch, 16, host).render(partials, scratch, host),
                    host.channels,
                    ((ParamControl) engine2.oscillatorWave.param).control.getValue() == 1,
                    channels2,
                    true,
                    host);
            }

            // Without an effect sink the editor's shared buffer is the signal source; with one,
            // this voice's own effect output is used.
            mixBuffer = (effect == null) ? engine2.buffer : cachedOutput;

            if (((PianoRollEditor) engine2).enabled) {
                binder.set(engine2.modTarget, voiceEnvelope.outputBuffer);
                binder.set(engine2.signalSource, new Signal(mixBuffer));

                // Both parameter signals are created once and then updated in place each block
                // rather than reallocated.
                if (phaseParam == null) {
                    phaseParam = new Signal(0f);
                }
                // Example: amplitude 64 gives 1.0 and amplitude 32 gives 0.5.
                phaseParam.setValue(amplitude / 64f);
                binder.set(engine2.channelTarget, phaseParam);

                if (gainParam == null) {
                    gainParam = new Signal(0f);
                }
                // Centred on 60: a backgroundIndex of 76 gives 0.5, 60 gives 0 and 44 gives -0.5.
                gainParam.setValue((backgroundIndex - 60) / 32f);
                binder.set(engine2.gainTarget, gainParam);
                binder.set(engine2.auxTarget, tremoloParam);
                binder.set(engine2.volumeTarget, engine2.pitchBendParam.getSignal());
                binder.set(engine2.channelGainTarget, engine2.modulationParam.getSignal());
            }

            envelope2 = ModuleRenderer.render(engine2.spreadParam, binder, partials, 16, scratch, host);
            panning = ModuleRenderer.render(engine2.centerKnob, binder, partials, 16, scratch, host);
            final var bend = ModuleRenderer.render(engine2.filterKnob, binder, partials, PolySynthEngine.instanceFactory, PolySynthEngine.blockSize2, scratch, host);

            // Only later parts of a multi-part voice get this small per-channel offset; channel 1
            // of 3 adds (1 / 3) / 150, about 0.0022, while channel 0 gets none.
            if ((channel > 0) && (totalParts > 1))   {
                mixer.applyPan(envelope2,
                    (channel / (float) totalParts) * 1f / 150f,
                    PolySynthEngine.blockSize2);
            }
            // apply bending to the mixed buffer
            mixer.accumulate(mixBuffer, bend,
                PolySynthEngine.blockSize2);

            mixer.applyPan(PianoRollEditor.getOutputSignal((PianoRollEditor) engine2),
                1f, PolySynthEngine.blockSize2);
        }

        // map the normalised note value to a pitch ratio
        mixer.mapValues(x -> {
            // x is a normalised note value, so x * 127 is a note number; dividing the frequency by
            // PitchMath.MIDDLE_C_HZ makes the result a ratio relative to middle C, which
            // stepPlayback uses as a per-frame multiplier of the increment.
            final double hz = PitchMath.fromMidi(x * 127f);
            final double ratio = hz / PitchMath.MIDDLE_C_HZ;

            return (float) ratio;
        }, PolySynthEngine.blockSize2);

        // Kept in a field because renderSegment and stepPlayback read it during the inner render;
        // once it is set and the voice is not bypassed, renderSegment no longer takes the plain
        // constant-step advance.
        outputBuffer = mixer.render(partials, scratch, host);

        final var first = cachedBuffers[0];
        final var last = cachedBuffers[1];
        // channels2 acts as the start frame: frames before it are cleared, and only frames from it
        // up to host.channels are advanced and interpolated.
        renderBlock(first, last, channels2, host);

        if (!bypassed && engine2.ready)   {
            // This local shadows the gain field, which stays reserved for the shelf filters; the
            // slider value goes through AudioMath.normalizedPower with the Pow2 curve, bounded by
            // slot.gainLimit, and is combined with gainScale and the envelope.
            final float gain = (float) AudioMath.normalizedPower(((ParamControl) slot.gainSlider).control.getValue(), 0.0, slot.gainLimit, NormalizingPow.Pow2);
            FloatArrayUtils.multiplyScaled(cachedBuffers[0], voiceEnvelope.buffer, this.gainScale * gain);
            FloatArrayUtils.multiplyScaled(cachedBuffers[1], voiceEnvelope.buffer, this.gainScale * gain);
        }  else
            {
                FloatArrayUtils.assignSum(cachedBuffers[0], voiceEnvelope.buffer);
                FloatArrayUtils.assignSum(cachedBuffers[1], voiceEnvelope.buffer);
            }

        // Multi-part voices are spread in stereo by fixed per-channel pan amounts scaled by
        // totalParts: with 2 parts channel 0 gets +1.0 and channel 1 gets -1.0; with 3, channel 1
        // gets +1.5 and channel 2 -1.5; with 4, channels 0 to 3 get +2, -2, +1 and -1; with 5,
        // channels 1 to 4 get +2.5, -2.5, +1.25 and -1.25. Channel 0 with 3 or 5 parts, and any
        // part count above 5, get no pan offset.
        if (!engine2.compactMode && !bypassed && (totalParts > 1))
         {

           SampleBuffer panBuffer = engine2.gainAmount.evaluate(binder, partials, scratch, 16, host);

           if (totalParts == 2) {

               if (channel == 0)  {
                   panBuffer.applyPan(panning,
                       0.5f * totalParts, 64);
               }
                else {
                    panBuffer.applyPan(panning,
                        -0.5f * totalParts, 64);
                }
           }   else if (totalParts == 3) {
               if (channel == 1) {
                    panBuffer.applyPan(panning,
                        0.5f * totalParts, 64);
               }
                else if (channel == 2) {
                    panBuffer.applyPan(panning,
                        -0.5f * totalParts, 64);
                }
           }

           else if (totalParts == 4) {
                if (channel == 0) {
                    panBuffer.applyPan(panning,
                        0.5f * totalParts, 64);
                }
                 else if (channel == 1) {
                     panBuffer.applyPan(panning,
                         -0.5f * totalParts, 64);
                 }
                 else if (channel == 2) {
                    panBuffer.applyPan(panning,
                              0.25f * totalParts, 64);
                }
                 else if (channel == 3) {
                    panBuffer.applyPan(panning,
                        -0.25f * totalParts, 64);
                }
           }

           else if (totalParts == 5) {
               if (channel == 1) {
                   panBuffer.applyPan(panning, 0.5f * totalParts, 64);
               }
                else if (channel == 2) {
                    panBuffer.applyPan(panning,
                        -0.5f * totalParts, 64);
                }
                else if (channel == 3) {
                    panBuffer.applyPan(panning,
                        0.25f * totalParts, 64);
                }
                else if (channel == 4) {
                    panBuffer.applyPan(panning,
                        -0.25f * totalParts, 64);
                }
           }

           // The rendered pan signal is applied to both cached buffers together.
           final var sig = panBuffer.render(partials, scratch, host);

           StereoPan.pan(cachedBuffers, sig);
        }

        // Only filters made while legato was on are applied; turning legato off later keeps them
        // but skips processing.
        if (engine2.legatoParam.control.getValue() != 0)
            if (leftFilter != null) {
                leftFilter.process(cachedBuffers[0], cachedBuffers[0], gain, 0f, depth, host);
                rightFilter.process(cachedBuffers[1], cachedBuffers[1], gain, 0f, depth, host);
        }

        return cachedBuffers;
    }

    /**
     * Hands the effect output and the position array back to the pools they came from, through the
     * editor's last context, before the base class handles the new context.
     */
    @Override
    public void adjustRate(TimeContext context) {
        if (cachedOutput != null)   {
            engine2.lastContext.encoding.buffers.releaseFloats(cachedOutput, 30);
        }

        if (positions != null)   {
            engine2.lastContext.encoding.controller.returnBuffer(positions, 0);
        }

        super.adjustRate(context);
    }

    /**
     * When true, renderBlock skips its effect, bend and pan stages, the slider gain and the
     * multi-part pan, renderSegment uses the plain constant-step advance, and reset leaves the
     * effect setup untouched.
     */
    public boolean bypassed = false;

    /** render the note into bufL / bufR starting at offset. */
    public void renderBlock(final float[] bufL, final float[] bufR, final int offset, final TimeContext host) {
        // Clearing runs before the positions are filled, so frames before offset are silent rather
        // than left over from an earlier block.
        WaveTableInterpolator.clearLeading(bufL, bufR, offset, host.channels);
        renderSegment(offset, host.getPitch(), host.channels);
    if (usesByteBuffers) {
        WaveTableInterpolator.interpolateBuffers(this, offset,
                host.channels, positions, sampleLength, bufL, bufR,
                byteBuffers[0], byteBuffers[1]); }
        else { WaveTableInterpolator.interpolateStereo(offset,
                host.channels, sampleLength, positions, bufL, bufR,
                tableData[0], tableData[1]); }
    }

    /**
     * Read position of each frame of the block, written by renderSegment and read by the
     * interpolators; positions outside [0, sampleLength) render as silence.
     */
    public double[] positions;
    /** advance the read positions for one segment of the block. */
    private void renderSegment(final int offset, final float pitchOffset, final int count) {
        // stepPlayback handles loops, direction and the per-frame multiplier; the plain advance is
        // used only when bypassed, or in ONE_SHOT mode while playing forward with no outputBuffer
        // yet.
        if (!bypassed &&
                ((engine2.modeProperty.getValue() !=
                  PlaybackMode.ONE_SHOT) || backward || (outputBuffer != null))) {
            stepPlayback(offset, pitchOffset, count);
        } else {
            // Constant-step advance: once a stepped position has reached sampleLength the cursor
            // flag is raised and the inherited failed flag is set; the final position carries over
            // to the next block.
            WaveTableInterpolator.advancePositions(offset, count, positions, playPosition,
                    computeIncrement(pitchOffset), sampleLength, cursor);
            playPosition = cursor.level;
            if (cursor.active) {
                failed = true;
            }
        }
    }

    /**
     * Outside compact mode, and only when the editor has a sink, decides whether this voice gets
     * its own effect sink: it does when the oscillator wave parameter is 1, the pitch curve
     * parameter is 0 or the release knob is non-zero, and the editor's filterEnabled is then set
     * false; otherwise the effect is dropped and filterEnabled is set true.
     */
    @Override
    public void reset()   {
        // Voice's constructor calls reset before this constructor has set engine2.
        engine2 = (PianoRollEditor) host;
        if (!engine2.compactMode) {
            if (!bypassed) {
                if (((PianoRollEditor) engine2).sink != null)   {
                    if ((((ParamControl) engine2.oscillatorWave.param).control.getValue() == 1) ||
                            (((ParamControl) engine2.pitchCurve.param).control.getValue() == 0) ||
                            (((ParamControl) engine2.releaseKnob).control.getValue() != 0)) {
                        if (effect == null) {
                            effect = engine2.createSink(8);
                        }

                        // Phase offset chosen from the envelope curve: UP gives 1, DOWN -1, CENTER
                        // 0, and any other value -0.5.
                        double semitones = -0.5;

                        if (engine2.envelopeCurve.value.get() == DefaultConfig.UP)  {
                            semitones = 1;
                        }
                        else if (engine2.envelopeCurve.value.get() == DefaultConfig.DOWN)    {
                            semitones = -1;
                        }
                        else if (engine2.envelopeCurve.value.get() == DefaultConfig.CENTER)     {
                            semitones = 0;
                        }

                        if (((ParamControl) engine2.oscillatorWave.param).control.getValue() == 1) {
                            effect.oscillator.locked = true;
                            forcedOn = true;
                        }

                        // With release at 0 and not forced on, the phase follows the editor sink's
                        // oscillator plus 1 and the offset; otherwise it is release / 64 plus the
                        // offset, so release 32 with CENTER gives 0.5.
                        if ((((ParamControl) engine2.releaseKnob).control.getValue() == 0) && !forcedOn) {
                            effect.oscillator.setPhase(1 + semitones + ((PianoRollEditor) engine2).sink.oscillator.phase);
                        }
                        else {
                            effect.oscillator.setPhase((((ParamControl) engine2.releaseKnob).control.getValue() / 64f) +
                                    semitones);
                        }

                        effect.oscillator.startPhase = effect.oscillator.phase;

                        ((PianoRollEditor) engine2).filterEnabled = false;
                    }
                    else {
                        effect = null;
                        ((PianoRollEditor) engine2).filterEnabled = true;
                    }
                }
            }
        }
    }

    /**
     * Outside compact mode, refreshes the base parameters and, when the editor is enabled, binds
     * the signal source to the editor's bridge; renderBlock rebinds that same target to mixBuffer
     * on each enabled, non-bypassed block.
     */
    @Override
    public void updateParams()    {
        if (!engine2.compactMode) {
            super.updateParams();
            if (((PianoRollEditor) engine2).enabled) {
                binder.set(engine2.signalSource, PianoRollEditor.getBridge(engine2));
            }
        }
    }

    /** advance playPosition across [offset, count). */
    private void stepPlayback(final int offset, final float pitchOffset, final int count) {
        // oneShot is true for any mode other than ONE_SHOT when not bypassed, so the loop handling
        // below runs only in the looping modes.
        final boolean oneShot = !bypassed &&
            (engine2.modeProperty.getValue() != PlaybackMode.ONE_SHOT);
        // A nextOnset of Long.MAX_VALUE, or a decay knob at 0, enables wrapping at the loop
        // bounds; otherwise the direction is only restored to the initial one.
        final var playhead = voiceEnvelope.nextOnset;
        final double inc = computeIncrement(pitchOffset);
        boolean hit = false;
        final int len = sampleLength;
        Signal fm = outputBuffer;
        boolean localBackward = backward;
        double p = playPosition;
        // The loop bounds are read once per block; the wrap targets below read the slot again.
        final int loopEnd = (Integer) slot.loopEnd.get();
        final int loopStart = (Integer) slot.loopStart.get();
        for (int i = offset; i < count; i++) {
            // Each frame records the position before any wrap, so a wrapped position takes effect
            // from the next frame. Example: with a loop from 100 to 200 moving forward and p =
            // 200.3, this frame plays 200.3; the normal mode then jumps to 100 and steps on from
            // there, while PING_PONG turns backward at 200 and steps down.
            positions[i] = p;
            if (oneShot) {
                    if ((playhead == Long.MAX_VALUE) || (((ParamControl) engine2.decayKnob).control.getValue() == 0))    {
                        if ((p >= loopEnd) && !localBackward) {
                            if (engine2.modeProperty.getValue() ==
                                PlaybackMode.PING_PONG) {
                                localBackward = !localBackward;
                                p = ((Integer) slot.loopEnd.get()); }  else {
                                p = ((Integer) slot.loopStart.get());
                            }
                        }
                         else if ((p < loopStart) &&
                                localBackward) {
                            if (engine2.modeProperty.getValue() ==
                                PlaybackMode.PING_PONG) {
                                localBackward = !localBackward;
                                p = ((Integer) slot.loopStart.get());
                            }
                             else {
                                p = ((Integer) slot.loopEnd.get());
                            }
                        }
                    } else
                        {
                            if ((playhead != Long.MAX_VALUE) && (reversed != localBackward)) {
                                // return to the initial playback direction
                                localBackward = !localBackward;
                            }
                        }
                }
            // Outside the sample the step ignores the multiplier; moving further out, forward past
            // the end or backward below 0, marks a hit, while moving back towards the sample does
            // not.
            if (p >= len) {
                if (!localBackward) {
                    p += inc;
                    hit = true;
                } else { p -= inc; } }  else if (p < 0) {
                            if (localBackward) {
                                p -= inc;
                                hit = true;
                            } else { p += inc; } }  else {
                                // Inside the sample each frame's step is the increment times that
                                // frame's outputBuffer value.
                                if (fm != null) {
                                    if (!localBackward) { p += inc * fm.get(i); } else {
                                        p -= inc * fm.get(i); }
                                }  else {
                                    if (!localBackward) {
                                        p += inc; } else { p -= inc; }
                                }
                            }
        }
        // The position, the hit (as failed) and the direction carry over to the next block.
        playPosition = p;
        if (hit)    {
            failed = true;
        }
        backward = localBackward;
    }

    public Signal outputBuffer;

    public ChannelRenderer(final PianoRollEditor host, SampleSlot slot, final int id,
                           final MidiNoteEvent event, final int faders) {
        super(host, event.getNote(), id, event.getValue(), event.timestamp, faders);
        engine2 = host;
        PianoRollEditor.instanceCount++;

        // The selected-note update is posted to the JavaFX application thread with
        // Platform.runLater rather than set directly.
        if (host.getParameter().isOpen() && (Boolean) host.visibleFlag.get())  {
            Platform.runLater(() -> engine2.selectedNote.set(slot));
        }

        this.slot = slot;
        baseRate = (float) slot.sample.get().sampleRate.get();
        sources = slot.sample.get().channels;

        // Start position: with the segment button on, the slot's position when playing forward or
        // lastFrame - 1 when backward; otherwise loopStart forward or loopEnd - 1 backward;
        // backward playback in compact mode starts at the source length in frames.
        if (!bypassed) {
            backward = ((ParamControl) host.monoSwitch).control.getValue() == 1;
            reversed = backward;

            if (host.segmentButton.control.getValue() == 1)    {
                if (!backward)    {
                    playPosition = (Integer) slot.position.get();
                }
                else if (!host.compactMode)   {
                    playPosition = (Integer) slot.lastFrame.get() - 1;
                }
                else {
                    playPosition = sources[0].getByteLength() / 4;
                }
            }
            else {
                if (!backward)    {
                    playPosition = (Integer) slot.loopStart.get();
                }
                else if (!host.compactMode)   {
                    playPosition = (Integer) slot.loopEnd.get() - 1;
                }
                else {
                    playPosition = sources[0].getByteLength() / 4;
                }
            }
        }

        // The event's channel value shifts the start along the playback direction, so channel 2
        // playing forward from loopStart 100 starts at 102.
        if (!backward) {
            playPosition += event.channel;
        }
        else {
            playPosition -= event.channel;
        }

        // Four bytes per float frame: a 4096-byte source holds 1024 frames, matching the pos * 4
        // byte offsets used by interpolateBuffers.
        sampleLength = sources[0].getByteLength() / 4;

        // A single-channel source fills both left and right with the same data, so mono samples
        // play identically on both sides.
        if (sources[0] instanceof ByteBufferStream) {
            usesByteBuffers = true;
            tableData = null;
            byteBuffers = new ByteBuffer[2];
            byteBuffers[0] = ((ByteBufferStream) sources[0]).buffer;

            if (sources.length == 1)  {
                byteBuffers[1] = ((ByteBufferStream) sources[0]).buffer;
            }
            else {
                byteBuffers[1] = ((ByteBufferStream) sources[1]).buffer;
            }
        }
        else {
            usesByteBuffers = false;
            byteBuffers = null;
            tableData = new float[2][];
            tableData[0] = ((FloatSampleSource) sources[0]).samples;

            if (sources.length == 1)  {
                tableData[1] = ((FloatSampleSource) sources[0]).samples;
            }
            else {
                tableData[1] = ((FloatSampleSource) sources[1]).samples;
            }
        }
    }

    /**
     * Balances the increment made in the constructor.
     */
    @Override
    public void finalize() throws Throwable   {
        PianoRollEditor.instanceCount--;
        super.finalize();
    }
}
