/*
 * Renders one voice's audio block by block. It stacks unison oscillators, a secondary oscillator
 * layer, noise, two filters, and per-voice LFO and drift envelopes, and it reads every parameter
 * from the owning SynthPanel. renderBlock drives each block: it refreshes phase offsets, renders
 * the per-voice LFOs and fills the modulation map, and rebuilds oscillator and filter objects when
 * their selections change. It then builds pitch signals and renders oscillators into outputBuffer
 * and tempBuffer, then applies the amplitude envelope, optional dynamics, filter routing, volume
 * and pan to the two-channel output. The modulations map is the shared state every stage evaluates
 * parameters through, so updateEffectParams must fill it before the other stages run. Working
 * buffers come from the context's pools and are handed back in registerBuffers.
 */
package com.selrorix.ui;

import com.renmenia.*;
import java.util.List;

public final class UnisonVoice extends Voice {
    /**
     * Main mono working buffer. The unison stack, the sub oscillator and the retrigger pulse land
     * here. In every routing except Stereo, tempBuffer is summed into it before filtering.
     */
    public float[] outputBuffer;
    /**
     * Two-slot scratch that computeFilterParams overwrites on each call: slot 0 holds resonance
     * and slot 1 holds gain. Callers copy both slots out before the next call.
     */
    public Signal[] filterParams;
    public FilterProcessor filterSound;
    /**
     * unisonSpread evaluated for this block. mixFiltersStereo uses it as stereo width and
     * applyVolume uses it as the spread offset. It is refreshed only when unisonMode is above 1 or
     * routing is Stereo.
     */
    public Signal gainEnvelopeB;
    public Signal envelopeSignalB;
    /**
     * Index into the wave list of the current waveSound. It starts at -1, so the first
     * updateVoices call always builds a sound.
     */
    public int waveIndex;
    public Signal driftSignal;
    public FilterBank2 filterB;
    /**
     * Number of entries of voices that are rendered. The list can hold more entries, because
     * updateVoices never removes any.
     */
    public int voiceCount;
    public float[] tempGainBuffer;
    public float[] secondaryDriftValues;
    public VoiceEnvelope secondaryDrift;
    public float[] envelopeOutC;
    public WrappedValue filterPhaseTwo;
    public CurveKind filterTypeA;
    public SynthPanel owner;
    public WrappedValue oscPhase;
    public Signal ampFilterA;
    public float[] cutoffBufferB;
    public Modulator envelopeC;
    public float[] crossModBuffer;
    public Signal rateSignalB;
    public ru.dalravik.DefaultConfig subWave;
    public FilterProcessor waveSound;
    public FilterProcessor currentSoundB;
    public Combiner pitchSetter;
    public float[] envelopeOutA;
    public float[] envelopeBufferA;
    public EnvelopeState dynamicsState;
    /**
     * Set by applyRetrigger when a pending trigger falls before the end of the current block.
     */
    public boolean retriggered;
    public float[] driftValues;
    public FilterProcessor currentSoundD;
    public WrappedValue subPhase;
    public float[] envelopeBufferC;
    /**
     * Once reset sees LFO 1 key sync it sets this to true. Nothing in this class clears it again,
     * and while it is true reset takes the fade-based phase path.
     */
    public boolean envelopeAActive = false;
    public boolean[] enabledFlags;
    public FilterBank2 filterAAlt;
    /**
     * Block size the per-size buffers were acquired for. It starts at 0, so the first block always
     * allocates them.
     */
    public int lastBlockSize;
    /**
     * Wraps cutoffBufferA. computeCutoff writes into that buffer, so filterA sees new cutoffs
     * through this same Signal without a rebuild.
     */
    public Signal cutoffSignalA;
    public boolean crossModActive;
    public Modulator envelopeA;
    public long[] endTimes;
    public int phaseCounter;
    public int filterIndex;
    public Signal envelopeSignalA;
    /**
     * Phase offsets for the main and secondary oscillators, recomputed every block by
     * updatePhaseOffsets.
     */
    public double phaseOffsetA;
    public DynamicsProcessor dynamicsProcessor;
    public int blockSize;
    public float[] tempBuffer;
    public Signal rateSignalA;
    public boolean[] syncFlags;
    public Combiner panSetter;
    public FilterProcessor currentSoundC;
    public boolean envelopeBActive = false;
    public float[] cutoffBufferA;
    public float[] tempPhaseBuffer;
    public FilterProcessor subSound;
    public float[] envelopeOutB;
    /**
     * Amount added to each outputBuffer sample while a retrigger pulse runs. updateUnison sets it
     * to oscSync / 64.
     */
    public float detuneStep;
    /**
     * Start phase shared by the unison stack. It also seeds the first unison voice and the sub
     * oscillator phase.
     */
    public double unisonPhase;
    public float[] fmBuffer;
    public WrappedValue fmPhase;
    public Signal unisonDetuneSignal;
    /**
     * One slot per profiling checkpoint 0 to 16 in renderBlock, hence 17 entries.
     */
    public long[] startTimes;
    public FilterProcessor currentSoundA;
    public FilterBank2 filterBAlt;
    public Signal envelopeSignalC;
    public CurveKind filterTypeB;
    public FmSource lastFmSource;
    public SharedProperty fmSound;
    public FilterProcessor highPassSound;
    /**
     * FilterBandSelector entries, one per unison voice. Only the first voiceCount entries are
     * rendered.
     */
    public ObjectList voices;
    public float[] tempBufferTwo;
    public boolean[] activeFlags;
    public FilterBank2 filterA;
    public Signal resonanceEnvSignal;
    public Signal cutoffSignalB;
    public Modulator envelopeB;
    public VoiceEnvelope drift;
    public float[] envelopeBufferB;
    public Signal secondaryDriftSignal;
    public double phaseOffsetB;
    public boolean[] scratchFlags;
    public Combiner detuneSetter;
    public WrappedValue noisePhase;
    public Signal envelopeRate;
    /**
     * Two-channel result of renderBlock. It points at cachedBuffers, and the filter, volume and
     * pan stages write it.
     */
    public float[][] output;
    /**
     * These six final fields give inherited state local names. Java runs their initializers after
     * Voice's constructor returns, so they are still null or 0 during the reset call that
     * constructor makes.
     */
    public final ArrayMap modulations = binder;
    public final ObjectStack modContext = partials;
    public final ObservableArrayList clock = scratch;
    /**
     * List of Long sample times at which pending notes start. applyRetrigger scans it.
     */
    public final List triggerTimes = pendingStarts;
    /**
     * Size of the unison group and this voice's position in it. updateParams, renderBlock and
     * applyVolume branch on both.
     */
    public final int unisonMode = totalParts;
    public final int unisonIndex = voiceIndex;

    /**
     * Refreshes the modulation map entries that do not depend on the block. These are the owner's
     * three LFO signals, the two auxiliary silent signals, and the idlePort value for this voice's
     * place in the unison group.
     */
    @Override
    public void updateParams() {
        super.updateParams();
        modulations.put(owner.lfo1Port, SynthPanel.lfo1SignalOf(owner));
        modulations.put(owner.lfo2Port, SynthPanel.lfo2SignalOf(owner));
        modulations.put(owner.lfo3Port, SynthPanel.lfo3SignalOf(owner));
        modulations.put(owner.firstAuxPort, SynthPanel.firstSilentSignal(owner));
        modulations.put(owner.secondAuxPort, SynthPanel.secondSilentSignal(owner));
        // Stereo position of this voice within the unison group
        if (unisonMode == 1) {
            modulations.put(owner.idlePort, PolySynthEngine.ZERO_SIGNAL);
        } else if (unisonMode == 2) {
            if (unisonIndex == 0) {
                modulations.put(owner.idlePort, SynthPanel.twoSteps[0]);
            } else if (unisonIndex == 1) {
                modulations.put(owner.idlePort, SynthPanel.twoSteps[1]);
            } else {
                modulations.put(owner.idlePort, PolySynthEngine.ZERO_SIGNAL);
            }
        } else if (unisonMode == 3) {
            if (unisonIndex == 0) {
                modulations.put(owner.idlePort, SynthPanel.threeSteps[0]);
            } else if (unisonIndex == 1) {
                modulations.put(owner.idlePort, SynthPanel.threeSteps[1]);
            } else if (unisonIndex == 2) {
                modulations.put(owner.idlePort, SynthPanel.threeSteps[2]);
            } else {
                modulations.put(owner.idlePort, PolySynthEngine.ZERO_SIGNAL);
            }
        } else if (unisonMode == 4) {
            if (unisonIndex == 0) {
                modulations.put(owner.idlePort, SynthPanel.fourSteps[0]);
            } else if (unisonIndex == 1) {
                modulations.put(owner.idlePort, SynthPanel.fourSteps[1]);
            } else if (unisonIndex == 2) {
                modulations.put(owner.idlePort, SynthPanel.fourSteps[2]);
            } else if (unisonIndex == 3) {
                modulations.put(owner.idlePort, SynthPanel.fourSteps[3]);
            } else {
                modulations.put(owner.idlePort, PolySynthEngine.ZERO_SIGNAL);
            }
        }
    }

    /**
     * Marks the note start on both drift envelopes. They exist only after adjustRate has created
     * them, so before that the null checks skip them.
     */
    @Override
    public void addStart(long currentTime) {
        super.addStart(currentTime);
        if (drift != null) {
            drift.addFrameMark(currentTime);
        }
        if (secondaryDrift != null) {
            secondaryDrift.addFrameMark(currentTime);
        }
    }

