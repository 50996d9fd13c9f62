/*
 * Abstract polyphonic synthesizer processor: sendNote turns MIDI note events into Voice objects
 * that subclasses build through createVoice, and processBuffer renders the queued voices into a
 * stereo block once per audio buffer. voiceQueue is the shared set of live voices. Note handling
 * adds to it, and the end of each block drops voices listed in releasingVoices. Play behaviour
 * comes from ParamControl switches: monoModeParam picks poly or mono handling, voiceStealParam and
 * filterModeParam shape mono retriggering, and arpRateParam sets both voices per note and an
 * output scale. load converts a stored legacy PlayMode into those switches.
 */
package com.selrorix.ui;

import com.renmenia.*;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.paint.Color;

import javolution.util.FastMap;

import org.jdom2.Element;

import ru.dalravik.TimeContext;

public abstract class PolySynthEngine extends AbstractProcessor implements Enableable {
    public NodeHandle volumeTarget;
    public NodeHandle gainTarget;
    public NodeHandle modTarget;
    public NodeHandle channelGainTarget;
    public NodeHandle outputTarget;
    public NodeHandle auxTarget;
    public EnvelopeState glideSmoother;
    /**
     * Channel count seen in the last updateParams; starts at 1, and any change in the context's
     * channel count re-makes the secondary connections.
     */
    private int channelCount;
    /**
     * Orders activeVoices before rendering each block.
     */
    public static final Comparator noteComparator = new DescendingOrderComparator();
    public ChildContainerNode attackParam;
    public static Signal zeroSmoothedValue = new Signal(0.0F);
    public static final Signal ZERO_SIGNAL = zeroSmoothedValue;
    public ChildContainerNode releaseParam;
    public ParamControl sustainParam;
    public ParamControl glideParam;
    public ChildContainerNode lfoRateParam;
    public static int LEVEL_RESOLUTION = 32;
    public static int CUTOFF_RESOLUTION = 32;
    /**
     * Index 0 is the default of monoModeParam and filterModeParam, index 1 the default of
     * voiceStealParam.
     */
    public static ObservableList modeChoices = FXCollections.observableArrayList(new String[] {"Off", ru.es.SelrorixStudio.LogSink.text((Object) "")});
    public static ObservableList choiceLabels = FXCollections.observableArrayList(new String[] {ViewUtils.text((Object) ""), ru.es.SelrorixStudio.LogSink.text((Object) "")});
    public static Combiner unusedDefaultValues = new CenteredScaleFunction();
    public ProcessingStage modeParam;
    public static ChoiceSlider waveformChoices;
    public static ChoiceSlider defaultChoices;
    public static ChoiceSlider detuneChoicesAlt;
    public ProcessingStage monoModeParam;
    public ChildContainerNode ampEnvParam;
    public AutomationParameter modulationParam;
    public AutomationParameter masterGainParam;
    /**
     * Replaced with note/127 on each non-retriggered start and set to null by load.
     */
    public SmoothedValue gainEnvelope;
    public static ChoiceSlider detuneChoices;
    public AutomationParameter pitchBendParam;
    public ChildContainerNode filterEnvParam;
    public ChildContainerNode portamentoParam;
    public ParamControl tuneParam;
    /**
     * Its value v makes each note start v+1 voices, and v from 1 to 4 also scales the block output
     * down.
     */
    public ParamControl arpRateParam;
    private static ParameterModel defaultLfoShape = new ParameterModel(ViewUtils.text((Object) ""), 0.0, 127.0, 1.0);
    /**
     * The four envelope-type parameters that load zeroes before restoring saved state.
     */
    public final ChildContainerNode[] envelopeParams;
    public ChildContainerNode spreadParam;
    public ProcessingStage voiceStealParam;
    public ProcessingStage filterModeParam;
    public ChildContainerNode filterCutoffParam;
    public ParamControl decayParam;
    public ChildContainerNode filterResonanceParam;
    public ParamControl panParam;
    public ParamControl velocityParam;
    public ParamControl legatoParam;
    public ParamControl lfoShapeParam;
    public float[] bufferScratch;
    public long eventCounter;
    public boolean parallelRendering;
    /**
     * Runnables run once at the end of the next rendered block and then removed.
     */
    public ObservableArrayList pendingTasks;
    public static int MOD_RESOLUTION = 32;
    public static int blockSize2 = 16;
    public static int PITCH_RESOLUTION = 4;
    // LFO depth reaches pitch unshaped: one knob step away from the centre is one note number
    public static final Curve ENVELOPE_RESOLUTION = value -> value;
    public static final Curve instanceFactory = ENVELOPE_RESOLUTION;
    public static int instanceCounter;
    public static ru.es.audio.basics.AbstractFloatParameter valueMapping;
    public long blockTimestamp;
    /**
     * Counts voices of the current block that have not finished rendering; processBuffer spins
     * until it reaches zero.
     */
    public AtomicInteger pendingVoiceCount;
    public Voice lastTriggeredVoice;
    public NodeHandle channelTarget = new NodeHandle(this, 24, ru.es.SelrorixStudio.LogSink.text((Object) ""));
    public final Signal gainSmoother;
    public final Signal detuneSmoother;
    public final Signal silenceSmoother;
    public final Signal idleSmoother;
    public final Signal outputSmoother;
    public final Object renderLock;
    public float renderTimeMs;
    /**
     * Blocks rendered since the last one with voices or audible output; rendering continues while
     * it is below 15, so tails can decay after the last voice leaves.
     */
    public int silentBlockCount;
    private ObservableArrayList activeSources;
    /**
     * Per-block snapshot of voiceQueue, sorted, so rendering indexes a stable list while
     * voiceQueue can change on other threads.
     */
    public ArrayList activeVoices;
    public boolean sustainPedalOn = false;
    /**
     * Live voices in start order; note handling trims it from the head in mono mode.
     */
    public final ConcurrentLinkedQueue voiceQueue;
    /**
     * Voices waiting to be removed from voiceQueue at the end of the next rendered block.
     */
    public final ConcurrentLinkedQueue releasingVoices;
    /**
     * Held note numbers in press order, so the last entry is the most recent note; duplicates are
     * kept and a note-off removes only the first match.
     */
    public List heldNotes;
    public Map noteEventMap;
    /**
     * Note number of the previous startNotes call, used to seed the next voices' envelope.
     */
    public int lastNoteNumber;
    public boolean enabled;
    // the transport of the project the synth plays in; outside a project it has one of its own, which never plays
    public final TransportModel transport;
    public long releaseTimestamp;
    public long lastEventTick;
    public long noteOnCounter;
    public long lastSampleTime;