    /**
     * Per-block setup that runs before any parameter evaluation. It rebuilds changed sound and
     * filter objects, reallocates block-sized buffers when the size changes, and renders this
     * voice's own LFOs. It then puts every per-block entry into modulations, including the LFO
     * signals.
     */
    private void updateEffectParams(ru.dalravik.TimeContext context, int extraData) {
        // Rebuilds subSound only when the scale source is not None and differs by reference from
        // the cached value. Choosing None keeps the last sound.
        if (owner.scaleSource.getValue() != ru.dalravik.DefaultConfig.None
                && subWave != owner.scaleSource.getValue()) {
            subWave = (ru.dalravik.DefaultConfig) owner.scaleSource.getValue();
            subSound = DspHelper.createSound(subWave, Constants.Standard);
        }
        // Comparison is by reference, and filterTypeA starts null, so the first block always
        // builds a pair. Each type change creates both the main and the Alt processor, because
        // mixFiltersDual runs the Alt instances as extra stages.
        if (filterTypeA != owner.filter1Type.property.get()) {
            filterTypeA = (CurveKind) owner.filter1Type.property.get();
            filterA = ProcessorFactory.create((CurveKind) owner.filter1Type.property.get());
            filterAAlt = ProcessorFactory.create((CurveKind) owner.filter1Type.property.get());
        }
        if (filterTypeB != owner.filter2Type.property.get()) {
            filterTypeB = (CurveKind) owner.filter2Type.property.get();
            filterB = ProcessorFactory.create((CurveKind) owner.filter2Type.property.get());
            filterBAlt = ProcessorFactory.create((CurveKind) owner.filter2Type.property.get());
        }
        // lastBlockSize still holds the previous size here because it is updated only below. A
        // block-size change therefore reacquires the LFO buffers.
        if (envelopeA != null && envelopeBufferA == null || context.blockSize() != lastBlockSize) {
            envelopeBufferA = context.encoding.buffers.acquireFloats();
        }
        if (envelopeB != null && envelopeBufferB == null || context.blockSize() != lastBlockSize) {
            envelopeBufferB = context.encoding.buffers.acquireFloats();
        }
        if (envelopeC != null && envelopeBufferC == null || context.blockSize() != lastBlockSize) {
            envelopeBufferC = context.encoding.buffers.acquireFloats();
        }
        // The cutoff buffers and their Signal wrappers are rebuilt together. computeCutoff fills
        // the buffers and the filters read the wrappers, so each pair must refer to the same
        // array.
        if (context.blockSize() != lastBlockSize) {
            lastBlockSize = context.blockSize();
            cutoffBufferA = context.encoding.buffers.acquireFloats();
            cutoffBufferB = context.encoding.buffers.acquireFloats();
            cutoffSignalA = new Signal(cutoffBufferA);
            cutoffSignalB = new Signal(cutoffBufferB);
        }
        // These entries go in before the LFO renders because LFO rates and controls are evaluated
        // through the map. The same entries are put again after the loop.
        modulations.put(owner.outputTarget, voiceEnvelope.outputBuffer);
        modulations.put(owner.firstAuxPort, driftSignal);
        modulations.put(owner.secondAuxPort, secondaryDriftSignal);
        // An LFO renders in the pass whose flag equals its lfoInUse entry. With pass flags false
        // then true, LFOs whose entry is false render first. Within one pass the order is LFO 3,
        // then 2, then 1.
        for (boolean slot : owner.passFlags) {
            // LFO 3 also needs its port selected. It has no tempo-sync branch: its rate always
            // comes from the modulated lfo3Rate.
            if (owner.lfoInUse[2] == slot && envelopeC != null && owner.lfo3Port.selectedProperty.booleanValue()) {
                envelopeC.render((ru.dalravik.DefaultConfig) owner.lfo3Waveform.property.get(), envelopeBufferC, 0.0F,
                        owner.lfo3Rate.modulate(modulations, modContext, clock, 16, context)
                                .build(modContext, clock, context),
                        context.sampleRate, false, extraData, true, context);
            }
            if (owner.lfoInUse[1] == slot && envelopeB != null) {
                // A tempo-sync control of 0 means free running, and the rate then comes from the
                // modulated lfo2Rate. Otherwise the rate comes from the note division at the
                // current tempo, held in rateSignalB, which is created once and reused.
                boolean freeRunning = ((ParamControl) owner.lfo2TempoSync.control).value.floatValue() == 0.0F;
                if (freeRunning) {
                    envelopeRate = owner.lfo2Rate.modulate(modulations, modContext, clock, 16, context)
                            .build(modContext, clock, context);
                } else {
                    if (rateSignalB == null) {
                        rateSignalB = new Signal(0.0F);
                    }
                    rateSignalB.setValue((float) ru.dalravik.NoteLength.toRate(
                            (ru.dalravik.NoteLength) owner.lfo2Division.property.get(), context.tempo()));
                    envelopeRate = rateSignalB;
                }
                // The start-offset argument maps the control's first sample from 0..1 to -1..1, so
                // 0.75 gives 0.5. Key sync counts as on only when its control is exactly 1.
                envelopeB.render((ru.dalravik.DefaultConfig) owner.lfo2Waveform.property.get(), envelopeBufferB,
                        ModuleRenderer.evaluate(owner.lfo2Control, modulations, modContext, 256, clock, context)
                                .get(0) * 2.0F - 1.0F,
                        envelopeRate, context.sampleRate,
                        ((ParamControl) owner.lfo2KeySync.control).value.floatValue() == 1.0F, extraData,
                        freeRunning, context);
            }
            // LFO 1 follows the same steps as LFO 2, using its own controls and rateSignalA.
            if (owner.lfoInUse[0] == slot && envelopeA != null) {
                boolean freeRunning = ((ParamControl) owner.lfo1TempoSync.control).value.floatValue() == 0.0F;
                if (freeRunning) {
                    envelopeRate = owner.lfo1Rate.modulate(modulations, modContext, clock, 16, context)
                            .build(modContext, clock, context);
                } else {
                    if (rateSignalA == null) {
                        rateSignalA = new Signal(0.0F);
                    }
                    rateSignalA.setValue((float) ru.dalravik.NoteLength.toRate(
                            (ru.dalravik.NoteLength) owner.lfo1Division.property.get(), context.tempo()));
                    envelopeRate = rateSignalA;
                }
                envelopeA.render((ru.dalravik.DefaultConfig) owner.lfo1Waveform.property.get(), envelopeBufferA,
                        ModuleRenderer.evaluate(owner.lfo1Control, modulations, modContext, 256, clock, context)
                                .get(0) * 2.0F - 1.0F,
                        envelopeRate, context.sampleRate,
                        ((ParamControl) owner.lfo1KeySync.control).value.floatValue() == 1.0F, extraData,
                        freeRunning, context);
            }
        }
        // A voice without its own modulator (reset left the field null) reads the owner's shared
        // LFO buffer instead. The signals below therefore always get a buffer.
        envelopeOutA = envelopeA == null ? owner.lfo1Buffer : envelopeBufferA;
        envelopeOutB = envelopeB == null ? owner.lfo2Buffer : envelopeBufferB;
        envelopeOutC = envelopeC == null ? owner.lfo3Buffer : envelopeBufferC;
        modulations.put(owner.outputTarget, voiceEnvelope.outputBuffer);
        modulations.put(owner.firstAuxPort, driftSignal);
        modulations.put(owner.secondAuxPort, secondaryDriftSignal);
        // The LFO signals are reused objects. Pointing each at the chosen buffer and re-putting it
        // makes every later evaluation this block see this voice's LFO output.
        envelopeSignalA.setBuffer(envelopeOutA);
        modulations.put(owner.lfo1Port, envelopeSignalA);
        envelopeSignalB.setBuffer(envelopeOutB);
        modulations.put(owner.lfo2Port, envelopeSignalB);
        envelopeSignalC.setBuffer(envelopeOutC);
        modulations.put(owner.lfo3Port, envelopeSignalC);
        // Per-voice note parameters and the owner's current controller values complete the map for
        // this block.
        modulations.put(owner.channelTarget, pitchParam);
        modulations.put(owner.gainTarget, expressionParam);
        modulations.put(owner.auxTarget, tremoloParam);
        modulations.put(owner.volumeTarget, owner.pitchBendParam.baseValue());
        modulations.put(owner.channelGainTarget, owner.modulationParam.baseValue());
        modulations.put(owner.modTarget, owner.masterGainParam.baseValue());
        // The lead voice publishes its modulation values for the shared display
        if (this == SynthPanel.voiceTemplateOf(owner)) {
            // Keys and values are read directly from the map's backing arrays by index. The three
            // LFO ports and empty (null) key slots are skipped, so only the remaining entries
            // reach the display graph.
            for (int index = 0; index < modulations.size(); index++) {
                if (((NodeHandle[]) ((ChannelArrayFactory) modulations).keys)[index] != owner.lfo1Port
                        && ((NodeHandle[]) ((ChannelArrayFactory) modulations).keys)[index] != owner.lfo2Port
                        && ((NodeHandle[]) ((ChannelArrayFactory) modulations).keys)[index] != owner.lfo3Port
                        && ((NodeHandle[]) ((ChannelArrayFactory) modulations).keys)[index] != null) {
                    SynthPanel.graphOf(owner)
                            .put(((NodeHandle[]) ((ChannelArrayFactory) modulations).keys)[index],
                            ((FloatArrayStore[]) ((ChannelArrayFactory) modulations).values)[index]);
                }
            }
        }
    }

    /**
     * Stereo routing. Filter A processes outputBuffer and filter B processes tempBuffer.
     * gainEnvelopeB's first sample acts as width and attenuates A's right channel and B's left
     * channel by 1 - width, so a width of 0.3 plays those sides at 0.7. renderBlock sets
     * gainEnvelopeB whenever routing is Stereo.
     */
    private void mixFiltersStereo(ru.dalravik.TimeContext context, boolean constantBalance, float gainA, float gainB,
            Signal balance) {
        Signal width = gainEnvelopeB;
        float widthValue = width.get(0);
        float narrow = 1.0F - widthValue;
        // A constant balance whose gainB is 0 runs filter A alone, and a gainA of 0 runs filter B
        // alone. This saves computing the unused filter's parameters.
        if (constantBalance && gainB == 0.0F) {
            computeFilterParams(filterParams, owner.filter1Resonance, owner.aftertouchLevel, resonanceEnvSignal, context);
            Signal resonance = filterParams[0];
            Signal gain = filterParams[1];
            filterA.process(outputBuffer, outputBuffer, cutoffSignalA, SynthPanel.filterMode, resonance, context);
            FloatArrayUtils.multiplyAll(outputBuffer, gainA, new Signal[]{gain});
            FloatArrayUtils.copyToChannels(output, outputBuffer);
            if (widthValue != 0.0F) {
                FloatArrayUtils.scale(output[1], narrow);
            }
        } else if (constantBalance && gainA == 0.0F) {
            computeFilterParams(filterParams, owner.filter2Resonance, owner.breathLevel, resonanceEnvSignal, context);
            Signal resonance = filterParams[0];
            Signal gain = filterParams[1];
            filterB.process(tempBuffer, tempBuffer, cutoffSignalB, SynthPanel.filterMode, resonance, context);
            FloatArrayUtils.multiplyAll(tempBuffer, gainB, new Signal[]{gain});
            FloatArrayUtils.copyToChannels(output, tempBuffer);
            if (widthValue != 0.0F) {
                FloatArrayUtils.scale(output[0], narrow);
            }
        } else if (constantBalance) {
            // Constant balance with both gains non-zero. Both filters run and are scaled by their
            // fixed gains times their resonance gain signals.
            computeFilterParams(filterParams, owner.filter1Resonance, owner.aftertouchLevel, resonanceEnvSignal, context);
            Signal resonanceA = filterParams[0];
            Signal gainSignalA = filterParams[1];
            computeFilterParams(filterParams, owner.filter2Resonance, owner.breathLevel, resonanceEnvSignal, context);
            Signal resonanceB = filterParams[0];
            Signal gainSignalB = filterParams[1];
            filterA.process(outputBuffer, outputBuffer, cutoffSignalA, SynthPanel.filterMode, resonanceA, context);
            filterB.process(tempBuffer, tempBuffer, cutoffSignalB, SynthPanel.filterMode, resonanceB, context);
            FloatArrayUtils.multiplyAll(outputBuffer, gainA, new Signal[]{gainSignalA});
            FloatArrayUtils.multiplyAll(tempBuffer, gainB, new Signal[]{gainSignalB});
            // With width, A goes to both channels with its right side narrowed, and B goes through
            // the stereoScratch matrix with its left side narrowed. The two are then summed
            // channel by channel. With zero width both are summed in mono first.
            if (widthValue != 0.0F) {
                if (stereoScratch == null || stereoScratch[0].length != blockSize) {
                    stereoScratch = context.encoding.buffers.acquireMatrix();
                }
                FloatArrayUtils.copyToChannels(output, outputBuffer);
                FloatArrayUtils.scale(output[1], narrow);
                FloatArrayUtils.copyToChannels(stereoScratch, tempBuffer);
                FloatArrayUtils.scale(stereoScratch[0], narrow);
                FloatArrayUtils.addAll(output[0], new float[][]{stereoScratch[0]});
                FloatArrayUtils.addAll(output[1], new float[][]{stereoScratch[1]});
            } else {
                FloatArrayUtils.addAll(outputBuffer, new float[][]{tempBuffer});
                FloatArrayUtils.copyToChannels(output, outputBuffer);
            }
        } else {
            // Balance varies per sample. Resonance gains that are constant fold into the balance
            // curves as levels, and varying ones are multiplied in per sample.
            computeFilterParams(filterParams, owner.filter1Resonance, owner.aftertouchLevel, resonanceEnvSignal, context);
            Signal resonanceA = filterParams[0];
            Signal gainSignalA = filterParams[1];
            computeFilterParams(filterParams, owner.filter2Resonance, owner.breathLevel, resonanceEnvSignal, context);
            Signal resonanceB = filterParams[0];
            Signal gainSignalB = filterParams[1];
            filterA.process(outputBuffer, outputBuffer, cutoffSignalA, SynthPanel.filterMode, resonanceA, context);
            filterB.process(tempBuffer, tempBuffer, cutoffSignalB, SynthPanel.filterMode, resonanceB, context);
            float levelA = gainSignalA.constant ? gainSignalA.get(0) : 1.0F;
            float levelB = gainSignalB.constant ? gainSignalB.get(0) : 1.0F;
            // balance is shaped in place and copied. The copy becomes A's gain, and
            // balance.samples itself is then reshaped into B's gain, so this call consumes the
            // balance signal's contents.
            FloatArrayUtils.applyCurve(balance, SynthPanel.sixthTransform, 32);
            FloatArrayUtils.copyFrom(tempGainBuffer, new float[][]{balance.samples});
            FloatArrayUtils.applyCurve(tempGainBuffer, new FadeCurve(this, levelA), 32);
            if (!gainSignalA.constant) {
                FloatArrayUtils.multiplyBy(tempGainBuffer, gainSignalA);
            }
            FloatArrayUtils.multiplyArray(outputBuffer, tempGainBuffer);
            FloatArrayUtils.applyCurve(balance.samples, new ScaledCurve3(this, levelB), 32);
            if (!gainSignalB.constant) {
                FloatArrayUtils.multiplyBy(balance.samples, gainSignalB);
            }
            FloatArrayUtils.multiplyArray(tempBuffer, balance.samples);
            if (widthValue != 0.0F) {
                if (stereoScratch == null || stereoScratch[0].length != blockSize) {
                    stereoScratch = context.encoding.buffers.acquireMatrix();
                }
                FloatArrayUtils.copyToChannels(output, outputBuffer);
                FloatArrayUtils.scale(output[1], narrow);
                FloatArrayUtils.copyToChannels(stereoScratch, tempBuffer);
                FloatArrayUtils.scale(stereoScratch[0], narrow);
                FloatArrayUtils.addAll(output[0], new float[][]{stereoScratch[0]});
                FloatArrayUtils.addAll(output[1], new float[][]{stereoScratch[1]});
            } else {
                FloatArrayUtils.addAll(outputBuffer, new float[][]{tempBuffer});
                FloatArrayUtils.copyToChannels(output, outputBuffer);
            }
        }
    }