    static {
        instanceCounter = 0;
        waveformChoices = new ChoiceSlider(ViewUtils.text((Object) ""), PlayMode.values());
        defaultChoices = new ChoiceSlider(ru.es.SelrorixStudio.LogSink.text((Object) ""), modeChoices);
        detuneChoicesAlt = new ChoiceSlider(ViewUtils.text((Object) ""), modeChoices);
        detuneChoices = new ChoiceSlider(ru.es.SelrorixStudio.LogSink.text((Object) ""), modeChoices);
        valueMapping = new DefaultValueMapping();
    }

    /**
     * Static writer for maxVoices that returns the stored value.
     */
    public static int setMaxVoices(final PolySynthEngine polySynthEngine, final int maxVoices) {
        return polySynthEngine.maxVoices = maxVoices;
    }
    
    @Override
    public Color getColor() {
        // Fixed colour for this device, converted through ColorStyle.of.
        return ColorStyle.of(new java.awt.Color(164, 139, 0));
    }
    
    /**
     * Builds the routing handles, smoothers, voice queues and all parameters; each parameter takes
     * this engine as owner together with a default value and a help key.
     */
    public PolySynthEngine(final DeviceModel deviceModel, final Playback playback) {
        super(deviceModel, playback);
        this.transport = playback instanceof AudioTrack ? ((AudioTrack) playback).app.getTransport() : new TransportModel();
        this.gainTarget = new NodeHandle(this, 26, ViewUtils.text((Object) ""));
        this.volumeTarget = new NodeHandle(this, 1, ru.es.SelrorixStudio.LogSink.text((Object) ""));
        this.channelGainTarget = new NodeHandle(this, 3, ViewUtils.text((Object) ""));
        this.modTarget = new NodeHandle(this, 5, ru.es.SelrorixStudio.LogSink.text((Object) ""));
        this.outputTarget = new NodeHandle(this, 19, ViewUtils.text((Object) ""));
        this.auxTarget = new NodeHandle(this, 45, ru.es.SelrorixStudio.LogSink.text((Object) ""));

        glideSmoother = new EnvelopeState(0.7F);
        this.silentBlockCount = 0;
        // Reset to the real voice count before each parallel render, so the starting 1 is never
        // waited on.
        this.pendingVoiceCount = new AtomicInteger(1);
        this.activeSources = new ObservableArrayList();
        this.activeVoices = new ArrayList<>();
        this.parallelRendering = true;
        this.pendingTasks = new ObservableArrayList(10);
        this.gainSmoother = new Signal(0.0F);
        this.detuneSmoother = new Signal(0.0F);
        this.silenceSmoother = new Signal(0.0F);
        this.idleSmoother = new Signal(0.0F);
        this.outputSmoother = new Signal(0.0F);
        this.channelCount = 1;
        this.renderLock = new Object();
        this.voiceQueue = new ConcurrentLinkedQueue<>();
        this.releasingVoices = new ConcurrentLinkedQueue<>();
        this.heldNotes = new ObservableArrayList();
        this.noteEventMap = new FastMap();
        this.lastTriggeredVoice = null;
        this.eventCounter = 0L;
        this.lastNoteNumber = 0;
        this.enabled = true;
        this.noteOnCounter = 0L;
        this.lastEventTick = 0L;
        this.releaseTimestamp = 0L;
        this.lastSampleTime = 0L;
        this.filterCutoffParam = new ChildContainerNode(this, 0.0F, SettingDefaults.amount26, ParamHelp.FILTER_CUTOFF.key, ViewUtils.text((Object) ""), DisplayStyle.FILTER_CUTOFF, 1.0F, 0.0F);
        this.filterResonanceParam = new ChildContainerNode(this, 64.0F, SettingDefaults.amount27, ParamHelp.FILTER_RESONANCE.key, ru.es.SelrorixStudio.LogSink.text((Object) ""), DisplayStyle.FILTER_RESONANCE, 1.0F, 0.0F);
        this.sustainParam = new ParamControl(this, 80.0F, SettingDefaults.amount28, ParamHelp.SUSTAIN.key, ViewUtils.text((Object) ""));
        this.decayParam = new ParamControl(this, 64.0F, SettingDefaults.DECAY, ParamHelp.DECAY.key, ru.es.SelrorixStudio.LogSink.text((Object) ""));
        this.attackParam = new ChildContainerNode(this, 64.0F, SettingDefaults.ATTACK, ParamHelp.ATTACK.key, ViewUtils.text((Object) ""), DisplayStyle.ATTACK, 1.0F, 0.0F);
        this.modeParam = new ProcessingStage(this, PlayMode.DEFAULT, ParamHelp.MODE.key, PolySynthEngine.waveformChoices, ru.es.SelrorixStudio.LogSink.text((Object) ""));
        this.monoModeParam = new ProcessingStage(this, PolySynthEngine.modeChoices.get(0), ParamHelp.MONO_MODE.key, PolySynthEngine.defaultChoices, ViewUtils.text((Object) ""));
        this.filterModeParam = new ProcessingStage(this, PolySynthEngine.modeChoices.get(0), ParamHelp.FILTER_MODE.key, PolySynthEngine.detuneChoicesAlt, ru.es.SelrorixStudio.LogSink.text((Object) ""));
        this.voiceStealParam = new ProcessingStage(this, PolySynthEngine.modeChoices.get(1), ParamHelp.VOICE_STEAL.key, PolySynthEngine.detuneChoices, ViewUtils.text((Object) ""));
        this.glideParam = new ParamControl(this, 0.0F, SettingDefaults.labeledToggle2, ParamHelp.GLIDE.key, ru.es.SelrorixStudio.LogSink.text((Object) ""));
        this.tuneParam = new ParamControl(this, 1.0F, SettingDefaults.tertiaryChoice1, ParamHelp.TUNE.key, ViewUtils.text((Object) ""));

        this.arpRateParam = new ParamControl(this, 0.0F, SettingDefaults.fullRangeLevel, ParamHelp.ARP_RATE.key, ru.es.SelrorixStudio.LogSink.text((Object) ""));
        // Changes to the voices-per-note value and to the mono switch each trigger a listener tied
        // to this engine.
        this.arpRateParam.property.addListener(new CacheClearListener(this));
        this.monoModeParam.value.addListener(new CacheInvalidationListener(this));
        this.spreadParam = new ChildContainerNode(this, 32.0F, SettingDefaults.amount31, ParamHelp.SPREAD.key, ViewUtils.text((Object) ""), DisplayStyle.SPREAD, 1.0F, 0.0F);
        this.filterEnvParam = new ChildContainerNode(this, 32.0F, SettingDefaults.amount32, ParamHelp.FILTER_ENV.key, ru.es.SelrorixStudio.LogSink.text((Object) ""), DisplayStyle.FILTER_ENV, 1.0F, 0.0F);
        this.ampEnvParam = new ChildContainerNode(this, 0.0F, SettingDefaults.amount33, ParamHelp.AMP_ENV.key, ViewUtils.text((Object) ""), DisplayStyle.AMP_ENV, 1.0F, 0.0F);
        this.releaseParam = new ChildContainerNode(this, 0.0F, SettingDefaults.RELEASE, ParamHelp.RELEASE.key, ru.es.SelrorixStudio.LogSink.text((Object) ""), DisplayStyle.RELEASE, 1.0F, 0.0F);
        this.portamentoParam = new ChildContainerNode(this, 0.0F, SettingDefaults.amount35, ParamHelp.PORTAMENTO.key, ViewUtils.text((Object) ""), DisplayStyle.PORTAMENTO, 1.0F, 0.0F);
        this.lfoRateParam = new ChildContainerNode(this, 0.0F, SettingDefaults.LFO_RATE, ParamHelp.LFO_RATE.key, ru.es.SelrorixStudio.LogSink.text((Object) ""), DisplayStyle.LFO_RATE, 1.0F, 0.0F);
        this.envelopeParams = new ChildContainerNode[] { this.ampEnvParam, this.releaseParam, this.portamentoParam, this.lfoRateParam };
        // 8192 is the centre of the 14-bit MIDI pitch-bend range, so the wheel starts at rest.
        this.pitchBendParam = new AutomationParameter(this, Float.valueOf(8192.0f), SettingDefaults.pitchBend, ParamHelp.PITCH_BEND.key, ViewUtils.text((Object) ""), 1.0f, -0.5f);
        this.modulationParam = new AutomationParameter(this, Float.valueOf(0.0f), SettingDefaults.amount37, ParamHelp.MODULATION.key, ru.es.SelrorixStudio.LogSink.text((Object) ""), 1.0f, 0.0f);
        this.masterGainParam = new AutomationParameter(this, Float.valueOf(0.0f), SettingDefaults.amount38, ParamHelp.MASTER_GAIN.key, ViewUtils.text((Object) ""), 1.0f, 0.0f);
        this.modulationParam.rate = 2.0f;
        this.pitchBendParam.rate = 2.0f;
        this.masterGainParam.rate = 2.0f;
        this.panParam = new ParamControl(this, 66.0F, SettingDefaults.sharedLevel3, ParamHelp.PAN.key, ru.es.SelrorixStudio.LogSink.text((Object) ""));
        this.velocityParam = new ParamControl(this, 0.0F, SettingDefaults.VELOCITY, ParamHelp.VELOCITY.key, ViewUtils.text((Object) ""));
        this.legatoParam = new ParamControl(this, 0.0F, SettingDefaults.binarySwitch, ParamHelp.LEGATO.key, ru.es.SelrorixStudio.LogSink.text((Object) ""));
        this.lfoShapeParam = new ParamControl(this, 0.0F, PolySynthEngine.defaultLfoShape, ParamHelp.LFO_SHAPE.key, ViewUtils.text((Object) ""));
    }
    
    /**
     * Plays a preview: sends a note-on built from 60 and 100, then schedules an AddItemTask with a
     * delay of 400.
     */
    public void commit() {
        this.sendNote(new MidiNoteEvent(60, 100, true));
        TaskScheduler3.getInstance().scheduleOnce(new AddItemTask(this), 400L);
    }
    
    @Override
    public void shutdown() {
        this.heldNotes.clear();
        this.noteEventMap.clear();
        this.voiceQueue.clear();
        this.onReset();
    }
    
    @Override
    public void stopAll(final long n) {
        this.heldNotes.clear();
        this.noteEventMap.clear();
        for (final Voice voice : (ConcurrentLinkedQueue<Voice>) this.voiceQueue) {
            voice.release(n, false);
        }
    }
    
    @Override
    public void load(final Element element) {
        // State from a previous patch is dropped first so no voice or envelope outlives the load.
        this.voiceQueue.clear();
        this.heldNotes.clear();
        this.releasingVoices.clear();
        this.gainEnvelope = null;
        for (final ChildContainerNode childContainerNode : this.envelopeParams) {
            // Zeroed before super.load runs, so any of these four that super.load does not
            // overwrite ends up at 0.
            childContainerNode.property.set(Float.valueOf(0.0f));
        }
        super.load(element);
        // Convert a legacy play mode into the separate mode switches
        if (this.modeParam.value.get() != PlayMode.DEFAULT) {
            // Example: LEGATO_GLIDE sets all three switches to 1, GLIDE sets monoMode and
            // filterMode only, POLY sets none.
            final boolean b = this.modeParam.value.get() != PlayMode.POLY;
            final boolean b2 = this.modeParam.value.get() == PlayMode.LEGATO_GLIDE || this.modeParam.value.get() == PlayMode.LEGATO;
            final boolean b3 = this.modeParam.value.get() == PlayMode.GLIDE || this.modeParam.value.get() == PlayMode.LEGATO_GLIDE;
            this.modeParam.value.set(PlayMode.DEFAULT);
            ((ParamControl)this.voiceStealParam.control).property.set(Float.valueOf(b2 ? 1.0f : 0.0f));
            ((ParamControl)this.filterModeParam.control).property.set(Float.valueOf(b3 ? 1.0f : 0.0f));
            ((ParamControl)this.monoModeParam.control).property.set(Float.valueOf(b ? 1.0f : 0.0f));
        }
    }
    