    /**
     * Fills target with cutoff frequencies for one filter, writing every CUTOFF_RESOLUTION-th
     * sample from 0. Each step takes a base pitch, adds or subtracts drift, and adds the envelope
     * amount times envelopeOutB. expRate then converts the pitch to a frequency, key tracking
     * optionally scales it, and the result is floored at the filter type's minimum frequency.
     */
    private void computeCutoff(CurveKind type, ChildContainerNode cutoffParam, ChildContainerNode driftAmountParam,
            ParamControl invertControl, ChildContainerNode envelopeAmountParam, AutomationParameter driftBase, ChildContainerNode keyTrackParam,
            float[] target, ChildContainerNode linkParam, ru.dalravik.TimeContext context) {
        Signal cutoff = ModuleRenderer.evaluate(cutoffParam, modulations, modContext, 16, clock, context);
        SampleBuffer driftBuilder = driftAmountParam.modulate(modulations, modContext, clock, 16, context);
        driftBuilder.addShaped(driftBase.baseValue(), PolySynthEngine.CUTOFF_RESOLUTION, panSetter);
        Signal driftAmount = driftBuilder.build(modContext, clock, context);
        Signal keyTrack = keyTrackParam.modulate(modulations, modContext, clock, 16, context)
                .build(modContext, clock, context);
        Signal envelopeAmount = ModuleRenderer.evaluate(envelopeAmountParam, modulations, modContext, 16, clock,
                context);
        // A constant drift amount is raised to a power of about 1.4 and clamped to 0..1 once here.
        // A varying amount is clamped first and then raised, per step, inside the loop.
        int constantDrift = 0;
        float driftDepth = 0.0F;
        if (driftAmount.constant) {
            constantDrift = 1;
            driftDepth = MathUtils.clamp((float) Math.pow(driftAmount.value, 1.399999976158142), 0.0F, 1.0F);
        }
        // Envelope and key tracking are skipped only when their amount is a constant zero. Any
        // varying amount keeps the per-step work.
        int useEnvelope = 1;
        if (envelopeAmount.constant && envelopeAmount.value == 0.0F) {
            useEnvelope = 0;
        }
        int useKeyTrack = 1;
        if (keyTrack.constant && keyTrack.value == 0.0F) {
            useKeyTrack = 0;
        }
        float minFrequency = type.minFrequency;
        int count = blockSize;
        for (int index = 0; index < count; index += PolySynthEngine.CUTOFF_RESOLUTION) {
            float pitch;
            if (linkParam == null) {
                pitch = cutoff.get(index);
            } else {
                // A linked filter adds its own cutoff's offset from 0.5, doubled, to the link
                // value over 127. A link of 64 with a cutoff of 0.75 gives about 0.504 + 0.5 =
                // 1.004.
                pitch = linkParam.value.floatValue() / 127.0F + (cutoff.get(index) - 0.5F) * 2.0F;
            }
            if (constantDrift == 0) {
                // An invert control of 0 subtracts the drift, and any other value adds it. The
                // same rule holds in the constant-depth branch below.
                if (invertControl.value.floatValue() == 0.0F) {
                    pitch += -1.0F * driftValues[index]
                            * (float) Math.pow(MathUtils.clamp(driftAmount.get(index), 0.0F, 1.0F), 1.399999976158142);
                } else {
                    pitch += driftValues[index]
                            * (float) Math.pow(MathUtils.clamp(driftAmount.get(index), 0.0F, 1.0F), 1.399999976158142);
                }
            } else if (driftDepth != 0.0F) {
                if (invertControl.value.floatValue() == 0.0F) {
                    pitch = pitch + -1.0F * driftValues[index] * driftDepth;
                } else {
                    pitch = pitch + driftValues[index] * driftDepth;
                }
            }
            if (useEnvelope != 0) {
                pitch += envelopeAmount.get(index) * envelopeOutB[index];
            }
            float frequency = SynthPanel.expRate(pitch);
            float result;
            // Key tracking shifts the frequency by (velocity - filterSaturation) × keyTrack × 2
            // semitones. Velocity 76, saturation 64 and key track 0.5 give 12 semitones, which
            // doubles the frequency.
            if (useKeyTrack != 0) {
                result = MathUtils.max(frequency * (float) Math.pow(2.0,
                        (velocity - ((ParamControl) owner.filterSaturation).value.floatValue()) * keyTrack.get(index) * 2.0F
                                / 12.0),
                        minFrequency);
            } else {
                result = MathUtils.max(frequency, minFrequency);
            }
            target[index] = result;
        }
    }

    /**
     * Advances the drift envelopes once per call, after the base class. On the first call the main
     * drift envelope is built from the owner's amp delay, attack, decay, sustain and release
     * parameters. driftValues and driftSignal are bound only once, to the levels array present at
     * that time.
     */
    @Override
    public void adjustRate(ru.dalravik.TimeContext context) {
        super.adjustRate(context);
        if (drift == null) {
            drift = new VoiceEnvelope(VoiceMode.Standard, owner.ampDelay, owner.ampAttack, owner.ampDecay,
                    owner.ampSustain, owner.ampRelease, this, 16, true);
            // Publishing the levels lets the owner read this voice's drift. registerBuffers skips
            // recycling a drift envelope whose levels the owner still holds.
            owner.firstAuxBuffer = drift.levels;
        }
        drift.update(modulations, modContext, clock, context);
        if (driftValues == null) {
            driftValues = drift.levels;
            driftSignal = new Signal(driftValues);
        }
        // The secondary drift envelope runs only while secondAuxPort is selected, and a new Signal
        // wraps its levels on each call. When the port is deselected, the voice drops the levels
        // and the owner's buffer and uses a silent signal, but keeps the envelope object for
        // reuse.
        if (owner.secondAuxPort.selectedProperty.booleanValue()) {
            if (secondaryDrift == null) {
                secondaryDrift = new VoiceEnvelope(VoiceMode.Standard, owner.velocityAmount,
                        owner.velocityCurve, owner.velocitySensitivity, owner.velocityToFilter,
                        owner.velocityToPitch, this, 8, false);
                owner.secondAuxBuffer = secondaryDrift.levels;
            }
            secondaryDrift.update(modulations, modContext, clock, context);
            secondaryDriftValues = secondaryDrift.levels;
            secondaryDriftSignal = new Signal(secondaryDriftValues);
        } else {
            secondaryDriftValues = null;
            owner.secondAuxBuffer = null;
            secondaryDriftSignal = SynthPanel.thirdSilentSignal(owner);
        }
    }

    /**
     * Builds the FM amount and, unless it is a constant zero, fills fmBuffer with a per-sample
     * multiplier offset by 1 and returns true. renderSecondary hands that buffer to its pitch
     * builder. The amount sums effectMix, the shaped foot level, drift times effectAmount, and LFO
     * 2 times its third depth, then passes through a transform. It is doubled for every source
     * except BasicWaveOffset.
     */
    private boolean renderFm(ru.dalravik.TimeContext context, int extraData, Signal pitch) {
        SampleBuffer amountBuilder = owner.effectMix.modulate(modulations, modContext, clock, 16, context);
        amountBuilder.addShaped(owner.footLevel.baseValue(), 32, detuneSetter);
        amountBuilder.addProduct(driftValues,
                ModuleRenderer.evaluate(owner.effectAmount, modulations, modContext, 32, clock, context), 16);
        amountBuilder.addProduct(envelopeOutB,
                ModuleRenderer.evaluate(owner.lfo2ThirdDepth, modulations, modContext, 32, clock, context), 16);
        amountBuilder.map(SynthPanel.twelfthTransform, 32);
        if (owner.intervalSource.get() != FmSource.BasicWaveOffset) {
            amountBuilder.scale(2.0F, 32);
        }
        Signal amount = amountBuilder.build(modContext, clock, context);
        boolean rendered = false;
        if (!amount.constant || amount.value != 0.0F) {
            // Reacquired whenever the block size no longer matches the buffer length.
            if (fmBuffer == null || context.blockSize() != fmBuffer.length) {
                fmBuffer = context.encoding.buffers.acquireFloats();
            }
            rendered = true;
            // Sources other than Osc1Wave render a dedicated FM oscillator at the main pitch. Its
            // sound is rebuilt only when the source changes, and lastFmSource starts null, so the
            // first use always builds one.
            if (owner.intervalSource.get() != FmSource.Osc1Wave) {
                if (lastFmSource != owner.intervalSource.get()) {
                    lastFmSource = (FmSource) owner.intervalSource.get();
                    if (lastFmSource == FmSource.AltWave) {
                        fmSound.set(DspHelper.createSound(ru.dalravik.DefaultConfig.FmWaveB, Constants.Standard));
                    } else if (lastFmSource == FmSource.BasicWave || lastFmSource == FmSource.BasicWaveOffset) {
                        fmSound.set(DspHelper.createSound(ru.dalravik.DefaultConfig.FmWaveA, Constants.Standard));
                    }
                }
                ((FilterProcessor) fmSound.get())
                        .render(fmPhase, fmBuffer, blockSize, pitch, amount, extraData, null, null, 0.0, false, 1.0F,
                        SynthPanel.seventhSilentSignal(owner), true, null, context);
            } else {
                // Osc1Wave reuses the unison stack already in outputBuffer, scaled by the amount.
                // renderStereo runs before renderSecondary, so this is the current block.
                FloatArrayUtils.copyFrom(fmBuffer, new float[][]{outputBuffer});
                FloatArrayUtils.multiplyBy(fmBuffer, amount);
            }
            // BasicWaveOffset adds 1 plus the amount, so a constant 0.25 adds 1.25 to every
            // sample. The varying case adds the amount per sample. Every other source adds just 1.
            if (owner.intervalSource.get() == FmSource.BasicWaveOffset) {
                if (amount.constant) {
                    FloatArrayUtils.addScalar(fmBuffer, 1.0F + amount.value);
                } else {
                    FloatArrayUtils.addScalar(fmBuffer, 1.0F);
                    FloatArrayUtils.addTrackValues(fmBuffer, amount);
                }
            } else {
                FloatArrayUtils.addScalar(fmBuffer, 1.0F);
            }
        }
        return rendered;
    }

    /**
     * Writes two signals into target. Slot 0 is the resonance: the parameter plus its shaped base
     * plus envelopeOutA times envelopeAmount, passed through tenthTransform. Slot 1 is a gain that
     * starts at 1 and adds the resonance through a curve. Callers pass the shared filterParams
     * array, so they copy both slots into locals before calling again for the other filter.
     */
    private void computeFilterParams(Signal[] target, ChildContainerNode resonanceParam, AutomationParameter resonanceBase,
            Signal envelopeAmount, ru.dalravik.TimeContext context) {
        SampleBuffer resonanceBuilder = resonanceParam.modulate(modulations, modContext, clock, 16, context);
        resonanceBuilder.addShaped(resonanceBase.baseValue(), PolySynthEngine.CUTOFF_RESOLUTION, panSetter);
        resonanceBuilder.addProduct(envelopeOutA, envelopeAmount, PolySynthEngine.CUTOFF_RESOLUTION);
        Signal resonance = resonanceBuilder.build(modContext, clock, context);
        SampleBuffer gainBuilder = (SampleBuffer) SampleBuffer.POOL.obtain();
        gainBuilder.scheduleCopy(BufferPool.wrap(1.0F, clock), 16);
        modContext.push(gainBuilder);
        // The gain curve depends on whether filter 1's type is BANDPASS. That check reads filter
        // 1's type for both filters.
        if (owner.filter1Type.property.get() != CurveKind.BANDPASS) {
            gainBuilder.addShaped(resonance, 16, SynthPanel.sixteenthTransform);
        } else {
            gainBuilder.addShaped(resonance, 16, SynthPanel.fourteenthTransform);
        }
        gainBuilder.toSignal(clock, context);
        resonanceBuilder.map(SynthPanel.tenthTransform, PolySynthEngine.CUTOFF_RESOLUTION);
        target[0] = resonanceBuilder.toSignal(clock, context);
        target[1] = gainBuilder.toSignal(clock, context);
    }

    /**
     * Adds detuneStep to outputBuffer for retriggerLength samples as a short pulse after a
     * trigger. With no pending triggers, an unfinished pulse from an earlier block continues from
     * sample extraData. When oscSync is above 0 and a trigger is pending in this block, a new
     * pulse starts at the sample whose absolute time equals the trigger, but only after the
     * previous pulse has ended.
     */
    private void applyRetrigger(long time, int extraData) {
        if (triggerTimes.isEmpty()) {
            if (detuneStep == 0.0F) {
                // A detuneStep of 0 pushes the position past the length, ending any pulse at once.
                retriggerPosition = retriggerLength + 1;
            }
            if (retriggerPosition <= retriggerLength) {
                // The loop also stops at the block end. The position carries over, so a pulse cut
                // off here resumes at the next block.
                for (int index = extraData; index < blockSize && retriggerPosition <= retriggerLength; index++) {
                    if (retriggerPosition < retriggerLength) {
                        outputBuffer[index] += detuneStep;
                    }
                    retriggerPosition++;
                }
            }
        } else if (((ParamControl) owner.oscSync).value.floatValue() > 0.0F) {
            retriggered = false;
            for (Long trigger : (List<Long>) triggerTimes) {
                long triggerTime = trigger;
                // time is the block's start sample, so any trigger earlier than time + blockSize
                // is due by the end of this block. updateUnison then refreshes the pulse length
                // and step.
                if (triggerTime < time + blockSize) {
                    updateUnison();
                    retriggered = true;
                    break;
                }
            }
            if (retriggered) {
                // For a block starting at 1000, a trigger at 1005 and a length of 6, samples 5
                // through 10 of the block receive detuneStep.
                for (int index = extraData; index < blockSize; index++) {
                    if (retriggerPosition >= retriggerLength) {
                        for (Long trigger : (List<Long>) triggerTimes) {
                            long triggerTime = trigger;
                            if (time + index == triggerTime) {
                                retriggerPosition = 0;
                            }
                        }
                    }
                    if (retriggerPosition < retriggerLength) {
                        outputBuffer[index] += detuneStep;
                        retriggerPosition++;
                    }
                }
            }
        }
    }

    /**
     * After the base class, passes the time to noteOff on each drift and LFO envelope this voice
     * has created.
     */
    @Override
    public void scheduleOnset(long time) {
        super.scheduleOnset(time);
        if (secondaryDrift != null) {
            secondaryDrift.noteOff(time);
        }
        if (drift != null) {
            drift.noteOff(time);
        }
        if (envelopeA != null) {
            envelopeA.noteOff(time);
        }
        if (envelopeB != null) {
            envelopeB.noteOff(time);
        }
        if (envelopeC != null) {
            envelopeC.noteOff(time);
        }
    }