    /**
     * Hook for subclasses to change the finished stereo block; the base returns it unchanged.
     */
    public float[][] postProcess(final float[][] array, final TimeContext timeContext) {
        return array;
    }
    
    public void onBuffer(final TimeContext timeContext) {
    }
    
    @Override
    public boolean isEnabled() {
        return !this.voiceQueue.isEmpty();
    }
    
    public static int getChannelCount(final PolySynthEngine polySynthEngine) {
        return polySynthEngine.channelCount;
    }
    
    /**
     * Starts n voices for one note; b marks a retrigger, which keeps the current gainEnvelope
     * instead of replacing it.
     */
    public void startNotes(final MidiNoteEvent midiNoteEvent, final boolean b, final int n) {
        if (!b) {
            this.gainEnvelope = new SmoothedValue(midiNoteEvent.getNote() / 127.0f);
        }
        for (int i = 0; i < n; ++i) {
            // A null voice is skipped, but eventCounter still advances, so lastUpdate values can
            // have gaps.
            final Voice voice = this.createVoice(midiNoteEvent, i);
            ++this.eventCounter;
            if (voice != null) {
                voice.lastUpdate = this.eventCounter;
                voice.retriggering = b;
                // Seeded from the previous note, not this one: after note 48, a new note 60 gets a
                // voice envelope starting at 48/127, about 0.378.
                voice.envelope = new SmoothedValue(this.lastNoteNumber / 127.0f);
                this.voiceQueue.offer(voice);
                this.lastTriggeredVoice = voice;
            }
        }
        this.lastNoteNumber = midiNoteEvent.getNote();
    }
    