    /**
     * Sets up a voice for one note. The owner reference must be set before anything reads owner
     * parameters.
     */
    public UnisonVoice(SynthPanel owner, int key, int velocity, long startTime, int channel) {
        super(owner, key, key, velocity, startTime, channel);
        this.owner = owner;
        voiceCount = 0;
        // Holds up to 16 unison entries before growing. updateVoices fills it on the first block.
        voices = new ObjectList(16);
        // Both indices start at -1, so the first updateVoices call always builds waveSound and the
        // filter-module sounds.
        waveIndex = -1;
        highPassSound = DspHelper.createSound(ru.dalravik.DefaultConfig.MidBand, Constants.Compact);
        currentSoundA = DspHelper.createSound(ru.dalravik.DefaultConfig.HighBand, Constants.Compact);
        filterIndex = -1;
        fmSound = new SharedProperty(null);
        lastFmSource = null;
        lastBlockSize = 0;
        startTimes = new long[17];
        endTimes = new long[17];
        phaseCounter = 0;
        envelopeSignalA = new Signal(0.0F);
        envelopeSignalB = new Signal(0.0F);
        envelopeSignalC = new Signal(0.0F);
        enabledFlags = new boolean[3];
        activeFlags = new boolean[3];
        filterParams = new Signal[2];
        // The retrigger pulse length and step are computed at note start only when oscSync is
        // non-zero. Otherwise applyRetrigger computes them on a trigger.
        if (((ParamControl) owner.oscSync).value.floatValue() != 0.0F) {
            updateUnison();
        }
        // frac is velocity over 127 and invFrac is its complement, so velocity 127 gives 1 and 0.
        // panSetter and pitchSetter receive invFrac first, while detuneSetter receives frac first.
        float frac = velocity / 127.0F;
        float invFrac = 1.0F - velocity / 127.0F;
        panSetter = new PiecewiseCurve2(this, owner, invFrac, frac);
        detuneSetter = new BiasedCurve(this, owner, frac, invFrac);
        pitchSetter = new AsymmetricShaper(this, owner, invFrac, frac);
        // This runs before any updatePhaseOffsets call, so phaseOffsetA, phaseOffsetB and
        // unisonPhase are still 0. oscPhase, fmPhase and filterPhaseTwo start at 0, and subPhase
        // starts at (0 + 1) / 2 - 1 = -0.5.
        initPhases();
    }

    /**
     * Serial routing. Both filters read the mono oscillator sum in outputBuffer. A constant
     * balance with one gain at 0 runs only the other filter. Otherwise both outputs are weighted,
     * by constant gains or by per-sample curves from balance, summed into outputBuffer, and copied
     * to both channels.
     */
    private void mixFiltersSerial(ru.dalravik.TimeContext context, boolean constantBalance, float gainA, float gainB,
            Signal balance) {
        if (constantBalance && gainB == 0.0F) {
            computeFilterParams(filterParams, owner.filter1Resonance, owner.aftertouchLevel, resonanceEnvSignal, context);
            Signal resonance = filterParams[0];
            Signal gain = filterParams[1];
            filterA.process(outputBuffer, outputBuffer, cutoffSignalA, SynthPanel.filterMode, resonance, context);
            FloatArrayUtils.multiplyAll(outputBuffer, gainA, new Signal[]{gain});
            FloatArrayUtils.copyToChannels(output, outputBuffer);
        } else if (constantBalance && gainA == 0.0F) {
            computeFilterParams(filterParams, owner.filter2Resonance, owner.breathLevel, resonanceEnvSignal, context);
            Signal resonance = filterParams[0];
            Signal gain = filterParams[1];
            filterB.process(outputBuffer, outputBuffer, cutoffSignalB, SynthPanel.filterMode, resonance, context);
            FloatArrayUtils.multiplyAll(outputBuffer, gainB, new Signal[]{gain});
            FloatArrayUtils.copyToChannels(output, outputBuffer);
        } else {
            computeFilterParams(filterParams, owner.filter1Resonance, owner.aftertouchLevel, resonanceEnvSignal, context);
            Signal resonanceA = filterParams[0];
            Signal gainSignalA = filterParams[1];
            computeFilterParams(filterParams, owner.filter2Resonance, owner.breathLevel, resonanceEnvSignal, context);
            Signal resonanceB = filterParams[0];
            Signal gainSignalB = filterParams[1];
            // Filter B writes into tempBufferTwo before filter A filters outputBuffer in place.
            // Reversing the order would feed B the output of A.
            filterB.process(outputBuffer, tempBufferTwo, cutoffSignalB, SynthPanel.filterMode, resonanceB, context);
            filterA.process(outputBuffer, outputBuffer, cutoffSignalA, SynthPanel.filterMode, resonanceA, context);
            if (constantBalance) {
                FloatArrayUtils.multiplyAll(outputBuffer, gainA, new Signal[]{gainSignalA});
                FloatArrayUtils.multiplyAll(tempBufferTwo, gainB, new Signal[]{gainSignalB});
                FloatArrayUtils.addAll(outputBuffer, new float[][]{tempBufferTwo});
                FloatArrayUtils.copyToChannels(output, outputBuffer);
            } else {
                // A resonance gain that is constant becomes a level inside the balance curve. A
                // varying one is multiplied in per sample instead.
                float levelA = gainSignalA.constant ? gainSignalA.get(0) : 1.0F;
                float levelB = gainSignalB.constant ? gainSignalB.get(0) : 1.0F;
                FloatArrayUtils.applyCurve(balance.samples, SynthPanel.sixthTransform, 32);
                FloatArrayUtils.copyFrom(tempGainBuffer, new float[][]{balance.samples});
                FloatArrayUtils.applyCurve(tempGainBuffer, new FadeCurve(this, levelA), 32);
                if (!gainSignalA.constant) {
                    FloatArrayUtils.multiplyBy(outputBuffer, gainSignalA);
                }
                FloatArrayUtils.multiplyArray(outputBuffer, tempGainBuffer);
                FloatArrayUtils.applyCurve(balance.samples, new ScaledCurve3(this, levelB), 32);
                if (!gainSignalB.constant) {
                    FloatArrayUtils.multiplyBy(tempBufferTwo, gainSignalB);
                }
                FloatArrayUtils.multiplyArray(tempBufferTwo, balance.samples);
                FloatArrayUtils.addAll(outputBuffer, new float[][]{tempBufferTwo});
                FloatArrayUtils.copyToChannels(output, outputBuffer);
            }
        }
    }

    /**
     * Decides for each LFO whether this voice gets its own modulator, and sets its start phase.
     * LFO 1 or 2 gets none only when key sync is off, trigger mode is non-zero and fade is zero.
     * LFO 3 gets one only in trigger mode 0. Without a modulator, updateEffectParams uses the
     * owner's shared buffer.
     */
    @Override
    public void reset() {
        // Voice's constructor calls reset before this constructor has set owner.
        owner = (SynthPanel) host;
        if (((ParamControl) owner.lfo1KeySync.control).value.floatValue() != 1.0F
                && ((ParamControl) owner.lfo1TriggerMode.control).value.floatValue() != 0.0F
                && ((ParamControl) owner.lfo1Fade).value.floatValue() == 0.0F) {
            envelopeA = null;
        } else {
            if (envelopeA == null) {
                envelopeA = new Modulator(1);
            }
            if (((ParamControl) owner.lfo1KeySync.control).value.floatValue() == 1.0F) {
                envelopeA.oscillator.locked = true;
                envelopeAActive = true;
            }
            // The phase offset depends on the waveform: Rising 1, Falling -1, Flat 0, and -0.5 for
            // any other.
            double curveVal = -0.5;
            if (owner.lfo1Waveform.property.get() == ru.dalravik.DefaultConfig.Rising) {
                curveVal = 1.0;
            } else if (owner.lfo1Waveform.property.get() == ru.dalravik.DefaultConfig.Falling) {
                curveVal = -1.0;
            } else if (owner.lfo1Waveform.property.get() == ru.dalravik.DefaultConfig.Flat) {
                curveVal = 0.0;
            }
            // With no fade and no key sync, the phase continues the owner's LFO pool, so Rising
            // with a pool phase of 0.2 passes 2.2. Otherwise the phase is fade / 64 plus the
            // offset, so fade 32 with Rising passes 1.5.
            if (((ParamControl) owner.lfo1Fade).value.floatValue() == 0.0F && !envelopeAActive) {
                envelopeA.oscillator.setPhase(1.0 + curveVal + owner.lfo1Pool.oscillator.phase);
            } else {
                envelopeA.oscillator.setPhase(((ParamControl) owner.lfo1Fade).value.floatValue() / 64.0F + curveVal);
            }
            // startPhase keeps whatever setPhase stored. Only LFO 1 records it.
            envelopeA.oscillator.startPhase = envelopeA.oscillator.phase;
        }
        if (((ParamControl) owner.lfo2KeySync.control).value.floatValue() != 1.0F
                && ((ParamControl) owner.lfo2TriggerMode.control).value.floatValue() != 0.0F
                && ((ParamControl) owner.lfo2Fade).value.floatValue() == 0.0F) {
            envelopeB = null;
        } else {
            if (envelopeB == null) {
                envelopeB = new Modulator(1);
            }
            if (((ParamControl) owner.lfo2KeySync.control).value.floatValue() == 1.0F) {
                envelopeB.oscillator.locked = true;
                envelopeBActive = true;
            }
            double curveVal = -0.5;
            if (owner.lfo2Waveform.property.get() == ru.dalravik.DefaultConfig.Rising) {
                curveVal = 1.0;
            } else if (owner.lfo2Waveform.property.get() == ru.dalravik.DefaultConfig.Falling) {
                curveVal = -1.0;
            } else if (owner.lfo2Waveform.property.get() == ru.dalravik.DefaultConfig.Flat) {
                curveVal = 0.0;
            }
            if (((ParamControl) owner.lfo2Fade).value.floatValue() == 0.0F && !envelopeBActive) {
                envelopeB.oscillator.setPhase(1.0 + curveVal + owner.lfo2Pool.oscillator.phase);
            } else {
                envelopeB.oscillator.setPhase(((ParamControl) owner.lfo2Fade).value.floatValue() / 64.0F + curveVal);
            }
        }
        // LFO 3 has no key sync or fade. In trigger mode 0 it starts half a cycle from the owner's
        // LFO 3 pool phase.
        if (((ParamControl) owner.lfo3TriggerMode.control).value.floatValue() == 0.0F) {
            if (envelopeC == null) {
                envelopeC = new Modulator(1);
            }
            envelopeC.oscillator.setPhase(0.5 + owner.lfo3Pool.oscillator.phase);
        } else {
            envelopeC = null;
        }
    }

    /**
     * Produces one block. It first refreshes phases, the modulation map and the voice objects,
     * then renders the unison stack, the secondary layer, sub oscillator and noise into
     * outputBuffer and tempBuffer. It then applies the amplitude envelope, optional dynamics,
     * filters, volume and pan to output. numSamples is not read; block length comes from
     * context.blockSize().
     */
    @Override
    public float[][] renderBlock(int numSamples, long startTime, int extraData, ru.dalravik.TimeContext context) {
        output = cachedBuffers;
        if (profiling) {
            startTimes[0] = System.nanoTime();
        }
        // These working buffers are acquired on the first block only and are handed back in
        // registerBuffers.
        if (outputBuffer == null) {
            outputBuffer = context.encoding.buffers.acquireFloats();
        }
        if (tempBuffer == null) {
            tempBuffer = context.encoding.buffers.acquireFloats();
        }
        if (tempPhaseBuffer == null) {
            tempPhaseBuffer = context.encoding.buffers.acquireFloats();
        }
        if (tempBufferTwo == null) {
            tempBufferTwo = context.encoding.buffers.acquireFloats();
        }
        if (tempGainBuffer == null) {
            tempGainBuffer = context.encoding.buffers.acquireFloats();
        }
        int size = context.blockSize();
        blockSize = size;
        // Cleared so that renderStereo or renderSecondary evaluates it at most once this block,
        // whichever needs it first.
        ampFilterA = null;
        // This order is required. Phase offsets feed the oscillators, updateEffectParams fills the
        // map every later evaluation reads, and updateVoices picks the sounds rendered below.
        updatePhaseOffsets(context.cycleLength());
        updateEffectParams(context, extraData);
        updateVoices(context);
        if (profiling) {
            startTimes[1] = System.nanoTime();
        }
        // Only voices after the first in a group of more than one get detune, so index 0 stays at
        // the base pitch. Index 2 of 4 is scaled by 2 / 4 / 150, about 0.0033.
        if (unisonIndex > 0 && unisonMode > 1) {
            unisonDetuneSignal = ModuleRenderer.evaluate(owner.unisonDetune, modulations, modContext, 16, clock,
                    context);
        }
        CurveKind synthesisMode = (CurveKind) owner.filterRouting.property.get();
        if (unisonMode > 1 || synthesisMode == CurveKind.Stereo) {
            gainEnvelopeB = ModuleRenderer.evaluate(owner.unisonSpread, modulations, modContext, 16, clock, context);
        }
        Signal curve = ModuleRenderer.evaluateAt(owner.lfo1FirstDepth, modulations, modContext,
                PolySynthEngine.ENVELOPE_RESOLUTION, PolySynthEngine.PITCH_RESOLUTION, clock, context);
        Signal filterMod = ModuleRenderer.evaluate(owner.lfo2FourthDepth, modulations, modContext, 16, clock, context);
        Signal panMod = ModuleRenderer.evaluate(owner.polyDetune, modulations, modContext, 16, clock, context);
        Signal filterFreq = ModuleRenderer.evaluate(owner.polyDrift, modulations, modContext, 16, clock, context);
        if (profiling) {
            startTimes[2] = System.nanoTime();
        }
        // Adds the shaped polyDetune to activeParam. The result is added into the main pitch
        // below.
        SampleBuffer buf = (SampleBuffer) SampleBuffer.POOL.obtain();
        buf.scheduleCopy(activeParam, PolySynthEngine.PITCH_RESOLUTION);
        buf.addShaped(panMod, PolySynthEngine.PITCH_RESOLUTION, SynthPanel.curve());
        Signal widthpanMod = buf.build(modContext, clock, context);
        if (profiling) {
            startTimes[3] = System.nanoTime();
        }
        Signal panLfo = null;
        if (owner.globalFine.isModulated()) {
            panLfo = ModuleRenderer.evaluate(owner.globalFine, modulations, modContext, 16, clock, context);
        }
        // Main pitch is built as a 0..1 value that the final map multiplies by 127 into a MIDI
        // note. The globalBalance term at 76 contributes 12 / 127, which becomes 12 notes. The
        // polyPriority term at 76 becomes 12 × 0.008 = 0.096 of a note.
        SampleBuffer pitchBuilder = owner.oscPitch.modulate(modulations, modContext, clock, 16, context);
        pitchBuilder.scale(0.7559055F, PolySynthEngine.PITCH_RESOLUTION);
        owner.globalFine.modulate(modulations, modContext, clock, 16, context);
        pitchBuilder.addConstant((((ParamControl) owner.globalBalance).value.floatValue() - 64.0F) / 127.0F,
                PolySynthEngine.PITCH_RESOLUTION);
        pitchBuilder.addConstant((((ParamControl) owner.polyPriority).value.floatValue() - 64.0F) / 127.0F * 0.008F,
                PolySynthEngine.PITCH_RESOLUTION);
        pitchBuilder.addScaled(panLfo, 1.0F, PolySynthEngine.PITCH_RESOLUTION);
        if (unisonDetuneSignal != null) {
            pitchBuilder.addScaled(unisonDetuneSignal, (float) unisonIndex / unisonMode * 1.0F / 150.0F,
                    PolySynthEngine.PITCH_RESOLUTION);
        }
        pitchBuilder.addScaled(SynthPanel.fourthSilentSignal(owner), 1.0F, PolySynthEngine.PITCH_RESOLUTION);
        pitchBuilder.addScaled(widthpanMod, 1.0F, PolySynthEngine.PITCH_RESOLUTION);
        pitchBuilder.addProduct(envelopeOutA, curve, PolySynthEngine.PITCH_RESOLUTION);
        pitchBuilder.map(value -> PitchMath.midiToHz(value * 127.0F), PolySynthEngine.PITCH_RESOLUTION);
        Signal panAmp = pitchBuilder.build(modContext, clock, context);
        if (profiling) {
            startTimes[4] = System.nanoTime();
        }
        // Fills both cutoff buffers now, before applyFilters reads them through the cutoff
        // signals.
        computeCutoffs(context);
        if (profiling) {
            startTimes[5] = System.nanoTime();
        }
        // glideTime, evaluated at resolution 1, sets the level that scales both oscillator
        // buffers. It is also mapped to the dynamics amount below.
        Signal phaseLfo = ModuleRenderer.evaluate(owner.glideTime, modulations, modContext, 1, clock, context);
        SampleBuffer levelBuilder = (SampleBuffer) SampleBuffer.POOL.obtain();
        levelBuilder.addMapped(phaseLfo, SynthPanel.seventeenthTransform, 1);
        Signal level = levelBuilder.build(modContext, clock, context);
        // globalPitch is split into spreadA, which scales outputBuffer, and spreadB, which scales
        // tempBuffer. spreadB also decides audibility inside renderSecondary.
        Signal spread = ModuleRenderer.evaluate(owner.globalPitch, modulations, modContext, 16, clock, context);
        SampleBuffer spreadBuilderA = (SampleBuffer) SampleBuffer.POOL.obtain();
        spreadBuilderA.addMapped(spread, SynthPanel.eighthTransform, PolySynthEngine.LEVEL_RESOLUTION);
        Signal spreadA = spreadBuilderA.build(modContext, clock, context);
        SampleBuffer spreadBuilderB = (SampleBuffer) SampleBuffer.POOL.obtain();
        spreadBuilderB.addMapped(spread, SynthPanel.seventhTransform, PolySynthEngine.LEVEL_RESOLUTION);
        Signal spreadB = spreadBuilderB.build(modContext, clock, context);
        if (profiling) {
            startTimes[6] = System.nanoTime();
        }
        boolean oscillatorsSkipped = false;
        // When glideTime and globalDrift are both unmodulated constant zeros, no oscillator
        // renders this block. The buffers are then cleared or overwritten in the noise step.
        if (!owner.glideTime.isModulated() && owner.glideTime.baseValue().constant
                && owner.glideTime.baseValue().value == 0.0F && !owner.globalDrift.isModulated()
                && owner.globalDrift.baseValue().constant && owner.globalDrift.baseValue().value == 0.0F) {
            oscillatorsSkipped = true;
        } else {
            if (profiling) {
                startTimes[7] = System.nanoTime();
            }
            if (((ParamControl) owner.intervalToggle).value.floatValue() != 0.0F && scratchFlags == null) {
                scratchFlags = context.encoding.primaryBuffer.obtainBuffer();
            }
            // Dephase flags are passed only while intervalToggle is non-zero. The flag buffer is
            // obtained once and released in registerBuffers.
            boolean[] dephaseFlags = ((ParamControl) owner.intervalToggle).value.floatValue() == 0.0F ? null : scratchFlags;
            renderStereo(dephaseFlags, panAmp, extraData, context, filterMod);
            if (profiling) {
                startTimes[8] = System.nanoTime();
            }
            SampleBuffer subPitchBuilder = (SampleBuffer) SampleBuffer.POOL.obtain();
            subPitchBuilder.scheduleCopy(activeParam, 4);
            subPitchBuilder.addShaped(filterFreq, 4, SynthPanel.defaultCurve());
            Signal filterFreqStereo = subPitchBuilder.build(modContext, clock, context);
            Signal width = ModuleRenderer.evaluateAt(owner.lfo1SecondDepth, modulations, modContext,
                    PolySynthEngine.ENVELOPE_RESOLUTION, PolySynthEngine.PITCH_RESOLUTION, clock, context);
            renderSecondary(dephaseFlags, extraData, context, filterMod, filterFreqStereo, spreadB, width, panAmp,
                    panLfo);
            if (profiling) {
                startTimes[9] = System.nanoTime();
            }
            // Spread scaling happens after renderSecondary, which has already used the unscaled
            // buffers for cross modulation.
            FloatArrayUtils.multiplyBy(outputBuffer, spreadA);
            FloatArrayUtils.multiplyBy(tempBuffer, spreadB);
            // filterSound exists only when a single filter module, neither None nor Layered, is
            // selected. It renders additively into tempBuffer at a pitch built like the main pitch
            // from outputSpread.
            if (filterSound != null) {
                SampleBuffer filterPitchBuilder = owner.outputSpread.modulate(modulations, modContext, clock, 16,
                        context);
                filterPitchBuilder.scale(0.7559055F, PolySynthEngine.PITCH_RESOLUTION);
                filterPitchBuilder.addConstant(
                        (((ParamControl) owner.globalBalance).value.floatValue() - 64.0F) / 127.0F,
                        PolySynthEngine.PITCH_RESOLUTION);
                filterPitchBuilder.addConstant(
                        (((ParamControl) owner.polyPriority).value.floatValue() - 64.0F) / 127.0F * 0.008F,
                        PolySynthEngine.PITCH_RESOLUTION);
                filterPitchBuilder.addScaled(filterFreqStereo, 1.0F, PolySynthEngine.PITCH_RESOLUTION);
                if (unisonDetuneSignal != null) {
                    filterPitchBuilder.addScaled(unisonDetuneSignal, (float) unisonIndex / unisonMode * 1.0F / 150.0F,
                            PolySynthEngine.PITCH_RESOLUTION);
                }
                filterPitchBuilder.addScaled(SynthPanel.sixthSilentSignal(owner), 1.0F, PolySynthEngine.PITCH_RESOLUTION);
                filterPitchBuilder.addScaled(panLfo, 1.0F, PolySynthEngine.PITCH_RESOLUTION);
                filterPitchBuilder.addScaled(owner.balanceDepth.modulate(modulations, modContext, clock, 16, context)
                        .build(modContext, clock, context), -0.00390625F, PolySynthEngine.PITCH_RESOLUTION);
                filterPitchBuilder.addProduct(envelopeOutA, width, PolySynthEngine.PITCH_RESOLUTION);
                filterPitchBuilder.map(value -> PitchMath.midiToHz(value * 127.0F), PolySynthEngine.PITCH_RESOLUTION);
                Signal amp = filterPitchBuilder.build(modContext, clock, context);
                SampleBuffer filterLevelBuilder = owner.outputWidth.modulate(modulations, modContext, clock, 16,
                        context);
                filterLevelBuilder.map(SynthPanel.fifteenthTransform, PolySynthEngine.LEVEL_RESOLUTION);
                filterSound.render(filterPhaseTwo, tempBuffer, size, amp,
                        filterLevelBuilder.build(modContext, clock, context), extraData, null, null, 0.0, true,
                        1.0001F, Signal.NEUTRAL, true, null, context);
            }
            // The retrigger pulse is added after spread scaling, so spreadA does not scale it, but
            // the level multiply below does.
            applyRetrigger(startTime, extraData);
            // The sub oscillator adds into outputBuffer at the main pitch, with its own phase and
            // a level from sustainLevel.
            SampleBuffer subLevelBuilder = owner.sustainLevel.modulate(modulations, modContext, clock, 16, context);
            subLevelBuilder.map(SynthPanel.fourthTransform, PolySynthEngine.LEVEL_RESOLUTION);
            subSound.render(subPhase, outputBuffer, size, panAmp, subLevelBuilder.build(modContext, clock, context),
                    extraData, null, null, 0.0, true, 0.5F, Signal.NEUTRAL, true, null, context);
            if (profiling) {
                startTimes[10] = System.nanoTime();
            }
            FloatArrayUtils.multiplyBy(outputBuffer, level);
            FloatArrayUtils.multiplyBy(tempBuffer, level);
            // The cross-modulation product is added after the level multiply, so level does not
            // scale it.
            if (crossModActive) {
                FloatArrayUtils.addAll(outputBuffer, new float[][]{crossModBuffer});
            }
        }
        SampleBuffer noiseBuilder = owner.globalNoise.modulate(modulations, modContext, clock, 16, context);
        noiseBuilder.map(SynthPanel.fifthTransform, PolySynthEngine.LEVEL_RESOLUTION);
        Signal noiseLevel = noiseBuilder.build(modContext, clock, context);
        if (!noiseLevel.constant || noiseLevel.value != 0.0F) {
            // Noise renders into tempBuffer. It adds when oscillators ran and replaces the
            // contents when they were skipped. In the skipped case nothing wrote outputBuffer this
            // block, so it is cleared.
            owner.soundModel.render(noisePhase, tempBuffer, size, Signal.DEFAULT, noiseLevel, extraData, null, null, 0.0,
                    !oscillatorsSkipped, 1.0F, owner.globalPan.baseValue(), true, null, context);
            if (oscillatorsSkipped) {
                FloatArrayUtils.fill(outputBuffer, 0.0F);
            }
        } else if (oscillatorsSkipped) {
            FloatArrayUtils.fill(outputBuffer, 0.0F);
            FloatArrayUtils.fill(tempBuffer, 0.0F);
        }
        if (profiling) {
            startTimes[11] = System.nanoTime();
        }
        // Stereo routing keeps the two buffers apart for mixFiltersStereo. Every other routing
        // sums them first, and either way the amplitude envelope is applied.
        if (synthesisMode != CurveKind.Stereo) {
            FloatArrayUtils.addAll(outputBuffer, new float[][]{tempBuffer});
            FloatArrayUtils.multiplyBy(outputBuffer, voiceEnvelope.outputBuffer);
        } else {
            FloatArrayUtils.multiplyBy(outputBuffer, voiceEnvelope.outputBuffer);
            FloatArrayUtils.multiplyBy(tempBuffer, voiceEnvelope.outputBuffer);
        }
        if (profiling) {
            startTimes[12] = System.nanoTime();
        }
        // The dynamics processor is taken from the shared pool on first use and returned in
        // registerBuffers. It processes outputBuffer only.
        if (owner.processMode.property.getValue() != ProcessMode.Off) {
            if (dynamicsProcessor == null) {
                dynamicsProcessor = (DynamicsProcessor) DynamicsProcessor.sharedPool.acquire();
            }
            SampleBuffer dynamicsBuilder = (SampleBuffer) SampleBuffer.POOL.obtain();
            dynamicsBuilder.addMapped(phaseLfo, SynthPanel.thirteenthTransform, PolySynthEngine.LEVEL_RESOLUTION);
            Signal processing = dynamicsBuilder.build(modContext, clock, context);
            if (dynamicsState == null) {
                dynamicsState = new EnvelopeState(0.0F);
            }
            dynamicsProcessor.process(outputBuffer, context, processing, (ProcessMode) owner.processMode.property.get(),
                    dynamicsState, modContext, clock);
        }
        if (profiling) {
            startTimes[13] = System.nanoTime();
        }
        // These stages all work on output. applyFilters fills it from the working buffers, and
        // volume then pan scale it.
        applyFilters(context, synthesisMode);
        if (profiling) {
            startTimes[14] = System.nanoTime();
        }
        applyVolume(context);
        if (profiling) {
            startTimes[15] = System.nanoTime();
        }
        applyPan(context);
        if (profiling) {
            startTimes[16] = System.nanoTime();
        }
        return output;
    }

    /**
     * Sets the retrigger pulse length from velocity plus the globalBalance offset. Velocity 64
     * with balance 64 gives a width of about 0.504 and a length of 8 - 1.008^7 ≈ 6.9, which
     * truncates to 6. Velocity 32 gives a width of about 0.252, so 7 + 1.496^7 ≈ 23.8, and the
     * length is 23, within the clamp of 8 to 28.
     */
    public void updateUnison() {
        float width = (velocity + ((ParamControl) owner.globalBalance).value.floatValue() - 64.0F) / 127.0F;
        if (width > 0.5) {
            retriggerLength = (int) MathUtils.clampDouble(8.0 - Math.pow(width * 2.0F, 7.0), 1.0, 8.0);
        } else {
            retriggerLength = MathUtils.clampInt((int) (7.0 + Math.pow(1.0F - width * 2.0F + 1.0F, 7.0)), 8, 28);
        }
        // An oscSync of 32 gives a step of 0.5.
        detuneStep = ((ParamControl) owner.oscSync).value.floatValue() / 64.0F;
    }