    /**
     * Feeds per-block values into the routing handles and picks the output source; it does nothing
     * while the engine is disabled.
     */
    public void updateParams(final TimeContext timeContext) {
        if (!this.enabled) {
            return;
        }
        if (this.bufferScratch == null || this.bufferScratch.length != timeContext.getChannels()) {
            this.bufferScratch = timeContext.encoding.buffers.acquireFloats();
        }
        // The secondary connections are only made when the channel count changes; since
        // channelCount starts at 1, a two-channel context makes them on its first block.
        if (this.channelCount != timeContext.getChannels()) {
            if (this.enabled) {
                this.secondary.connect(this.volumeTarget, this.pitchBendParam.getSignal());
                this.secondary.connect(this.channelGainTarget, this.modulationParam.getSignal());
                this.secondary.connect(this.modTarget, this.masterGainParam.getSignal());
                this.secondary.connect(this.channelTarget, this.gainSmoother);
                this.secondary.connect(this.gainTarget, this.detuneSmoother);
                this.secondary.connect(this.auxTarget, this.silenceSmoother);
            }
            this.channelCount = timeContext.getChannels();
        }
        this.outputSmoother.setBuffer(this.bufferScratch);
        // maxVoices holds the last note-on value, so 100 gives 1.5625 here.
        this.gainSmoother.setValue(this.maxVoices / 64.0f);
        // blockSize 92 gives 1.0, 60 gives 0 and smaller sizes go negative.
        this.detuneSmoother.setValue((this.blockSize - 60) / 32.0f);
        // 2.0 while no key is held, otherwise 0.
        this.silenceSmoother.setValue(this.heldNotes.isEmpty() ? 2.0f : 0.0f);
        if (this.enabled) {
            // With no voices the output handle reads the idle smoother; otherwise it reads the
            // smoother backed by bufferScratch.
            if (this.voiceQueue.isEmpty()) {
                this.secondary.connect(this.outputTarget, this.idleSmoother);
                return;
            }
            this.secondary.connect(this.outputTarget, this.outputSmoother);
        }
    }
    