    /**
     * Renders the unison stack into outputBuffer. Each entry of voices plays up to three bands
     * whose levels come from one morph signal, and the stack is divided by voiceCount at the end.
     * Each entry's level sets its spread around the base pitch.
     */
    private void renderStereo(boolean[] dephaseFlags, Signal panAmp, int extraData, ru.dalravik.TimeContext context,
            Signal bandEnvAmount) {
        SampleBuffer morphBuilder = owner.oscNoise.modulate(modulations, modContext, clock, 16, context);
        morphBuilder.addProduct(envelopeOutB, bandEnvAmount, PolySynthEngine.MOD_RESOLUTION);
        Signal morph = morphBuilder.build(modContext, clock, context);
        SampleBuffer lowBuilder = (SampleBuffer) SampleBuffer.POOL.obtain();
        lowBuilder.addMapped(morph, SynthPanel.secondTransform, PolySynthEngine.LEVEL_RESOLUTION);
        Signal midTen = lowBuilder.build(modContext, clock, context);
        SampleBuffer midBuilder = (SampleBuffer) SampleBuffer.POOL.obtain();
        midBuilder.addMapped(morph, SynthPanel.ninthTransform, PolySynthEngine.LEVEL_RESOLUTION);
        midBuilder.scale(0.65F, PolySynthEngine.LEVEL_RESOLUTION);
        Signal highTen = midBuilder.build(modContext, clock, context);
        SampleBuffer highBuilder = (SampleBuffer) SampleBuffer.POOL.obtain();
        highBuilder.addMapped(morph, SynthPanel.thirdTransform, PolySynthEngine.LEVEL_RESOLUTION);
        highBuilder.scale(0.6F, PolySynthEngine.LEVEL_RESOLUTION);
        Signal lowTen = highBuilder.build(modContext, clock, context);
        // A band is active unless its level is a constant zero, and band 1 is also active while
        // dephase flags are given. Exactly one band gets a true enabled flag: the last active band
        // in render order. When all three bands or none are active, band 2 is forced active.
        enabledFlags[0] = false;
        enabledFlags[1] = false;
        enabledFlags[2] = false;
        activeFlags[0] = !midTen.constant || midTen.value != 0.0F;
        activeFlags[1] = !highTen.constant || highTen.value != 0.0F || dephaseFlags != null;
        activeFlags[2] = !lowTen.constant || lowTen.value != 0.0F;
        int activeCount = 0;
        for (boolean flag : activeFlags) {
            if (flag) {
                activeCount++;
            }
        }
        // Active bands 0 and 1 enable band 1, and bands 0 and 2 or bands 1 and 2 enable band 2. A
        // single active band enables itself.
        if (activeCount != 3 && activeCount != 0) {
            if (activeCount == 1) {
                for (int i = 0; i < 3; i++) {
                    enabledFlags[i] = activeFlags[i];
                }
            } else if (activeFlags[0] && activeFlags[1] && !activeFlags[2]) {
                enabledFlags[1] = true;
            } else if (activeFlags[0] && !activeFlags[1] && activeFlags[2]) {
                enabledFlags[2] = true;
            } else if (!activeFlags[0] && activeFlags[1] && activeFlags[2]) {
                enabledFlags[2] = true;
            }
        } else {
            activeFlags[2] = true;
            enabledFlags[2] = true;
        }
        boolean outputWritten = false;
        SampleBuffer sharpnessBuilder = owner.oscDrift.modulate(modulations, modContext, clock,
                PolySynthEngine.PITCH_RESOLUTION, context);
        sharpnessBuilder.map(SynthPanel.eleventhTransform, PolySynthEngine.PITCH_RESOLUTION);
        Signal offset = sharpnessBuilder.build(modContext, clock, context);
        // Takes only the first sample of oscSpread and scales it into a per-step spread amount.
        float factor = ModuleRenderer.evaluate(owner.oscSpread, modulations, modContext, 128, clock, context).get(0)
                * 0.059463143F * 0.25F;
        // Integer division, so 4 voices give 2 and 5 voices give 2.
        float factor2 = voiceCount / 2;
        // Spread the unison voices symmetrically around the base pitch
        for (int i = 0; i < voiceCount; i++) {
            float distance = 1.0F;
            FilterBandSelector voice = (FilterBandSelector) voices.get(i);
            float panOffset = 0.0F;
            if (i != 0) {
                // (i + 1) / 2 is integer division, and even indices go negative. For 4 voices with
                // spread f the levels are 1, 1 + 0.5f, 1 - 0.5f and 1 + f.
                panOffset = (i + 1) / 2 / factor2;
                if (i % 2 == 0) {
                    panOffset *= -1.0F;
                }
                panOffset *= factor;
                distance += panOffset;
            }
            voice.level = distance;
        }
        outputWritten = false;
        // The first render call into outputBuffer replaces its contents (outputWritten false). Every
        // later call adds to it.
        if (activeFlags[0]) {
            for (int i = 0; i < voiceCount; i++) {
                FilterBandSelector voice = (FilterBandSelector) voices.get(i);
                voice.lowBand.render(voice.envelope, outputBuffer, blockSize, panAmp, midTen, extraData, null, syncFlags,
                        unisonPhase, outputWritten, voice.level, SynthPanel.eighthSilentSignal(owner), enabledFlags[0], offset,
                        context);
                outputWritten = true;
            }
        }
        if (activeFlags[1]) {
            for (int i = 0; i < voiceCount; i++) {
                FilterBandSelector voice = (FilterBandSelector) voices.get(i);
                voice.bandProcessor.render(voice.envelope, outputBuffer, blockSize, panAmp, highTen, extraData, dephaseFlags,
                        null, unisonPhase, outputWritten, voice.level, SynthPanel.ninthSilentSignal(owner), enabledFlags[1],
                        offset, context);
                outputWritten = true;
            }
        }
        if (activeFlags[2]) {
            // Evaluated at most once per block and shared with renderSecondary's band 2.
            if (ampFilterA == null) {
                ampFilterA = ModuleRenderer.evaluate(owner.lfo1ThirdDepth, modulations, modContext, 16, clock, context);
            }
            SampleBuffer shapeBuilder = owner.oscShape.modulate(modulations, modContext, clock, 16, context);
            shapeBuilder.addProduct(envelopeOutA, ampFilterA, PolySynthEngine.MOD_RESOLUTION);
            Signal curveB = shapeBuilder.build(modContext, clock, context);
            for (int i = 0; i < voiceCount; i++) {
                FilterBandSelector voice = (FilterBandSelector) voices.get(i);
                voice.highBand.render(voice.envelope, outputBuffer, blockSize, panAmp, lowTen, extraData, null, null,
                        unisonPhase, outputWritten, voice.level, curveB, enabledFlags[2], offset, context);
                outputWritten = true;
            }
        }
        // Averages the stack, so 4 voices are scaled by 0.25.
        if (voiceCount != 1) {
            FloatArrayUtils.scale(outputBuffer, 1.0F / voiceCount);
        }
    }

    /**
     * Fills both cutoff buffers. Filter 2 follows filter 1's cutoff when filter2CutoffMode is
     * exactly 1, by receiving filter1Cutoff as its link parameter.
     */
    private void computeCutoffs(ru.dalravik.TimeContext context) {
        computeCutoff((CurveKind) owner.filter1Type.property.getValue(), owner.filter1Cutoff, owner.filter1Drive,
                owner.filter1Enabled, owner.lfo2FirstDepth, owner.modWheelLevel, owner.filter1KeyTrack, cutoffBufferA, null, context);
        ChildContainerNode link = ((ParamControl) owner.filter2CutoffMode).value.floatValue() == 1.0F ? owner.filter1Cutoff : null;
        computeCutoff((CurveKind) owner.filter2Type.property.getValue(), owner.filter2Cutoff, owner.filter2Drive,
                owner.filter2Enabled, owner.lfo2SecondDepth, owner.pitchBendLevel, owner.filter2KeyTrack, cutoffBufferB, link, context);
    }

    /**
     * Creates fresh phase holders from the current offsets. subPhase starts at the midpoint
     * between -1 and unisonPhase.
     */
    public void initPhases() {
        oscPhase = new WrappedValue(phaseOffsetA, false);
        filterPhaseTwo = new WrappedValue(phaseOffsetB, false);
        fmPhase = new WrappedValue(phaseOffsetA, false);
        subPhase = new WrappedValue((unisonPhase + 1.0) / 2.0 - 1.0, false);
        noisePhase = new WrappedValue(0.0, false);
    }

    /**
     * With polyMode 0 the offsets follow the owner's running clocks: a clock modulo 6 cycles over
     * 3 cycles, minus 1, which lands in -1 to 1. Otherwise unisonPhase is -1 and phaseOffsetA is
     * polyMode / 64 - 1, so polyMode 96 gives 0.5 and phaseOffsetB gives -0.5.
     */
    public void updatePhaseOffsets(float cycle) {
        unisonPhase = ((ParamControl) owner.polyMode).value.floatValue() == 0.0F
                ? owner.unisonPhaseClock % (cycle * 6.0F) / (cycle * 3.0F) - 1.0F : -1.0;
        phaseOffsetA = ((ParamControl) owner.polyMode).value.floatValue() == 0.0F
                ? owner.phaseClock % (cycle * 6.0F) / (cycle * 3.0F) - 1.0F
                : ((ParamControl) owner.polyMode).value.floatValue() / 64.0 - 1.0;
        phaseOffsetB = ((ParamControl) owner.polyMode).value.floatValue() == 0.0F
                ? owner.subPhaseClock % (cycle * 6.0F) / (cycle * 3.0F) - 1.0F
                : (((ParamControl) owner.polyMode).value.floatValue() / 64.0 - 1.0) * -1.0;
    }

    /**
     * Parallel routing with three paths from the oscillator sum: filter B alone, filter A (run
     * twice in series for ParallelDouble), and filter A followed by filterBAlt. gainA, gainB and
     * gainMid weight them when balance is constant. Otherwise curves of balance weight them per
     * sample.
     */
    private void mixFiltersDual(ru.dalravik.TimeContext context, CurveKind mode, boolean constantBalance, float gainA,
            float gainB, float gainMid, Signal balance) {
        // onlyA and onlyB run a single filter. withoutA and withoutB keep the middle path.
        boolean onlyA = constantBalance && gainA != 0.0F && gainB == 0.0F && gainMid == 0.0F;
        boolean onlyB = constantBalance && gainA == 0.0F && gainB != 0.0F && gainMid == 0.0F;
        boolean withoutB = constantBalance && gainB == 0.0F;
        boolean withoutA = constantBalance && gainA == 0.0F;
        if (!onlyA && !onlyB) {
            if (!withoutB && !withoutA) {
                computeFilterParams(filterParams, owner.filter1Resonance, owner.aftertouchLevel, resonanceEnvSignal, context);
                Signal resonanceA = filterParams[0];
                Signal gainSignalA = filterParams[1];
                computeFilterParams(filterParams, owner.filter2Resonance, owner.breathLevel, resonanceEnvSignal, context);
                Signal resonanceB = filterParams[0];
                Signal gainSignalB = filterParams[1];
                // B reads outputBuffer before A overwrites it. filterBAlt below then reads A's
                // output to form the middle path.
                filterB.process(outputBuffer, tempBufferTwo, cutoffSignalB, SynthPanel.filterMode, resonanceB, context);
                filterA.process(outputBuffer, outputBuffer, cutoffSignalA, SynthPanel.filterMode, resonanceA, context);
                if (mode == CurveKind.ParallelDouble) {
                    filterAAlt.process(outputBuffer, outputBuffer, cutoffSignalA, SynthPanel.filterMode, resonanceA,
                            context);
                }
                filterBAlt.process(outputBuffer, tempPhaseBuffer, cutoffSignalB, SynthPanel.filterMode, resonanceB,
                        context);
                // The middle path's level is the product of both resonance gains when they are
                // constant.
                float levelA = !gainSignalA.constant ? 1.0F : gainSignalA.get(0);
                float levelB = !gainSignalB.constant ? 1.0F : gainSignalB.get(0);
                float levelMix = levelA * levelB;
                // balance.samples is reshaped in place. The copies in tempGainBuffer become the A
                // and B gains, and the original finally becomes the middle gain.
                FloatArrayUtils.applyCurve(balance.samples, SynthPanel.sixthTransform, 64);
                FloatArrayUtils.copyFrom(tempGainBuffer, new float[][]{balance.samples});
                FloatArrayUtils.applyCurve(tempGainBuffer, new CurveMapper(this, levelA), 32);
                if (!gainSignalA.constant) {
                    FloatArrayUtils.multiplyBy(tempGainBuffer, gainSignalA);
                }
                FloatArrayUtils.multiplyArray(outputBuffer, tempGainBuffer);
                FloatArrayUtils.copyFrom(tempGainBuffer, new float[][]{balance.samples});
                FloatArrayUtils.applyCurve(tempGainBuffer, new ScaledCurve(this, levelB), 32);
                if (!gainSignalB.constant) {
                    FloatArrayUtils.multiplyBy(tempGainBuffer, gainSignalB);
                }
                FloatArrayUtils.multiplyArray(tempBufferTwo, tempGainBuffer);
                FloatArrayUtils.applyCurve(balance.samples, new PeakCurve(this, levelMix), 32);
                if (!gainSignalA.constant) {
                    FloatArrayUtils.multiplyBy(balance.samples, gainSignalA);
                }
                if (!gainSignalB.constant) {
                    FloatArrayUtils.multiplyBy(balance.samples, gainSignalB);
                }
                FloatArrayUtils.multiplyArray(tempPhaseBuffer, balance.samples);
                // Sums the three weighted paths into outputBuffer.
                FloatArrayUtils.addArrays(outputBuffer, tempBufferTwo, tempPhaseBuffer);
                FloatArrayUtils.copyToChannels(output, outputBuffer);
            } else {
                computeFilterParams(filterParams, owner.filter1Resonance, owner.aftertouchLevel, resonanceEnvSignal, context);
                Signal resonanceA = filterParams[0];
                Signal gainSignalA = filterParams[1];
                computeFilterParams(filterParams, owner.filter2Resonance, owner.breathLevel, resonanceEnvSignal, context);
                Signal resonanceB = filterParams[0];
                Signal gainSignalB = filterParams[1];
                // Without B, the output is path A weighted by gainA plus the middle path weighted
                // by gainMid and both resonance gains.
                if (withoutB) {
                    filterA.process(outputBuffer, outputBuffer, cutoffSignalA, SynthPanel.filterMode, resonanceA,
                            context);
                    if (mode == CurveKind.ParallelDouble) {
                        filterAAlt.process(outputBuffer, outputBuffer, cutoffSignalA, SynthPanel.filterMode, resonanceA,
                                context);
                    }
                    filterBAlt.process(outputBuffer, tempPhaseBuffer, cutoffSignalB, SynthPanel.filterMode, resonanceB,
                            context);
                    FloatArrayUtils.multiplyAll(outputBuffer, gainA, new Signal[]{gainSignalA});
                    FloatArrayUtils.scaleBySignals(tempPhaseBuffer, gainMid, gainSignalA, gainSignalB);
                    FloatArrayUtils.addAll(outputBuffer, new float[][]{tempPhaseBuffer});
                    FloatArrayUtils.copyToChannels(output, outputBuffer);
                } else if (withoutA) {
                    filterB.process(outputBuffer, tempBufferTwo, cutoffSignalB, SynthPanel.filterMode, resonanceB,
                            context);
                    filterA.process(outputBuffer, outputBuffer, cutoffSignalA, SynthPanel.filterMode, resonanceA,
                            context);
                    if (mode == CurveKind.ParallelDouble) {
                        filterAAlt.process(outputBuffer, outputBuffer, cutoffSignalA, SynthPanel.filterMode, resonanceA,
                                context);
                    }
                    filterBAlt.process(outputBuffer, tempPhaseBuffer, cutoffSignalB, SynthPanel.filterMode, resonanceB,
                            context);
                    FloatArrayUtils.multiplyAll(tempBufferTwo, gainB, new Signal[]{gainSignalB});
                    FloatArrayUtils.scaleBySignals(tempPhaseBuffer, gainMid, gainSignalA, gainSignalB);
                    FloatArrayUtils.addAll(tempBufferTwo, new float[][]{tempPhaseBuffer});
                    FloatArrayUtils.copyToChannels(output, tempBufferTwo);
                }
            }
        } else {
            // A single filter, scaled only by its resonance gain signal.
            if (onlyA) {
                computeFilterParams(filterParams, owner.filter1Resonance, owner.aftertouchLevel, resonanceEnvSignal, context);
                Signal resonance = filterParams[0];
                Signal gain = filterParams[1];
                filterA.process(outputBuffer, outputBuffer, cutoffSignalA, SynthPanel.filterMode, resonance, context);
                if (mode == CurveKind.ParallelDouble) {
                    filterAAlt.process(outputBuffer, outputBuffer, cutoffSignalA, SynthPanel.filterMode, resonance,
                            context);
                }
                FloatArrayUtils.multiplyBy(outputBuffer, gain);
            } else {
                computeFilterParams(filterParams, owner.filter2Resonance, owner.breathLevel, resonanceEnvSignal, context);
                Signal resonance = filterParams[0];
                Signal gain = filterParams[1];
                filterB.process(outputBuffer, outputBuffer, cutoffSignalB, SynthPanel.filterMode, resonance, context);
                FloatArrayUtils.multiplyBy(outputBuffer, gain);
            }
            FloatArrayUtils.copyToChannels(output, outputBuffer);
        }
    }

    /**
     * Reads three normalised parameters as indices: band per voice, wave sound and filter module.
     * It grows voices to the oscCount control and rebuilds sounds only when an index changes. A
     * modulated parameter uses the first sample of its evaluated signal.
     */
    private void updateVoices(ru.dalravik.TimeContext context) {
        int voiceWave;
        if (owner.oscFine.isModulated()) {
            voiceWave = (int) (owner.oscFine.modulate(modulations, modContext, clock, 16, context)
                    .build(modContext, clock, context).get(0)
                    * ((ChildContainerNode) owner.oscFine).model.maxProperty.floatValue());
        } else {
            voiceWave = (int) (owner.oscFine.baseValue().get(0)
                    * ((ChildContainerNode) owner.oscFine).model.maxProperty.floatValue());
        }
        int unisonFilterIndex;
        if (owner.intervalOctaves.isModulated()) {
            unisonFilterIndex = (int) (owner.intervalOctaves.modulate(modulations, modContext, clock, 16, context)
                    .build(modContext, clock, context).get(0)
                    * ((ChildContainerNode) owner.intervalOctaves).model.maxProperty.floatValue());
        } else {
            unisonFilterIndex = (int) (owner.intervalOctaves.baseValue().get(0)
                    * ((ChildContainerNode) owner.intervalOctaves).model.maxProperty.floatValue());
        }
        int filterSoundIndex;
        if (owner.unisonCount.isModulated()) {
            filterSoundIndex = (int) (owner.unisonCount.modulate(modulations, modContext, clock, 16, context)
                    .build(modContext, clock, context).get(0)
                    * ((ChildContainerNode) owner.unisonCount).model.maxProperty.floatValue() + 0.1F);
        } else {
            // Adding 0.1 before truncating makes a product just below a whole number, such as
            // 2.9999998, give 3 instead of 2.
            filterSoundIndex = (int) (owner.unisonCount.baseValue().get(0)
                    * ((ChildContainerNode) owner.unisonCount).model.maxProperty.floatValue() + 0.1F);
        }
        voiceWave = (int) MathUtils.clamp(voiceWave, 0.0F, ((ChildContainerNode) owner.oscFine).model.maxProperty.floatValue());
        unisonFilterIndex = (int) MathUtils.clamp(unisonFilterIndex, 0.0F,
                ((ChildContainerNode) owner.intervalOctaves).model.maxProperty.floatValue());
        filterSoundIndex = (int) MathUtils.clamp(filterSoundIndex, 0.0F,
                ((ChildContainerNode) owner.unisonCount).model.maxProperty.floatValue());
        int newVoiceCount = (int) ((ParamControl) owner.oscCount).value.floatValue();
        // The list only grows. Lowering the count keeps the extra entries, which are reused if the
        // count rises again.
        if (voiceCount != newVoiceCount) {
            for (int i = 0; i < newVoiceCount; i++) {
                if (voices.getOrNull(i) == null) {
                    double panValue = unisonPhase;
                    // The first voice starts at unisonPhase. With polyMode 0 each later voice gets
                    // a random start in -1 to 1.
                    if (i != 0 && ((ParamControl) owner.polyMode).value.floatValue() == 0.0F) {
                        panValue = RandomUtil.nextDouble() * 2.0 - 1.0;
                    }
                    voices.add(new FilterBandSelector(panValue));
                }
            }
            voiceCount = newVoiceCount;
        }
        // Every stored entry receives the band index, including any beyond voiceCount.
        for (FilterBandSelector voice : (Iterable<FilterBandSelector>) voices) {
            voice.setBand(voiceWave);
        }
        boolean filterTypeChanged = false;
        // A new wave also forces the filter-module step below, because the Layered module builds
        // currentSoundD from the current wave.
        if (waveIndex != unisonFilterIndex) {
            waveIndex = unisonFilterIndex;
            waveSound = DspHelper.createSound(
                    (ru.dalravik.DefaultConfig) ru.dalravik.DefaultConfig.waveList.get(waveIndex), Constants.Compact);
            filterTypeChanged = true;
        }
        if (filterIndex != filterSoundIndex || filterTypeChanged) {
            filterIndex = filterSoundIndex;
            ru.dalravik.DefaultConfig selectedFilterModule =
                    (ru.dalravik.DefaultConfig) ru.dalravik.DefaultConfig.filterList.get(filterIndex);
            // Layered replaces filterSound with three band sounds that renderSecondary uses. Any
            // other module except None gives a single filterSound, and None clears all four.
            if (selectedFilterModule == ru.dalravik.DefaultConfig.Layered) {
                filterSound = null;
                currentSoundD = DspHelper.createSound(
                        (ru.dalravik.DefaultConfig) ru.dalravik.DefaultConfig.waveList.get(waveIndex),
                        Constants.Compact);
                currentSoundC = DspHelper.createSound(ru.dalravik.DefaultConfig.MidBand, Constants.Compact);
                currentSoundB = DspHelper.createSound(ru.dalravik.DefaultConfig.HighBand, Constants.Compact);
            } else if (selectedFilterModule != ru.dalravik.DefaultConfig.None) {
                filterSound = DspHelper.createSound(selectedFilterModule, Constants.Standard);
                currentSoundD = null;
                currentSoundC = null;
                currentSoundB = null;
            } else {
                filterSound = null;
                currentSoundD = null;
                currentSoundC = null;
                currentSoundB = null;
            }
        }
    }

    /**
     * Builds the pan gain signal and scales output by it. With monoModeParam 0 it shapes
     * expressionLevel through the velocity-based pitchSetter curve. Otherwise it shapes the glide
     * smoother's signal by expressionLevel's first sample.
     */
    private void applyPan(ru.dalravik.TimeContext context) {
        SampleBuffer buf = owner.outputPan.modulate(modulations, modContext, clock, 16, context);
        if (((ParamControl) owner.monoModeParam.control).value.floatValue() == 0.0F) {
            buf.addShaped(owner.expressionLevel.baseValue(), 32, pitchSetter);
        } else {
            float value = owner.expressionLevel.baseValue().get(0);
            buf.addShaped(owner.glideSmoother.signal, 16, new CurveShaper2(this, value));
        }
        Signal pan = buf.build(modContext, clock, context);
        FloatArrayUtils.scaleMatrixBySignal(output, pan);
    }