    @Override
    public float[][] processBuffer(float[][] array, final TimeContext timeContext) {
        super.processBuffer(array, timeContext);
        final long nanoTime = System.nanoTime();
        this.blockTimestamp = timeContext.length;
        if (!this.voiceQueue.isEmpty()) {
            this.silentBlockCount = 0;
        }
        if (!this.voiceQueue.isEmpty() || this.silentBlockCount < 15) {
            if (((ParamControl)this.monoModeParam.control).property.floatValue() == 1.0f) {
                // The glide smoother only advances while mono mode is on.
                this.glideSmoother.update(this.maxVoices / 127.0f, timeContext.getChannels(), timeContext.getSampleRate(), 1.0f, timeContext);
            }
            // ticker and activeSources are rebuilt from scratch each block from the current clips.
            super.ticker.clear();
            this.activeSources.clear();
            if (this.enabled) {
                for (final TimelineClip timelineClip : (Iterable<TimelineClip>) this.extra) {
                    if (timelineClip.target.get() == null) {
                        continue;
                    }
                    final ChildContainerNode child = (ChildContainerNode)timelineClip.sourceProperty.get();
                    // A clip counts only if its source exists and its container is off the 64
                    // centre, enabled, or driven by a changing signal.
                    if (child != null && (((ChildContainerNode)timelineClip.container).property.floatValue() != 64.0f
                            || (Boolean) timelineClip.container.enabled.get()
                            || !timelineClip.container.getSignal().constant)) {
                        final List resource = (List) this.ticker.get(child);
                        if (resource != null) {
                            resource.add(timelineClip);
                        }
                        else {
                            // The first clip found for a child this block clears the child's list
                            // left over from the last block and registers it in ticker.
                            child.children2.clear();
                            this.ticker.set(child, child.children2);
                            child.children2.add(timelineClip);
                        }
                        this.activeSources.add(timelineClip.target.get());
                    }
                }
                // Marks each primary handle as selected exactly when some active clip targets it
                // this block.
                for (int i = 0; i < this.primary.size(); ++i) {
                    final NodeHandle nodeHandle = ((NodeHandle[]) ((IntKeyArrayMap) this.primary).values)[i];
                    if (this.activeSources.contains(nodeHandle)) {
                        nodeHandle.selectedProperty.set(Boolean.valueOf(true));
                    }
                    else {
                        nodeHandle.selectedProperty.set(Boolean.valueOf(false));
                    }
                }
            }
            this.updateParams(timeContext);
            this.onBuffer(timeContext);
            final SampleBuffer sampleBuffer = (SampleBuffer)SampleBuffer.touchPool.acquire();
            sampleBuffer.scheduleCopy(this.pitchBendParam.getSignal(), 8);
            // Maps pan 0..127 to about -0.512..0.504; the default 66 gives 2/127*64/63, about
            // 0.016.
            final float n = (this.panParam.property.floatValue() - 64.0f) / 127.0f * 64.0f / 63.0f;
            sampleBuffer.scheduleBinding(new GainCurve(this, n), 8);
            this.envelope = sampleBuffer.render(this.voices, this.outputBuffers, timeContext);
            // Bring the output to exactly two channels
            if (array == null || array.length != 2) {
                // A one-channel array gets a second channel filled from the first; a null, empty
                // or wider array is replaced by two fresh buffers.
                if (array != null && array.length != 0 && array.length <= 2) {
                    if (array.length == 1) {
                        final float[] obtain = timeContext.encoding.buffers.acquireFloats();
                        FloatArrayUtils.assignSum(obtain, new float[][] { array[0] });
                        array = new float[][] { array[0], obtain };
                    }
                }
                else {
                    array = new float[][] { timeContext.encoding.buffers.acquireFloats(), timeContext.encoding.buffers.acquireFloats() };
                }
            }
            this.activeVoices.clear();
            this.activeVoices.addAll(this.voiceQueue);
            this.activeVoices.sort(PolySynthEngine.noteComparator);
            // With voiceStealParam at 0 the voices render one after another on this thread.
            if (((ParamControl)this.voiceStealParam.control).property.floatValue() == 0.0f) {
                for (final Voice voice : (ArrayList<Voice>) this.activeVoices) {
                    voice.render(array, timeContext);
                }
            }
            else if (this.activeVoices.size() != 0) {
                if (this.activeVoices.size() == 1) {
                    ((Voice)this.activeVoices.get(0)).render(array, timeContext);
                }
                else {
                    final float[][] array4 = array;
                    // Every voice rendered below must decrement this once, or the wait loop never
                    // ends.
                    this.pendingVoiceCount.set(this.activeVoices.size());
                    for (int k = 1; k < this.activeVoices.size(); ++k) {
                        final int index = k;
                        // Voices 1..n-1 go to the CPU executor, or render inline when
                        // parallelRendering is off, while voice 0 renders on this thread.
                        if (this.parallelRendering) {
                            TaskScheduler3.getInstance().cpuExecutor.execute(new AsyncRenderTask(this, index, array4, timeContext));
                        }
                        else {
                            try {
                                ((Voice)this.activeVoices.get(index)).render(array4, timeContext);
                            }
                            catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            // Decremented even after an exception so the wait below still ends.
                            this.pendingVoiceCount.decrementAndGet();
                        }
                    }
                    ((Voice)this.activeVoices.get(0)).render(array, timeContext);
                    this.pendingVoiceCount.decrementAndGet();
                    System.currentTimeMillis();
                    // Busy-waits with yields so the block returns only after every voice has
                    // written into the array.
                    while (this.pendingVoiceCount.get() != 0) {
                        Thread.yield();
                    }
                }
            }
            // Scaling matches the voices per note from arpRateParam: 1 (two voices) gives 0.6, 2
            // gives 0.4, 3 gives 0.35, 4 gives 0.3, and other values leave the block unscaled.
            if (((ParamControl)this.arpRateParam).property.floatValue() == 1.0f) {
                FloatArrayUtils.scaleAll(array, 0.6f);
            }
            else if (((ParamControl)this.arpRateParam).property.floatValue() == 2.0f) {
                FloatArrayUtils.scaleAll(array, 0.4f);
            }
            else if (((ParamControl)this.arpRateParam).property.floatValue() == 3.0f) {
                FloatArrayUtils.scaleAll(array, 0.35f);
            }
            else if (((ParamControl)this.arpRateParam).property.floatValue() == 4.0f) {
                FloatArrayUtils.scaleAll(array, 0.3f);
            }
            array = this.postProcess(array, timeContext);
            ++this.silentBlockCount;
            // Any row above the tolerance resets the counter, so only truly quiet blocks count
            // toward the 15-block cutoff.
            if (!FloatArrayUtils.allBelowToleranceRows(array, timeContext.getChannels(), 16)) {
                this.silentBlockCount = 0;
            }
            // Held under the queue's lock so registering, removing and clearing happen as one step
            // for other code locking the same object.
            synchronized (this.releasingVoices) {
                for (final Voice voice2 : (ConcurrentLinkedQueue<Voice>) this.releasingVoices) {
                    voice2.registerBuffers(timeContext);
                }
                this.voiceQueue.removeAll(this.releasingVoices);
                this.releasingVoices.clear();
            }
            if (!this.pendingTasks.isEmpty()) {
                for (final Runnable runnable : (Iterable<Runnable>) this.pendingTasks) {
                    runnable.run();
                }
                this.pendingTasks.clear();
            }
        }
        // Measured for every call, including skipped silent blocks.
        this.renderTimeMs = (System.nanoTime() - nanoTime) / 1000000.0f;
        return array;
    }
    
    @Override
    public void reset() {
        this.voiceQueue.clear();
        this.releasingVoices.clear();
        super.reset();
    }
    
    @Override
    public void onReset() {
        this.silentBlockCount = 0;
    }
    
    @Override
    public synchronized void sendNote(final MidiNoteEvent key) {
        // Round the timestamp up to the next multiple of 16
        if (key.timestamp != 0L) {
            // Example: 37 becomes 48, and 32 also becomes 48 because a value already on a multiple
            // moves to the next one.
            key.timestamp = key.timestamp - key.timestamp % 16L + 16L;
        }
        boolean b = false;
        if (key.isActive()) {
            this.heldNotes.add(Integer.valueOf(key.getNote()));
            this.noteEventMap.put(key.getNote(), key);
            // maxVoices takes the value of the latest note-on.
            this.maxVoices = key.getValue();
        }
        else {
            // b marks that the released note was the most recently held one, which mono mode needs
            // to choose a fallback note.
            if (!this.heldNotes.isEmpty() && ((Integer) this.heldNotes.get(this.heldNotes.size() - 1)).equals(key.getNote())) {
                b = true;
            }
            this.heldNotes.remove(Integer.valueOf(key.getNote()));
            this.noteEventMap.remove(Integer.valueOf(key.getNote()));
        }
        // While sustainPedalOn is set, every event first releases each unreleased voice.
        if (this.sustainPedalOn && !this.voiceQueue.isEmpty()) {
            for (final Voice voice : (ConcurrentLinkedQueue<Voice>) this.voiceQueue) {
                if (!voice.released) {
                    voice.release(key.timestamp, false);
                }
            }
        }
        // With velocityParam at 1, a note-on releases every voice with the second flag set and
        // mutes the envelopes of voices already released.
        if (((ParamControl)this.velocityParam).property.floatValue() == 1.0f && key.isActive()) {
            for (final Voice voice2 : (ConcurrentLinkedQueue<Voice>) this.voiceQueue) {
                if (!voice2.released) {
                    voice2.release(key.timestamp, true);
                }
                else {
                    voice2.voiceEnvelope.muted = true;
                }
            }
        }
        if (((ParamControl)this.monoModeParam.control).property.floatValue() == 0.0f) {
            if (key.isActive()) {
                // Poly note-on: one voice per unit of arpRateParam plus one, so 0 gives a single
                // voice and 2 gives three.
                this.startNotes(key, false, (int)((ParamControl)this.arpRateParam).property.floatValue() + 1);
            }
            else {
                for (final Voice voice3 : (ConcurrentLinkedQueue<Voice>) this.voiceQueue) {
                    if (voice3.channel == key.getNote()) {
                        if (voice3.released) {
                            continue;
                        }
                        // A voice scheduled to start after this note-off is left running, so an
                        // early note-off cannot cut a later note with the same number.
                        if (key.timestamp != 0L && voice3.startTick > key.timestamp) {
                            continue;
                        }
                        voice3.release(key.timestamp, false);
                    }
                }
            }
        }
        else {
            // b2 comes from voiceStealParam, b3 from filterModeParam; load sets them from legato
            // and glide legacy modes.
            final boolean b2 = ((ParamControl)this.voiceStealParam.control).property.floatValue() == 1.0f;
            final boolean b3 = ((ParamControl)this.filterModeParam.control).property.floatValue() == 1.0f;
            if (key.isActive()) {
                boolean retrigger = false;
                // A note pressed while another is held, or any note when b3 is on, is marked as a
                // retrigger.
                if (this.heldNotes.size() > 1) {
                    retrigger = true;
                }
                else if (b3) {
                    retrigger = true;
                }
                final int n = ((ParamControl)this.arpRateParam).property.getFloat().intValue() + 1;
                // Keeps at most n voices by dropping the oldest from the head.
                while (this.voiceQueue.size() > n) {
                    this.voiceQueue.poll();
                }
                int n2 = 0;
                for (final Voice voice4 : (ConcurrentLinkedQueue<Voice>) this.voiceQueue) {
                    if (n2 < n) {
                        // Voices started for this same timestamp are left as they are.
                        if (voice4.startTick == key.timestamp) {
                            continue;
                        }
                        // Voices restart only for a lone held note or when b2 is on; otherwise
                        // they keep playing and just move to the new note.
                        if (this.heldNotes.size() == 1 || b2) {
                            voice4.addStart(key.timestamp);
                        }
                        voice4.velocity = key.getNote();
                        if (retrigger) {
                            voice4.retriggering = true;
                        }
                        else {
                            voice4.retriggering = false;
                        }
                    }
                    else {
                        voice4.release(key.timestamp, true);
                    }
                    ++n2;
                }
                // Tops up to n voices, passing the retrigger flag so the shared gainEnvelope is
                // kept when notes overlap.
                if (this.voiceQueue.size() < n) {
                    this.startNotes(key, retrigger, n - this.voiceQueue.size());
                }
            }
            else if (b) {
                // Releasing the last remaining note releases every voice except those starting
                // after the note-off.
                if (this.heldNotes.isEmpty()) {
                    for (final Voice voice5 : (ConcurrentLinkedQueue<Voice>) this.voiceQueue) {
                        if (key.timestamp != 0L) {
                            if (voice5.startTick > key.timestamp) {
                                continue;
                            }
                        }
                        voice5.release(key.timestamp, false);
                    }
                }
                if (!this.heldNotes.isEmpty()) {
                    // Falls back to the most recent note still held: holding 60 then 64 and
                    // releasing 64 moves all voices to 60.
                    final int intValue = (Integer) this.heldNotes.get(this.heldNotes.size() - 1);
                    final MidiNoteEvent midiNoteEvent;
                    if ((midiNoteEvent = (MidiNoteEvent) this.noteEventMap.get(intValue)) != null) {
                        for (final Voice voice6 : (ConcurrentLinkedQueue<Voice>) this.voiceQueue) {
                            voice6.velocity = intValue;
                            voice6.retriggering = true;
                            if (b2) {
                                voice6.addStart(key.timestamp);
                            }
                        }
                    }
                }
            }
            else if (this.heldNotes.isEmpty()) {
                final Iterator<Voice> iterator7 = this.voiceQueue.iterator();
                while (iterator7.hasNext()) {
                    final Voice voice7 = iterator7.next();
                    voice7.release(key.timestamp, false);
                }
            }
        }
    }
    
    /**
     * Subclasses build the voice at index p1 of the voices started for event p0; null means no
     * voice is started for that index.
     */
    public abstract Voice createVoice(final MidiNoteEvent p0, final int p1);

    public abstract int getPolyphony();
}