    /**
     * Renders the secondary layer into tempBuffer. Up to three bands share oscPhase at a pitch
     * built from subPitch plus optional FM, and the Layered module adds three more on
     * filterPhaseTwo. It also fills crossModBuffer when globalDrift is not a constant zero.
     */
    private void renderSecondary(boolean[] dephaseFlags, int extraData, ru.dalravik.TimeContext context,
            Signal bandEnvAmount, Signal subPitch, Signal level, Signal envelopeAmount, Signal mainPitch,
            Signal pitchMod) {
        Signal crossMod = ModuleRenderer.evaluate(owner.globalDrift, modulations, modContext, 16, clock, context);
        crossModActive = false;
        if (!crossMod.constant || crossMod.value != 0.0F) {
            crossModActive = true;
        }
        boolean audible = true;
        // The layer counts as silent only when there is no cross modulation and the level is a
        // constant zero. In that case fixed signals replace the band levels and FM is skipped.
        if (!crossModActive && level.constant && level.value == 0.0F) {
            audible = false;
        }
        Signal lowLevel;
        Signal midLevel;
        Signal highLevel;
        if (audible) {
            SampleBuffer morphBuilder = owner.outputMeter.modulate(modulations, modContext, clock, 16, context);
            morphBuilder.addProduct(envelopeOutB, bandEnvAmount, PolySynthEngine.MOD_RESOLUTION);
            Signal morph = morphBuilder.build(modContext, clock, context);
            SampleBuffer lowBuilder = (SampleBuffer) SampleBuffer.POOL.obtain();
            lowBuilder.addMapped(morph, SynthPanel.secondTransform, PolySynthEngine.LEVEL_RESOLUTION);
            SampleBuffer midBuilder = (SampleBuffer) SampleBuffer.POOL.obtain();
            midBuilder.addMapped(morph, SynthPanel.ninthTransform, PolySynthEngine.LEVEL_RESOLUTION);
            midBuilder.scale(0.65F, PolySynthEngine.LEVEL_RESOLUTION);
            SampleBuffer highBuilder = (SampleBuffer) SampleBuffer.POOL.obtain();
            highBuilder.addMapped(morph, SynthPanel.thirdTransform, PolySynthEngine.LEVEL_RESOLUTION);
            highBuilder.scale(0.6F, PolySynthEngine.LEVEL_RESOLUTION);
            lowLevel = lowBuilder.build(modContext, clock, context);
            midLevel = midBuilder.build(modContext, clock, context);
            highLevel = highBuilder.build(modContext, clock, context);
        } else {
            lowLevel = SynthPanel.firstConstantSignal(owner);
            midLevel = SynthPanel.secondConstantSignal(owner);
            highLevel = SynthPanel.thirdConstantSignal(owner);
        }
        // The audible case follows the same band-enable rule as renderStereo. The silent case
        // forces band 1 on, so at least one band always renders into tempBuffer.
        if (audible) {
            enabledFlags[0] = false;
            enabledFlags[1] = false;
            enabledFlags[2] = false;
            activeFlags[0] = !lowLevel.constant || lowLevel.value != 0.0F;
            activeFlags[1] = !midLevel.constant || midLevel.value != 0.0F;
            activeFlags[2] = !highLevel.constant || highLevel.value != 0.0F;
            int activeCount = 0;
            for (boolean flag : activeFlags) {
                if (flag) {
                    activeCount++;
                }
            }
            if (activeCount != 3 && activeCount != 0) {
                if (activeCount == 1) {
                    for (int i = 0; i < 3; i++) {
                        enabledFlags[i] = activeFlags[i];
                    }
                } else if (activeFlags[0] && activeFlags[1] && !activeFlags[2]) {
                    enabledFlags[1] = true;
                } else if (activeFlags[0] && !activeFlags[1] && activeFlags[2]) {
                    enabledFlags[2] = true;
                } else if (!activeFlags[0] && activeFlags[1] && activeFlags[2]) {
                    enabledFlags[2] = true;
                }
            } else {
                activeFlags[2] = true;
                enabledFlags[2] = true;
            }
        } else {
            enabledFlags[1] = true;
            activeFlags[1] = true;
        }
        boolean fmRendered = false;
        if (audible) {
            fmRendered = renderFm(context, extraData, mainPitch);
        }
        // Built like the main pitch, plus subDetune, drift times subDrift, the subPitch signal and
        // LFO 1 times envelopeAmount, then mapped from MIDI to Hz.
        SampleBuffer pitchBuilder = owner.subPitch.modulate(modulations, modContext, clock, 16, context);
        pitchBuilder.scale(0.7559055F, PolySynthEngine.PITCH_RESOLUTION);
        pitchBuilder.addConstant((((ParamControl) owner.globalBalance).value.floatValue() - 64.0F) / 127.0F,
                PolySynthEngine.PITCH_RESOLUTION);
        pitchBuilder.addConstant((((ParamControl) owner.polyPriority).value.floatValue() - 64.0F) / 127.0F * 0.008F,
                PolySynthEngine.PITCH_RESOLUTION);
        pitchBuilder.addScaled(pitchMod, 1.0F, PolySynthEngine.PITCH_RESOLUTION);
        pitchBuilder.addScaled(owner.subDetune.modulate(modulations, modContext, clock, 16, context)
                .build(modContext, clock, context), 0.00390625F, PolySynthEngine.PITCH_RESOLUTION);
        if (unisonDetuneSignal != null) {
            pitchBuilder.addScaled(unisonDetuneSignal, (float) unisonIndex / unisonMode * 1.0F / 150.0F,
                    PolySynthEngine.PITCH_RESOLUTION);
        }
        pitchBuilder.addScaled(SynthPanel.fifthSilentSignal(owner), 1.0F, PolySynthEngine.PITCH_RESOLUTION);
        pitchBuilder.addProduct(driftValues,
                ModuleRenderer.evaluate(owner.subDrift, modulations, modContext, 16, clock, context), 16);
        pitchBuilder.addScaled(subPitch, 1.0F, PolySynthEngine.PITCH_RESOLUTION);
        pitchBuilder.addProduct(envelopeOutA, envelopeAmount, PolySynthEngine.PITCH_RESOLUTION);
        pitchBuilder.map(value -> PitchMath.midiToHz(value * 127.0F), PolySynthEngine.PITCH_RESOLUTION);
        if (fmRendered) {
            // When FM rendered, the pitch builder takes fmBuffer as a per-sample multiplier
            // source.
            pitchBuilder.scheduleSamples(fmBuffer);
        }
        Signal pitch = pitchBuilder.build(modContext, clock, context);
        boolean additive = false;
        // Sync flags take priority over dephase flags, and only sync flags start the bands at
        // phaseOffsetA.
        boolean[] flags = syncFlags == null ? dephaseFlags : syncFlags;
        float phaseStart = syncFlags == null ? 0.0F : (float) phaseOffsetA;
        // The first active band replaces tempBuffer and later bands add to it.
        if (activeFlags[0]) {
            waveSound.render(oscPhase, tempBuffer, blockSize, pitch, lowLevel, extraData, null, flags, phaseStart,
                    additive, 1.0F, SynthPanel.tenthSilentSignal(owner), enabledFlags[0], null, context);
            additive = true;
        }
        if (activeFlags[1]) {
            highPassSound.render(oscPhase, tempBuffer, blockSize, pitch, midLevel, extraData, null, flags, phaseStart,
                    additive, 1.0F, SynthPanel.eleventhSilentSignal(owner), enabledFlags[1], null, context);
            additive = true;
        }
        Signal highShape = null;
        if (activeFlags[2]) {
            SampleBuffer shapeBuilder = owner.subShape.modulate(modulations, modContext, clock, 16, context);
            if (ampFilterA == null) {
                ampFilterA = ModuleRenderer.evaluate(owner.lfo1ThirdDepth, modulations, modContext, 16, clock, context);
            }
            shapeBuilder.addProduct(envelopeOutA, ampFilterA, PolySynthEngine.MOD_RESOLUTION);
            highShape = shapeBuilder.build(modContext, clock, context);
            currentSoundA.render(oscPhase, tempBuffer, blockSize, pitch, highLevel, extraData, null, flags, phaseStart,
                    additive, 1.0F, highShape, enabledFlags[2], null, context);
            additive = true;
        }
        // Reacquired when the block size changes. The buffer combines outputBuffer and tempBuffer
        // by a constant or per-sample amount, and renderBlock adds it to outputBuffer after the
        // level multiply.
        if (crossModActive) {
            if (crossModBuffer == null || crossModBuffer.length != context.blockSize()) {
                crossModBuffer = context.encoding.buffers.acquireFloats();
            }
            if (crossMod.constant) {
                float amount = crossMod.get(0);
                SynthPanel.multiplyScaled(blockSize, crossModBuffer, amount, outputBuffer, tempBuffer);
            } else {
                SynthPanel.multiplyArrays(blockSize, crossModBuffer, crossMod.samples, outputBuffer, tempBuffer);
            }
        }
        // The Layered module adds all three bands on their own phase, using the same levels and
        // enable flags as the main bands.
        if (currentSoundD != null) {
            if (activeFlags[0]) {
                currentSoundD.render(filterPhaseTwo, tempBuffer, blockSize, pitch, lowLevel, extraData, null,
                        dephaseFlags, 0.0, true, 1.001F, Signal.NEUTRAL, enabledFlags[0], null, context);
            }
            if (activeFlags[1]) {
                currentSoundC.render(filterPhaseTwo, tempBuffer, blockSize, pitch, midLevel, extraData, null,
                        dephaseFlags, 0.0, true, 1.001F, Signal.NEUTRAL, enabledFlags[1], null, context);
            }
            if (activeFlags[2]) {
                currentSoundB.render(filterPhaseTwo, tempBuffer, blockSize, pitch, highLevel, extraData, null,
                        dephaseFlags, 0.0, true, 1.001F, highShape, enabledFlags[2], null, context);
            }
        }
    }

    /**
     * Builds the volume signal from postFilterVolume plus LFO 2 times its fifth depth, adds a
     * unison spread offset, and scales output by the result. The offset is spread times ±0.5 ×
     * unisonMode, or times ±0.25 × unisonMode for the outer voices of larger groups. In a group of
     * 4, indices 0 to 3 get +2, -2, +1 and -1 times spread. In groups of 3 and 5, index 0 gets no
     * offset.
     */
    private void applyVolume(ru.dalravik.TimeContext context) {
        SampleBuffer buf = owner.postFilterVolume.modulate(modulations, modContext, clock, 16, context);
        SampleBuffer pitchBuf = owner.lfo2FifthDepth.modulate(modulations, modContext, clock, 16, context);
        buf.addProduct(envelopeOutB, pitchBuf.build(modContext, clock, context), 32);
        if (unisonMode > 1) {
            if (unisonMode == 2) {
                if (unisonIndex == 0) {
                    buf.addScaled(gainEnvelopeB, 0.5F * unisonMode, 64);
                } else {
                    buf.addScaled(gainEnvelopeB, -0.5F * unisonMode, 64);
                }
            } else if (unisonMode == 3) {
                if (unisonIndex == 1) {
                    buf.addScaled(gainEnvelopeB, 0.5F * unisonMode, 64);
                } else if (unisonIndex == 2) {
                    buf.addScaled(gainEnvelopeB, -0.5F * unisonMode, 64);
                }
            } else if (unisonMode == 4) {
                if (unisonIndex == 0) {
                    buf.addScaled(gainEnvelopeB, 0.5F * unisonMode, 64);
                } else if (unisonIndex == 1) {
                    buf.addScaled(gainEnvelopeB, -0.5F * unisonMode, 64);
                } else if (unisonIndex == 2) {
                    buf.addScaled(gainEnvelopeB, 0.25F * unisonMode, 64);
                } else if (unisonIndex == 3) {
                    buf.addScaled(gainEnvelopeB, -0.25F * unisonMode, 64);
                }
            } else if (unisonMode == 5) {
                if (unisonIndex == 1) {
                    buf.addScaled(gainEnvelopeB, 0.5F * unisonMode, 64);
                } else if (unisonIndex == 2) {
                    buf.addScaled(gainEnvelopeB, -0.5F * unisonMode, 64);
                } else if (unisonIndex == 3) {
                    buf.addScaled(gainEnvelopeB, 0.25F * unisonMode, 64);
                } else if (unisonIndex == 4) {
                    buf.addScaled(gainEnvelopeB, -0.25F * unisonMode, 64);
                }
            }
        }
        Signal vol = buf.build(modContext, clock, context);
        FloatArrayUtils.scaleMatrixBySignal(output, vol);
    }

    /**
     * Hands this voice's pooled buffers back to the context under fixed slot numbers. The LFO
     * buffers and drift envelopes are recycled only when they are not the shared buffer the owner
     * currently holds.
     */
    @Override
    public void registerBuffers(ru.dalravik.TimeContext context) {
        super.registerBuffers(context);
        SampleBuffers floats = context.encoding.buffers;
        floats.release(outputBuffer, 7);
        floats.release(tempBuffer, 8);
        floats.release(tempPhaseBuffer, 9);
        floats.release(tempBufferTwo, 10);
        floats.release(tempGainBuffer, 11);
        floats.release(cutoffBufferA, 12);
        floats.release(cutoffBufferB, 13);
        if (dynamicsState != null) {
            floats.release(dynamicsState.history, 14);
        }
        if (fmBuffer != null) {
            floats.release(fmBuffer, 15);
        }
        if (crossModBuffer != null) {
            floats.release(crossModBuffer, 16);
        }
        if (owner.lfo1Buffer != envelopeBufferA && envelopeBufferA != null) {
            floats.release(envelopeBufferA, 17);
        }
        if (owner.lfo2Buffer != envelopeBufferB && envelopeBufferB != null) {
            floats.release(envelopeBufferB, 18);
        }
        if (owner.lfo3Buffer != envelopeBufferC && envelopeBufferC != null) {
            floats.release(envelopeBufferC, 19);
        }
        if (secondaryDrift != null && owner.secondAuxBuffer != secondaryDrift.levels) {
            secondaryDrift.recycle(context);
        }
        if (drift != null && owner.firstAuxBuffer != drift.levels) {
            drift.recycle(context);
        }
        if (scratchFlags != null) {
            context.encoding.primaryBuffer.release(scratchFlags);
        }
        if (syncFlags != null) {
            context.encoding.primaryBuffer.release(syncFlags);
        }
        if (dynamicsProcessor != null) {
            DynamicsProcessor.sharedPool.release(dynamicsProcessor);
        }
    }

    /**
     * Chooses the filter mix for the routing. Serial and Stereo with a constant balance clamp it
     * to 0..1 and compute gainA from 1 - amount and gainB from amount, each to the power 0.75.
     * Parallel modes compute three gains. A routing that matches none of the branches runs no mix
     * here.
     */
    private void applyFilters(ru.dalravik.TimeContext context, CurveKind mode) {
        resonanceEnvSignal = ModuleRenderer.evaluate(owner.lfo1FourthDepth, modulations, modContext, 16, clock,
                context);
        Signal balance = owner.filterBalance.modulate(modulations, modContext, clock, 16, context)
                .build(modContext, clock, context);
        boolean constantBalance = false;
        float mix = 0.0F;
        float gainA = 0.0F;
        float gainB = 0.0F;
        float gainMid = 0.0F;
        if (balance.constant) {
            if (mode != CurveKind.Parallel && mode != CurveKind.ParallelDouble) {
                if (mode == CurveKind.Serial || mode == CurveKind.Stereo) {
                    constantBalance = true;
                    float amount = MathUtils.clamp(balance.value, 0.0F, 1.0F);
                    float inverse = 1.0F - amount;
                    float direct = amount;
                    gainA = MathUtils.power(inverse, 0.75F);
                    gainB = MathUtils.power(direct, 0.75F);
                }
            } else {
                constantBalance = true;
                // The power-1.25 inputs for mix 0.25 are 0.5 for gainA, 0 for gainB and 0.5 for
                // gainMid. At mix 0.5 they are 0, 0 and 1, so only the middle path remains.
                mix = MathUtils.clamp(balance.value, 0.0F, 1.0F);
                gainA = MathUtils.power(1.0F - MathUtils.min(mix, 0.5F) * 2.0F, 1.25F);
                gainB = MathUtils.power((MathUtils.max(0.5F, mix) - 0.5F) * 2.0F, 1.25F);
                gainMid = MathUtils.power(1.0F - Math.abs((mix - 0.5F) * 2.0F), 1.25F);
            }
        }
        if (mode != CurveKind.Parallel && mode != CurveKind.ParallelDouble) {
            if (mode == CurveKind.Serial) {
                mixFiltersSerial(context, constantBalance, gainA, gainB, balance);
            } else if (mode == CurveKind.Stereo) {
                mixFiltersStereo(context, constantBalance, gainA, gainB, balance);
            }
        } else {
            mixFiltersDual(context, mode, constantBalance, gainA, gainB, gainMid, balance);
        }
    }
}
