/*
 * Builds a polyphonic synthesizer panel on top of PolySynthEngine. The constructor creates every
 * parameter object, and createPane lays them out as JavaFX nodes through the shared NodeFactory.
 * On the audio side, process sizes the auxiliary buffers and advances three phase clocks.
 * updateParams puts buffers into the LFO and auxiliary signals and connects them to ports of the
 * secondary graph. onBuffer renders up to three LFOs in two passes, ordered by whether a route
 * targets them, and postProcess runs the multiband stage and applies patch volume. setControlValue
 * clamps incoming values to each model's range, and readXml fills values for elements a saved file
 * lacks.
 */
package com.selrorix.ui;

import com.renmenia.*;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.util.StringConverter;

import org.jdom2.Element;

import com.selrorix.ui.Constants;
import ru.dalravik.NoteLength;
import ru.dalravik.TimeContext;
import com.selrorix.ui.Theme;
import ru.es.jfx.audio.KnobControl;
import ru.es.jfx.audio.ActionButtonPane;
import ru.es.jfx.audio.SliderStyle;
import ru.es.jfx.audio.ToggleStyle;

/**
 * Static members are shared by every instance. The choice sliders, curves and step tables are
 * created once in the static initializer, so two panels' ProcessingStage objects for the same
 * setting point at the same ChoiceSlider. Instance fields hold the per-panel parameters, signals,
 * pools and buffers.
 */
public class SynthPanel extends PolySynthEngine {

    /**
     * Filled in the static initializer with LOWPASS, BANDPASS, HIGHPASS, NOTCH in that order. Both
     * filter type sliders share this list, and createPane's filter buttons pick entries by
     * position 0 to 3, so reordering it changes which icon sits on which type.
     */
    public static ObservableList filterTypes;
    /**
     * Refers to the inherited modeChoices list itself rather than a copy. Entry 0 is the default
     * for both LFOs' key-sync and tempo-sync stages.
     */
    public static ObservableList toggleStates = modeChoices;
    /**
     * Refers to choiceLabels. Entry 1 is the default trigger mode of all three LFOs, so the list
     * needs at least two entries when the constructor runs.
     */
    public static ObservableList triggerModes = choiceLabels;
    /**
     * Each option slider is static and built once, then handed to one ProcessingStage per panel in
     * the constructor. The key-sync and tempo-sync sliders draw on toggleStates, the waveform
     * sliders on the configured wave list, the division sliders on NoteLength values and
     * processModeOption on ProcessMode values.
     */
    public static ChoiceSlider filter1TypeOption;
    public static ChoiceSlider filter2TypeOption;
    public static ChoiceSlider filterRoutingOption;
    public static ChoiceSlider lfo1KeySyncOption;
    public static ChoiceSlider lfo2KeySyncOption;
    public static ChoiceSlider lfo1WaveformOption;
    public static ChoiceSlider lfo2WaveformOption;
    public static ChoiceSlider lfo3WaveformOption;
    public static ChoiceSlider lfo1TriggerOption;
    public static ChoiceSlider lfo2TriggerOption;
    public static ChoiceSlider lfo3TriggerOption;
    public static ChoiceSlider lfo1DivisionOption;
    public static ChoiceSlider lfo2DivisionOption;
    public static ChoiceSlider lfo1TempoSyncOption;
    public static ChoiceSlider lfo2TempoSyncOption;
    public static ChoiceSlider processModeOption;

    /**
     * Curve objects built in the static initializer and shared across panels. In this class only
     * volumeTransform is applied: postProcess schedules it on the patch volume signal before that
     * signal scales the output channels.
     */
    public static SignalTransform volumeTransform;
    public static SignalTransform secondTransform;
    public static SignalTransform thirdTransform;
    public static SignalTransform fourthTransform;
    public static SignalTransform fifthTransform;
    public static SignalTransform sixthTransform;
    public static SignalTransform seventhTransform;
    public static SignalTransform eighthTransform;
    public static SignalTransform ninthTransform;
    public static SignalTransform tenthTransform;
    public static SignalTransform eleventhTransform;
    public static SignalTransform twelfthTransform;
    public static SignalTransform thirteenthTransform;
    public static SignalTransform fourteenthTransform;
    public static SignalTransform fifteenthTransform;
    public static SignalTransform sixteenthTransform;
    public static SignalTransform seventeenthTransform;

    public static long globalTicks;
    public static float levelFactor;
    public static SharedState sharedState;
    private static final float levelLimit = 1.4F;
    /**
     * Step tables spread evenly from 0 to 2. twoSteps holds 0 and 2, threeSteps holds 0, 1, 2, and
     * fourSteps holds 0, 2/3, 4/3, 2. The gap in a table of n entries is 2 / (n - 1); for four
     * entries that is 2 / 3 = 0.6666667.
     */
    public static Signal[] twoSteps;
    public static Signal[] threeSteps;
    public static Signal[] fourSteps;
    public static Signal filterMode;

    /**
     * All panels build their controls through this single static factory, including section
     * styling, headers, sliders and route views.
     */
    public static NodeFactory factory = new NodeFactory();

    // Ports
    public NodeHandle firstAuxPort;
    /**
     * Ports of the secondary graph, with fixed ids 20, 21, 22, 23, 38 and 100 assigned in the
     * constructor. updateParams connects each port to a signal. onBuffer also reads the LFO ports'
     * selectedProperty to decide whether an LFO has to be rendered at all.
     */
    public NodeHandle lfo1Port;
    public NodeHandle lfo2Port;
    public NodeHandle lfo3Port;
    public NodeHandle secondAuxPort;
    public NodeHandle idlePort;

    // Signal holders
    private Signal lfo1Signal;
    /**
     * These signals start at 0 and get their sample arrays from updateParams. The LFO signals wrap
     * lfo1Buffer to lfo3Buffer, and the auxiliary signals wrap firstAuxBuffer and secondAuxBuffer.
     */
    private Signal lfo2Signal;
    private Signal lfo3Signal;
    private Signal firstAuxSignal;
    private Signal secondAuxSignal;
    /**
     * Carry the tempo-derived rate for LFO 1 and LFO 2 while tempo sync is on. onBuffer writes the
     * NoteLength.toRate result into the signal, then passes the signal to the LFO renderer in
     * place of the rate knob's rendered signal.
     */
    public Signal lfo1SyncSignal;
    public Signal lfo2SyncSignal;

    /**
     * The LFO buffers are acquired in updateParams and the auxiliary buffers in process. Each is
     * replaced when the stored array is null or its length no longer equals the current context's
     * frame count.
     */
    public float[] lfo1Buffer;
    public float[] lfo2Buffer;
    public float[] lfo3Buffer;
    public float[] firstAuxBuffer;
    public float[] secondAuxBuffer;

    /**
     * Fixed signals at 0 and 1. updateParams connects the silent one to ports that carry nothing
     * in the current state, and the static accessors at the end of the class hand out both.
     */
    public final Signal silentSignal = new Signal(0.0F);
    public final Signal constantSignal = new Signal(1.0F);

    /**
     * One flag per LFO, index 0 to 2 for LFO 1 to 3. Each onBuffer clears the flags and recomputes
     * them from the routes whose target is an LFO rate or an LFO control.
     */
    public boolean[] lfoInUse;
    /**
     * onBuffer iterates this array in order. The first pass renders LFOs whose lfoInUse flag is
     * false and the second pass those whose flag is true, so any LFO that a route modulates is
     * rendered after the LFOs no route targets.
     */
    public boolean[] passFlags;

    /**
     * One Modulator per LFO, each constructed with 16. onBuffer calls it to render the selected
     * waveform into that LFO's buffer.
     */
    public Modulator lfo1Pool;
    public Modulator lfo2Pool;
    public Modulator lfo3Pool;

    /**
     * Both get fixed values in the constructor. centerOffset equals the magnitude of the -0.503937
     * factor passed to the depth and key-track controls.
     */
    private final float centerOffset;
    private final float minStep;

    /**
     * Running counters advanced by process on every buffer. phaseClock grows by 20 per frame. The
     * sub and unison clocks grow by factors of 1.01 and 1.02 of that, plus their clock-rate
     * parameter times frames / 12, so the three counters drift apart over time.
     */
    public long phaseClock = 0L;
    public long subPhaseClock = 0L;
    public long unisonPhaseClock = 0L;

    /**
     * Built during field initialization, which runs after the superclass constructor returns and
     * before the constructor body below.
     */
    public FilterProcessor soundModel = DspHelper.createSound(ru.dalravik.DefaultConfig.L, Constants.Standard);

    // Velocity
    public ChildContainerNode velocityAmount;
    public ChildContainerNode velocityCurve;
    public ParamControl velocitySensitivity;
    public ParamControl velocityToFilter;
    public ChildContainerNode velocityToPitch;

    // Amp envelope
    public ChildContainerNode ampDelay;
    public ChildContainerNode ampAttack;
    public AudioNode2 ampDecay;
    public ParamControl ampSustain;
    public ChildContainerNode ampRelease;

    // Oscillator
    public ChildContainerNode oscPitch;
    public ChildContainerNode oscDrift;
    public ChildContainerNode oscShape;
    public ChildContainerNode oscNoise;
    public ParamControl oscCount;
    public ChildContainerNode oscSpread;
    public ChildContainerNode oscFine;
    public ChildContainerNode oscSync;

    // Sub
    public ChildContainerNode subPitch;
    public ChildContainerNode subDrift;
    public ChildContainerNode subDetune;
    public ChildContainerNode subShape;
    public ChildContainerNode subClockRate;

    // Unison
    public ChildContainerNode unisonCount;
    public ChildContainerNode unisonDetune;
    public ChildContainerNode unisonSpread;
    public ChildContainerNode unisonClockRate;

    // Poly
    public ParamControl polyMode;
    public ChildContainerNode polyDetune;
    public ChildContainerNode polyDrift;
    public ParamControl polyPriority;

    // Intervals
    public ChildContainerNode intervalOctaves;
    public SharedProperty intervalSource;
    public BoundListProperty intervalList;
    public ParamControl intervalSet;
    public ParamControl intervalToggle;

    // Global
    public SharedProperty scaleSource;
    public BoundListProperty scaleList;
    public ParamControl globalScale;
    public ChildContainerNode globalFine;
    public ChildContainerNode globalDrift;
    public AutomationParameter globalPan;
    public ChildContainerNode glideTime;
    public ParamControl globalBalance;
    public ChildContainerNode balanceDepth;
    public ChildContainerNode globalNoise;
    public ChildContainerNode globalPitch;
    public ChildContainerNode outputSpread;
    public ProcessingStage processMode;

    // Filters
    public ProcessingStage filter1Type;
    public ProcessingStage filter2Type;
    public ProcessingStage filterRouting;
    public ParamControl filter2CutoffMode;
    public ChildContainerNode filterBalance;
    public ParamControl filterSaturation;
    public ChildContainerNode filter1Cutoff;
    /**
     * A final field because the constructor builds this custom 0 to 127 model once and passes it
     * to filter2Cutoff; it is not replaced afterwards.
     */
    public final ParameterModel filter2CutoffModel;
    public ChildContainerNode filter2Cutoff;
    public ChildContainerNode filter1Resonance;
    public ChildContainerNode filter2Resonance;
    public ChildContainerNode filter1Drive;
    public ChildContainerNode filter2Drive;
    public ChildContainerNode filter1KeyTrack;
    public ChildContainerNode filter2KeyTrack;
    public ParamControl filter1Enabled;
    public ParamControl filter2Enabled;
    /**
     * Assigned in createPane to the knob built for filter2Cutoff, so it stays null until a pane
     * has been built and is replaced by each new pane.
     */
    public KnobControl filter2CutoffControl;

    // LFO 1
    public ChildContainerNode lfo1Rate;
    public ProcessingStage lfo1KeySync;
    public ProcessingStage lfo1Waveform;
    public ProcessingStage lfo1Division;
    public ProcessingStage lfo1TempoSync;
    public ProcessingStage lfo1TriggerMode;
    public ParamControl lfo1Fade;
    public ChildContainerNode lfo1Control;
    public ChildContainerNode lfo1FirstDepth;
    public ChildContainerNode lfo1SecondDepth;
    public ChildContainerNode lfo1ThirdDepth;
    public ChildContainerNode lfo1FourthDepth;
    public ChildContainerNode lfo1CustomDepth;
    public TimelineClip lfo1CustomRoute;

    // LFO 2
    public ChildContainerNode lfo2Rate;
    public ProcessingStage lfo2Division;
    public ProcessingStage lfo2TempoSync;
    public ProcessingStage lfo2Waveform;
    public ProcessingStage lfo2KeySync;
    public ProcessingStage lfo2TriggerMode;
    public ChildContainerNode lfo2Control;
    public ParamControl lfo2Fade;
    public ChildContainerNode lfo2FirstDepth;
    public ChildContainerNode lfo2SecondDepth;
    public ChildContainerNode lfo2ThirdDepth;
    public ChildContainerNode lfo2FourthDepth;
    public ChildContainerNode lfo2FifthDepth;
    public ChildContainerNode lfo2CustomDepth;
    public TimelineClip lfo2CustomRoute;

    // LFO 3
    public ChildContainerNode lfo3Rate;
    public ProcessingStage lfo3Waveform;
    public ProcessingStage lfo3TriggerMode;

    // Modulation sources
    public StringConverter routeConverter;
    /**
     * Together with routeConverter, created once per panel in the constructor. routeConverter
     * formats every route model, and sourceConverter formats the three modulation source models.
     */
    public StringConverter sourceConverter;
    public SourceSelector firstModSource;
    public SourceSelector secondModSource;
    public SourceSelector thirdModSource;
    public ChildContainerNode firstSourceTopDepth;
    public ChildContainerNode firstSourceMiddleDepth;
    public ChildContainerNode firstSourceBottomDepth;
    public ChildContainerNode secondSourceTopDepth;
    public ChildContainerNode secondSourceMiddleDepth;
    public ChildContainerNode secondSourceBottomDepth;
    public ChildContainerNode thirdSourceTopDepth;
    public ChildContainerNode thirdSourceMiddleDepth;
    public ChildContainerNode thirdSourceBottomDepth;
    public TimelineClip firstSourceTopRoute;
    public TimelineClip firstSourceMiddleRoute;
    public TimelineClip firstSourceBottomRoute;
    public TimelineClip secondSourceTopRoute;
    public TimelineClip secondSourceMiddleRoute;
    public TimelineClip secondSourceBottomRoute;
    public TimelineClip thirdSourceTopRoute;
    public TimelineClip thirdSourceMiddleRoute;
    public TimelineClip thirdSourceBottomRoute;

    // Performance
    public AutomationParameter expressionLevel;
    public AutomationParameter modWheelLevel;
    public AutomationParameter pitchBendLevel;
    public AutomationParameter breathLevel;
    public AutomationParameter aftertouchLevel;
    public AutomationParameter footLevel;
    public ChildContainerNode sustainLevel;

    // Output
    public ChildContainerNode postFilterVolume;
    public ChildContainerNode effectMix;
    public ChildContainerNode effectAmount;
    public ChildContainerNode patchVolume;
    public MultibandProcessorPanel multiband;
    public ChildContainerNode outputMeter;
    public ChildContainerNode outputPan;
    public ChildContainerNode outputWidth;

    /**
     * Held in a field because createPane registers it only through a WeakChangeListener. A weak
     * listener does not keep its target reachable, so without this strong reference the listener
     * could be garbage-collected and stop seeing filter2CutoffMode changes.
     */
    private ChangeListener filterModeListener;

    /**
     * Created in createPane and written by refresh. Both stay null until a pane exists, and
     * refresh checks each for null before writing.
     */
    public StyledLabel voiceCountLabel;
    public StyledLabel loadLabel;

    static {
        // Runs once per class load and builds the shared curves, step tables, option lists and
        // option sliders that every panel instance uses.
        volumeTransform = new ClampedPowCurve();
        sharedState = new SharedState();
        secondTransform = new SymmetricCurve();
        thirdTransform = new BipolarCurve();
        fourthTransform = new SmoothStepEasing();
        fifthTransform = new SoftCurve();
        sixthTransform = new ClampCurve();
        seventhTransform = new ClampedCurve();
        eighthTransform = new InvertedPowerCurve();
        ninthTransform = new TriangleCurve();
        levelFactor = 1.3F;
        tenthTransform = new CurveMapper2();
        eleventhTransform = new SemitoneRatio();
        twelfthTransform = new CurveMapper3();
        thirteenthTransform = new DampedCurve();
        fourteenthTransform = new ScaleCurve();
        fifteenthTransform = new PiecewiseCurve();
        sixteenthTransform = new DimCurve();
        twoSteps = new Signal[] { new Signal(0.0F), new Signal(2.0F) };
        threeSteps = new Signal[] { new Signal(0.0F), new Signal(1.0F), new Signal(2.0F) };
        fourSteps = new Signal[] { new Signal(0.0F), new Signal(0.6666667F), new Signal(1.3333334F), new Signal(2.0F) };
        globalTicks = 0L;
        // Shared filter mode signal, starting at 1.
        filterMode = new Signal(1.0F);
        // The order here fixes the index of each filter type, both on the sliders and on the four
        // toggle buttons createPane builds per filter.
        filterTypes = FXCollections.observableArrayList(
                new CurveKind[] { CurveKind.LOWPASS, CurveKind.BANDPASS, CurveKind.HIGHPASS, CurveKind.NOTCH });
        // Both filter type sliders draw on the same filterTypes list, so any change to that list
        // shows in both.
        filter1TypeOption = new ChoiceSlider(FileHelper.decode((Object) ""), filterTypes);
        filter2TypeOption = new ChoiceSlider(Texts.decode(""), filterTypes);
        // Routing choices are passed as a plain array of four CurveKind values rather than an
        // observable list; Serial is the one the constructor picks as default.
        filterRoutingOption = new ChoiceSlider(FileHelper.decode((Object) ""), new CurveKind[] { CurveKind.Serial, CurveKind.Parallel, CurveKind.ParallelDouble, CurveKind.Stereo });
        lfo1KeySyncOption = new ChoiceSlider(Texts.decode(""), toggleStates);
        lfo2KeySyncOption = new ChoiceSlider(FileHelper.decode((Object) ""), toggleStates);
        lfo1WaveformOption = new ChoiceSlider(Texts.decode(""), ru.dalravik.DefaultConfig.waveList);
        lfo2WaveformOption = new ChoiceSlider(FileHelper.decode((Object) ""), ru.dalravik.DefaultConfig.waveList);
        lfo3WaveformOption = new ChoiceSlider(Texts.decode(""), ru.dalravik.DefaultConfig.waveList);
        lfo1TriggerOption = new ChoiceSlider(FileHelper.decode((Object) ""), triggerModes);
        lfo2TriggerOption = new ChoiceSlider(Texts.decode(""), triggerModes);
        lfo3TriggerOption = new ChoiceSlider(FileHelper.decode((Object) ""), triggerModes);
        lfo1DivisionOption = new ChoiceSlider(Texts.decode(""), NoteLength.values());
        lfo2DivisionOption = new ChoiceSlider(FileHelper.decode((Object) ""), NoteLength.values());
        lfo1TempoSyncOption = new ChoiceSlider(Texts.decode(""), toggleStates);
        lfo2TempoSyncOption = new ChoiceSlider(FileHelper.decode((Object) ""), toggleStates);
        processModeOption = new ChoiceSlider(Texts.decode(""), ProcessMode.values());
        seventeenthTransform = new FoldShaper();
    }

    /**
     * Computes 5 + 31.5 * 3^(6.1 * a), which rises exponentially with a. For example, a = 0 gives
     * 36.5, a = 0.5 gives about 903.5 and a = 1 gives about 25635. For negative a the power tends
     * to 0, so the result stays above 5.
     */
    public static float expRate(float a) {
        float a1 = (float) Math.pow(3, a * 6.1f);
        return 5 + a1 * 31.5f;
    }

    /**
     * The superclass constructor runs first, then the field initializers, then this body. The body
     * creates ports, signals, pools and the two final fields, then every parameter object, and
     * calls initBuffers last. Each parameter's default comes from its second argument: 64 for most
     * knobs, 0 for those that start off, and 16 for the two clock rates.
     */
    public SynthPanel(DeviceModel scalar, Playback sharedValues) {
        super(scalar, sharedValues);
        // Each port is bound to this panel with a fixed numeric id; the three LFO ports take the
        // consecutive ids 21 to 23.
        firstAuxPort = new NodeHandle(this, 20, FileHelper.decode((Object) ""));
        lfo1Port = new NodeHandle(this, 21, Texts.decode(""));
        lfo2Port = new NodeHandle(this, 22, FileHelper.decode((Object) ""));
        lfo3Port = new NodeHandle(this, 23, Texts.decode(""));
        secondAuxPort = new NodeHandle(this, 38, FileHelper.decode((Object) ""));
        idlePort = new NodeHandle(this, 100, Texts.decode(""));
        lfo1Signal = new Signal(0.0F);
        lfo2Signal = new Signal(0.0F);
        lfo3Signal = new Signal(0.0F);
        firstAuxSignal = new Signal(0.0F);
        secondAuxSignal = new Signal(0.0F);
        // All three flags start false; onBuffer rewrites them before each use.
        lfoInUse = new boolean[3];
        // Each LFO gets its own Modulator object, constructed with 16, so the three LFOs never
        // share one renderer.
        lfo1Pool = new Modulator(16);
        lfo2Pool = new Modulator(16);
        lfo3Pool = new Modulator(16);
        // The false-then-true order makes onBuffer render untargeted LFOs first. Reversing it
        // would render route-modulated LFOs before the LFOs that are not targets.
        passFlags = new boolean[] { false, true };
        lfo1SyncSignal = new Signal(0.0F);
        lfo2SyncSignal = new Signal(0.0F);
        // Both fields are final with no initializer, so they must be assigned here, once.
        centerOffset = 0.503937F;
        minStep = 0.008F;

        // Parameter objects take the panel as owner, a default value, a model from
        // SettingDefaults, a ParameterKey id and a label. ChildContainerNode adds a ControlIds
        // entry and two trailing factors; most of these parameters use 1 and 0.
        velocityAmount = new ChildContainerNode(this, 0.0F, SettingDefaults.amount1, ParameterKey.VELOCITY_AMOUNT.id,
                FileHelper.decode((Object) ""), 1.0F, 0.0F);
        velocityCurve = new ChildContainerNode(this, 64.0F, SettingDefaults.level1, ParameterKey.VELOCITY_CURVE.id,
                Texts.decode(""), 1.0F, 0.0F);
        velocitySensitivity = new ParamControl(this, 64.0F, SettingDefaults.amount2,
                ParameterKey.VELOCITY_SENSITIVITY.id, FileHelper.decode((Object) ""));
        velocityToFilter = new ParamControl(this, 64.0F, SettingDefaults.amount3, ParameterKey.VELOCITY_TO_FILTER.id,
                Texts.decode(""));
        velocityToPitch = new ChildContainerNode(this, 64.0F, SettingDefaults.level2, ParameterKey.VELOCITY_TO_PITCH.id,
                FileHelper.decode((Object) ""), 1.0F, 0.0F);
        ampDelay = new ChildContainerNode(this, 0.0F, SettingDefaults.level3, ParameterKey.AMP_DELAY.id, Texts.decode(""),
                ControlIds.AmpDelay, 1.0F, 0.0F);
        ampAttack = new ChildContainerNode(this, 64.0F, SettingDefaults.level4, ParameterKey.AMP_ATTACK.id,
                FileHelper.decode((Object) ""), ControlIds.AmpAttack, 1.0F, 0.0F);
        // The one AmpDecayParameter receives the panel twice, as do the source selectors and
        // routes further down.
        ampDecay = new AmpDecayParameter(this, this, 64.0F, SettingDefaults.level5, ParameterKey.AMP_DECAY.id, Texts.decode(""));
        ampSustain = new ParamControl(this, 64.0F, SettingDefaults.amount4, ParameterKey.AMP_SUSTAIN.id,
                FileHelper.decode((Object) ""));
        ampRelease = new ChildContainerNode(this, 64.0F, SettingDefaults.level6, ParameterKey.AMP_RELEASE.id, Texts.decode(""),
                ControlIds.AmpRelease, 1.0F, 0.0F);
        oscPitch = new ChildContainerNode(this, 64.0F, SettingDefaults.level7, ParameterKey.OSC_PITCH.id,
                FileHelper.decode((Object) ""), ControlIds.OscPitch, 1.0F, 0.0F);
        subPitch = new ChildContainerNode(this, 64.0F, SettingDefaults.level8, ParameterKey.SUB_PITCH.id, Texts.decode(""),
                ControlIds.SubPitch, 1.0F, 0.0F);
        oscDrift = new ChildContainerNode(this, 0.0F, SettingDefaults.level9, ParameterKey.OSC_DRIFT.id,
                FileHelper.decode((Object) ""), ControlIds.OscDrift, 1.0F, 0.0F);
        subDrift = new ChildContainerNode(this, 0.0F, SettingDefaults.amount5, ParameterKey.SUB_DRIFT.id, Texts.decode(""),
                ControlIds.SubDrift, 1.0F, 0.0F);
        subDetune = new ChildContainerNode(this, 0.0F, SettingDefaults.level10, ParameterKey.SUB_DETUNE.id, "",
                ControlIds.SubDetune, 1.0F, 0.0F);
        unisonCount = new ChildContainerNode(this, 0.0F, SettingDefaults.level11, ParameterKey.UNISON_COUNT.id, "",
                ControlIds.UnisonCount, 1.0F, 0.0F);
        unisonDetune = new ChildContainerNode(this, 64.0F, SettingDefaults.level12, ParameterKey.UNISON_DETUNE.id,
                FileHelper.decode((Object) ""), ControlIds.UnisonDetune, 1.0F, 0.0F);
        // unisonSpread, like oscShape and subShape below, passes 0.1 and -0.5 as trailing factors
        // instead of the usual 1 and 0.
        unisonSpread = new ChildContainerNode(this, 64.0F, SettingDefaults.level13, ParameterKey.UNISON_SPREAD.id,
                Texts.decode(""), ControlIds.UnisonSpread, 0.1F, -0.5F);
        // Clock-rate parameters default to 16. process adds value * frames / 12 to the unison or
        // sub clock on each buffer, so 16 with 512 frames adds about 682.7.
        unisonClockRate = new ChildContainerNode(this, 16.0F, SettingDefaults.centeredAmount1, ParameterKey.UNISON_CLOCK_RATE.id,
                FileHelper.decode((Object) ""), ControlIds.UnisonClockRate, 1.0F, 0.0F);
        polyPriority = new ParamControl(this, 64.0F, SettingDefaults.level14, ParameterKey.POLY_PRIORITY.id,
                Texts.decode(""));
        // Poly detune and poly drift both default to 96 and pass 0.1 and 0 as trailing factors.
        polyDetune = new ChildContainerNode(this, 96.0F, SettingDefaults.linkedLevel1, ParameterKey.POLY_DETUNE.id, "",
                ControlIds.PolyDetune, 0.1F, 0.0F);
        polyDrift = new ChildContainerNode(this, 96.0F, SettingDefaults.linkedLevel2, ParameterKey.POLY_DRIFT.id, "",
                ControlIds.PolyDrift, 0.1F, 0.0F);
        intervalOctaves = new ChildContainerNode(this, 0.0F, SettingDefaults.level15, ParameterKey.INTERVAL_OCTAVES.id,
                FileHelper.decode((Object) ""), ControlIds.IntervalOctaves, 0.2F, 0.0F);

        // intervalSource holds the selected wave source and starts at FmSource.Osc1Wave.
        // intervalList binds that property to SettingDefaults.waveSources, and intervalSet is
        // built over intervalList, so the three statements depend on this order.
        intervalSource = new SharedProperty(FmSource.Osc1Wave);
        intervalList = new BoundListProperty(intervalSource, SettingDefaults.waveSources);
        intervalSet = new ParamControl(this, intervalList, SettingDefaults.waveSourceSelector, ParameterKey.INTERVAL_SET.id,
                Texts.decode(""));

        // Follows the same pattern for the scale. scaleSource starts at the configured primary
        // default, scaleList binds it to the default choices, and globalScale is built over
        // scaleList.
        scaleSource = new SharedProperty(ru.dalravik.DefaultConfig.primaryDefault);
        scaleList = new BoundListProperty(scaleSource, SettingDefaults.defaultChoices);
        globalScale = new ParamControl(this, scaleList, SettingDefaults.defaultSelector, ParameterKey.GLOBAL_SCALE.id,
                FileHelper.decode((Object) ""));
        globalFine = new ChildContainerNode(this, 0.0F, SettingDefaults.level16, ParameterKey.GLOBAL_FINE.id, Texts.decode(""),
                ControlIds.GlobalFine, 1.0F, 0.0F);
        globalDrift = new ChildContainerNode(this, 0.0F, SettingDefaults.amount6, ParameterKey.GLOBAL_DRIFT.id,
                FileHelper.decode((Object) ""), ControlIds.GlobalDrift, 1.0F, 0.0F);
        // AutomationParameter takes its default boxed as a Float, here 64, as the performance
        // levels further down do.
        globalPan = new AutomationParameter(this, Float.valueOf(64.0F), SettingDefaults.sharedLevel1, ParameterKey.GLOBAL_PAN.id,
                Texts.decode(""), 1.0F, 0.0F);
        glideTime = new ChildContainerNode(this, 64.0F, SettingDefaults.customLevel, ParameterKey.GLIDE_TIME.id,
                FileHelper.decode((Object) ""), ControlIds.GlideTime, 1.0F, 0.0F);
        globalBalance = new ParamControl(this, 64.0F, SettingDefaults.alternateLevel, ParameterKey.GLOBAL_BALANCE.id, Texts.decode(""));
        // balanceDepth is built over alternateLevel, the same model object globalBalance uses on
        // the line above, and it takes -0.5 as its last factor.
        balanceDepth = new ChildContainerNode(this, 64.0F, SettingDefaults.alternateLevel, ParameterKey.BALANCE_DEPTH.id,
                FileHelper.decode((Object) ""), ControlIds.BalanceDepth, 1.0F, -0.5F);
        oscShape = new ChildContainerNode(this, 64.0F, SettingDefaults.level17, ParameterKey.OSC_SHAPE.id, Texts.decode(""),
                ControlIds.OscShape, 0.1F, -0.5F);
        oscNoise = new ChildContainerNode(this, 0.0F, SettingDefaults.level18, ParameterKey.OSC_NOISE.id,
                FileHelper.decode((Object) ""), ControlIds.OscNoise, 0.1F, 0.0F);
        subShape = new ChildContainerNode(this, 64.0F, SettingDefaults.level19, ParameterKey.SUB_SHAPE.id, Texts.decode(""),
                ControlIds.SubShape, 0.1F, -0.5F);
        subClockRate = new ChildContainerNode(this, 16.0F, SettingDefaults.centeredAmount2, ParameterKey.SUB_CLOCK_RATE.id,
                FileHelper.decode((Object) ""), ControlIds.SubClockRate, 1.0F, 0.0F);
        globalNoise = new ChildContainerNode(this, 0.0F, SettingDefaults.level20, ParameterKey.GLOBAL_NOISE.id, "",
                ControlIds.GlobalNoise, 1.0F, 0.0F);
        polyMode = new ParamControl(this, 0.0F, SettingDefaults.offsetSelector1, ParameterKey.POLY_MODE.id, Texts.decode(""));
        // oscCount starts at 1, the same value readXml assigns when a loaded element lacks this
        // setting.
        oscCount = new ParamControl(this, 1.0F, SettingDefaults.rangeOneToEight, ParameterKey.OSC_COUNT.id,
                FileHelper.decode((Object) ""));
        oscSpread = new ChildContainerNode(this, 64.0F, SettingDefaults.amount7, ParameterKey.OSC_SPREAD.id, Texts.decode(""),
                ControlIds.Spread, 1.0F, 0.0F);
        intervalToggle = new ParamControl(this, 0.0F, SettingDefaults.labeledToggle1, ParameterKey.INTERVAL_TOGGLE.id,
                FileHelper.decode((Object) ""));
        // outputSpread uses ControlIds.Spread, the same control id as oscSpread a few lines above.
        outputSpread = new ChildContainerNode(this, 64.0F, SettingDefaults.level21, ParameterKey.OUTPUT_SPREAD.id,
                Texts.decode(""), ControlIds.Spread, 1.0F, 0.0F);

        // Filter 1 defaults to LOWPASS, filter 2 to BANDPASS and routing to Serial. Each
        // ProcessingStage wraps one of the static option sliders, so its choices come from that
        // slider's list.
        filter1Type = new ProcessingStage(this, CurveKind.LOWPASS, ParameterKey.FILTER1_TYPE.id, filter1TypeOption,
                FileHelper.decode((Object) ""));
        filter2Type = new ProcessingStage(this, CurveKind.BANDPASS, ParameterKey.FILTER2_TYPE.id, filter2TypeOption,
                Texts.decode(""));
        filterRouting = new ProcessingStage(this, CurveKind.Serial, ParameterKey.FILTER_ROUTING.id, filterRoutingOption,
                FileHelper.decode((Object) ""));
        filter2CutoffMode = new ParamControl(this, 0.0F, SettingDefaults.offsetSelector2, ParameterKey.FILTER2_CUTOFF_MODE.id,
                Texts.decode(""));
        filterBalance = new ChildContainerNode(this, 64.0F, SettingDefaults.level22, ParameterKey.FILTER_BALANCE.id,
                FileHelper.decode((Object) ""), ControlIds.FilterBalance, 1.0F, 0.0F);
        filterSaturation = new ParamControl(this, 36.0F, SettingDefaults.fractionalAmount, ParameterKey.FILTER_SATURATION.id,
                Texts.decode(""));
        filter1Cutoff = new ChildContainerNode(this, 64.0F, SettingDefaults.level23, ParameterKey.FILTER1_CUTOFF.id,
                FileHelper.decode((Object) ""), ControlIds.Filter1Cutoff, 1.0F, 0.0F);

        // Filter 2 cutoff gets its own 0 to 127 model with step 1, whose values are formatted by a
        // DbStringConverter tied to this panel. It is stored in a final field and used by
        // filter2Cutoff on the next statement.
        filter2CutoffModel = new ParameterModel(Texts.decode(""), 0.0, 127.0, 1.0, new DbStringConverter(this));

        filter2Cutoff = new ChildContainerNode(this, 0.0F, filter2CutoffModel, ParameterKey.FILTER2_CUTOFF.id,
                FileHelper.decode((Object) ""), ControlIds.Filter2Cutoff, 1.0F, 0.0F);
        filter1Resonance = new ChildContainerNode(this, 0.0F, SettingDefaults.level24, ParameterKey.FILTER1_RESONANCE.id,
                Texts.decode(""), ControlIds.Filter1Resonance, 1.0F, 0.0F);
        filter2Resonance = new ChildContainerNode(this, 0.0F, SettingDefaults.level25, ParameterKey.FILTER2_RESONANCE.id,
                FileHelper.decode((Object) ""), ControlIds.Filter2Resonance, 1.0F, 0.0F);
        filter1Drive = new ChildContainerNode(this, 64.0F, SettingDefaults.amount8, ParameterKey.FILTER1_DRIVE.id,
                Texts.decode(""), ControlIds.Filter1Drive, 1.0F, 0.0F);
        filter2Drive = new ChildContainerNode(this, 0.0F, SettingDefaults.level26, ParameterKey.FILTER2_DRIVE.id,
                FileHelper.decode((Object) ""), ControlIds.Filter2Drive, 1.0F, 0.0F);
        // Key-track and depth controls default to 64 and pass -0.503937 as their last factor.
        // onBuffer treats a depth of exactly 64 with constant modulation as not requiring its LFO
        // to be rendered.
        filter1KeyTrack = new ChildContainerNode(this, 64.0F, SettingDefaults.dualAltLevel1, ParameterKey.FILTER1_KEY_TRACK.id,
                Texts.decode(""), ControlIds.Filter1KeyTrack, 1.0F, -0.503937F);
        filter2KeyTrack = new ChildContainerNode(this, 64.0F, SettingDefaults.dualAltLevel2, ParameterKey.FILTER2_KEY_TRACK.id,
                FileHelper.decode((Object) ""), ControlIds.Filter2KeyTrack, 1.0F, -0.503937F);
        // Both filters start enabled with value 1.
        filter1Enabled = new ParamControl(this, 1.0F, SettingDefaults.offToggle1, ParameterKey.FILTER1_ENABLED.id,
                Texts.decode(""));
        filter2Enabled = new ParamControl(this, 1.0F, SettingDefaults.offToggle2, ParameterKey.FILTER2_ENABLED.id,
                FileHelper.decode((Object) ""));

        lfo1Rate = new ChildContainerNode(this, 64.0F, SettingDefaults.level27, ParameterKey.Lfo1Rate.id, "",
                ControlIds.Lfo1Rate, 1.0F, 0.0F);
        // Key-sync and tempo-sync stages start at toggleStates entry 0, and trigger modes start at
        // triggerModes entry 1. onBuffer reads a tempo-sync value of exactly 0 as free running
        // from the rate knob.
        lfo1KeySync = new ProcessingStage(this, toggleStates.get(0), ParameterKey.LFO1_KEY_SYNC.id, lfo1KeySyncOption,
                Texts.decode(""));
        lfo1Waveform = new ProcessingStage(this, ru.dalravik.DefaultConfig.DEFAULT_WAVE, ParameterKey.LFO1_WAVEFORM.id, lfo1WaveformOption,
                FileHelper.decode((Object) ""));
        lfo1Division = new ProcessingStage(this, NoteLength.DEFAULT_PRESET, ParameterKey.LFO1_DIVISION.id, lfo1DivisionOption,
                Texts.decode(""));
        lfo1TempoSync = new ProcessingStage(this, toggleStates.get(0), ParameterKey.LFO1_TEMPO_SYNC.id, lfo1TempoSyncOption,
                FileHelper.decode((Object) ""));
        lfo1TriggerMode = new ProcessingStage(this, triggerModes.get(1), ParameterKey.LFO1_TRIGGER_MODE.id, lfo1TriggerOption,
                Texts.decode(""));
        lfo1Fade = new ParamControl(this, 0.0F, SettingDefaults.extendedRange1, ParameterKey.LFO1_FADE.id,
                FileHelper.decode((Object) ""));
        lfo1Control = new ChildContainerNode(this, 64.0F, SettingDefaults.amount9, ParameterKey.LFO1_CONTROL.id, "",
                ControlIds.Lfo1Cont, 1.0F, 0.0F);
        lfo2Rate = new ChildContainerNode(this, 64.0F, SettingDefaults.level28, ParameterKey.Lfo2Rate.id, "",
                ControlIds.Lfo2Rate, 1.0F, 0.0F);
        lfo2Division = new ProcessingStage(this, NoteLength.DEFAULT_PRESET, ParameterKey.LFO2_DIVISION.id, lfo2DivisionOption,
                Texts.decode(""));
        lfo2TempoSync = new ProcessingStage(this, toggleStates.get(0), ParameterKey.LFO2_TEMPO_SYNC.id, lfo2TempoSyncOption,
                FileHelper.decode((Object) ""));
        // LFO 3 has only rate, waveform and trigger mode here, with no control, depth or
        // tempo-sync parameters. This is why onBuffer renders it with a fixed control value of 0
        // and never uses a sync signal for it.
        lfo3Rate = new ChildContainerNode(this, 64.0F, SettingDefaults.level29, ParameterKey.Lfo3Rate.id, "",
                ControlIds.Lfo3Rate, 1.0F, 0.0F);
        lfo2Waveform = new ProcessingStage(this, ru.dalravik.DefaultConfig.DEFAULT_WAVE, ParameterKey.LFO2_WAVEFORM.id, lfo2WaveformOption,
                Texts.decode(""));
        lfo3Waveform = new ProcessingStage(this, ru.dalravik.DefaultConfig.DEFAULT_WAVE, ParameterKey.LFO3_WAVEFORM.id, lfo3WaveformOption,
                FileHelper.decode((Object) ""));
        lfo2KeySync = new ProcessingStage(this, toggleStates.get(0), ParameterKey.LFO2_KEY_SYNC.id, lfo2KeySyncOption,
                Texts.decode(""));
        lfo2TriggerMode = new ProcessingStage(this, triggerModes.get(1), ParameterKey.LFO2_TRIGGER_MODE.id, lfo2TriggerOption,
                FileHelper.decode((Object) ""));
        lfo3TriggerMode = new ProcessingStage(this, triggerModes.get(1), ParameterKey.LFO3_TRIGGER_MODE.id, lfo3TriggerOption,
                Texts.decode(""));
        lfo2Control = new ChildContainerNode(this, 64.0F, SettingDefaults.amount10, ParameterKey.LFO2_CONTROL.id,
                FileHelper.decode((Object) ""), ControlIds.Lfo2Cont, 1.0F, 0.0F);
        lfo2Fade = new ParamControl(this, 0.0F, SettingDefaults.extendedRange2, ParameterKey.LFO2_FADE.id, Texts.decode(""));

        // All LFO depth controls default to 64. LFO 1 has five depth controls and LFO 2 has six,
        // and onBuffer checks exactly these sets.
        lfo1FirstDepth = new ChildContainerNode(this, 64.0F, SettingDefaults.dualLevel1, ParameterKey.LFO1_FIRST_DEPTH.id,
                FileHelper.decode((Object) ""), ControlIds.Lfo1FirstDepth, 1.0F, -0.503937F);
        lfo1SecondDepth = new ChildContainerNode(this, 64.0F, SettingDefaults.dualLevel2, ParameterKey.LFO1_SECOND_DEPTH.id,
                Texts.decode(""), ControlIds.Lfo1SecondDepth, 1.0F, -0.503937F);
        lfo1ThirdDepth = new ChildContainerNode(this, 64.0F, SettingDefaults.dualLevel3, ParameterKey.LFO1_THIRD_DEPTH.id,
                FileHelper.decode((Object) ""), ControlIds.Lfo1ThirdDepth, 1.0F, -0.503937F);
        lfo1FourthDepth = new ChildContainerNode(this, 64.0F, SettingDefaults.dualLevel4, ParameterKey.LFO1_FOURTH_DEPTH.id,
                Texts.decode(""), ControlIds.Lfo1FourthDepth, 1.0F, -0.503937F);
        lfo1CustomDepth = new ChildContainerNode(this, 64.0F, SettingDefaults.dualLevel5, ParameterKey.LFO1_CUSTOM_DEPTH.id,
                FileHelper.decode((Object) ""), ControlIds.Lfo1CustomDepth, 1.0F, -0.503937F);
        lfo2ThirdDepth = new ChildContainerNode(this, 64.0F, SettingDefaults.dualLevel8, ParameterKey.LFO2_THIRD_DEPTH.id,
                Texts.decode(""), ControlIds.Lfo2ThirdDepth, 1.0F, -0.503937F);
        lfo2FourthDepth = new ChildContainerNode(this, 64.0F, SettingDefaults.dualLevel9, ParameterKey.LFO2_FOURTH_DEPTH.id,
                FileHelper.decode((Object) ""), ControlIds.Lfo2FourthDepth, 1.0F, -0.503937F);
        lfo2FirstDepth = new ChildContainerNode(this, 64.0F, SettingDefaults.dualLevel6, ParameterKey.LFO2_FIRST_DEPTH.id,
                Texts.decode(""), ControlIds.Lfo2FirstDepth, 1.0F, -0.503937F);
        lfo2SecondDepth = new ChildContainerNode(this, 64.0F, SettingDefaults.dualLevel7, ParameterKey.LFO2_SECOND_DEPTH.id,
                FileHelper.decode((Object) ""), ControlIds.Lfo2SecondDepth, 1.0F, -0.503937F);
        lfo2FifthDepth = new ChildContainerNode(this, 64.0F, SettingDefaults.dualLevel10, ParameterKey.LFO2_FIFTH_DEPTH.id, "",
                ControlIds.Lfo2FifthDepth, 1.0F, -0.503937F);
        lfo2CustomDepth = new ChildContainerNode(this, 64.0F, SettingDefaults.dualLevel11, ParameterKey.LFO2_CUSTOM_DEPTH.id,
                Texts.decode(""), ControlIds.Lfo2CustomDepth, 1.0F, -0.503937F);

        routeConverter = new PresetLabelConverter(this);
        sourceConverter = new OffableSliderConverter(this);
        // Each SourceSelector wraps a fresh 0 to 127 model formatted by the shared
        // sourceConverter. Its source property is reused by the three routes of that source below.
        firstModSource = new SourceSelector(this, this, 0.0F,
                new ParameterModel(FileHelper.decode((Object) ""), 0.0, 127.0, 1.0, sourceConverter),
                ParameterKey.FIRST_MOD_SOURCE.id, Texts.decode(""));
        secondModSource = new SourceSelector(this, this, 0.0F,
                new ParameterModel(FileHelper.decode((Object) ""), 0.0, 127.0, 1.0, sourceConverter),
                ParameterKey.SECOND_MOD_SOURCE.id, Texts.decode(""));
        thirdModSource = new SourceSelector(this, this, 0.0F,
                new ParameterModel(FileHelper.decode((Object) ""), 0.0, 127.0, 1.0, sourceConverter),
                ParameterKey.THIRD_MOD_SOURCE.id, Texts.decode(""));

        firstSourceTopDepth = new ChildContainerNode(this, 64.0F, SettingDefaults.amount11,
                ParameterKey.FIRST_SOURCE_TOP_DEPTH.id, FileHelper.decode((Object) ""), ControlIds.FirstSourceTopDepth, 1.0F,
                -0.503937F);
        firstSourceMiddleDepth = new ChildContainerNode(this, 64.0F, SettingDefaults.level30,
                ParameterKey.FIRST_SOURCE_MIDDLE_DEPTH.id, Texts.decode(""), ControlIds.FirstSourceMiddleDepth, 1.0F,
                -0.503937F);
        firstSourceBottomDepth = new ChildContainerNode(this, 64.0F, SettingDefaults.level31,
                ParameterKey.FIRST_SOURCE_BOTTOM_DEPTH.id, FileHelper.decode((Object) ""), ControlIds.FirstSourceBottomDepth, 1.0F,
                -0.503937F);
        secondSourceTopDepth = new ChildContainerNode(this, 64.0F, SettingDefaults.level32,
                ParameterKey.SECOND_SOURCE_TOP_DEPTH.id, Texts.decode(""), ControlIds.SecondSourceTopDepth, 1.0F,
                -0.503937F);
        secondSourceMiddleDepth = new ChildContainerNode(this, 64.0F, SettingDefaults.level33,
                ParameterKey.SECOND_SOURCE_MIDDLE_DEPTH.id, FileHelper.decode((Object) ""), ControlIds.SecondSourceMiddleDepth,
                1.0F, -0.503937F);
        secondSourceBottomDepth = new ChildContainerNode(this, 64.0F, SettingDefaults.level34,
                ParameterKey.SECOND_SOURCE_BOTTOM_DEPTH.id, Texts.decode(""), ControlIds.SecondSourceBottomDepth, 1.0F,
                -0.503937F);
        thirdSourceTopDepth = new ChildContainerNode(this, 64.0F, SettingDefaults.amount12,
                ParameterKey.THIRD_SOURCE_TOP_DEPTH.id, FileHelper.decode((Object) ""), ControlIds.ThirdSourceTopDepth, 1.0F,
                -0.503937F);
        thirdSourceMiddleDepth = new ChildContainerNode(this, 64.0F, SettingDefaults.amount13,
                ParameterKey.THIRD_SOURCE_MIDDLE_DEPTH.id, Texts.decode(""), ControlIds.ThirdSourceMiddleDepth, 1.0F,
                -0.503937F);
        thirdSourceBottomDepth = new ChildContainerNode(this, 64.0F, SettingDefaults.level35,
                ParameterKey.THIRD_SOURCE_BOTTOM_DEPTH.id, FileHelper.decode((Object) ""), ControlIds.ThirdSourceBottomDepth, 1.0F,
                -0.503937F);

        // The LFO custom routes draw from a new SharedProperty holding the LFO's own port, use the
        // custom depth control as depth and pass 127 as the next argument. Every route starts at
        // 0.
        lfo1CustomRoute = new TimelineClip(this, this, 0.0F,
                new ParameterModel(Texts.decode(""), 0.0, 127.0, 1.0, routeConverter), ParameterKey.LFO1_CUSTOM_ROUTE.id,
                FileHelper.decode((Object) ""), lfo1CustomDepth, 127.0F, new SharedProperty(lfo1Port));
        lfo2CustomRoute = new TimelineClip(this, this, 0.0F,
                new ParameterModel(Texts.decode(""), 0.0, 127.0, 1.0, routeConverter), ParameterKey.LFO2_CUSTOM_ROUTE.id,
                FileHelper.decode((Object) ""), lfo2CustomDepth, 127.0F, new SharedProperty(lfo2Port));

        // The three routes of the first source receive the same firstModSource.source object, so
        // all three read one source selection. The second and third sources repeat this with their
        // own selectors.
        firstSourceTopRoute = new TimelineClip(this, this, 0.0F,
                new ParameterModel(Texts.decode(""), 0.0, 127.0, 1.0, routeConverter), ParameterKey.FIRST_SOURCE_TOP_ROUTE.id,
                FileHelper.decode((Object) ""), firstSourceTopDepth, 127.0F, firstModSource.source);
        firstSourceMiddleRoute = new TimelineClip(this, this, 0.0F,
                new ParameterModel(Texts.decode(""), 0.0, 127.0, 1.0, routeConverter), ParameterKey.FIRST_SOURCE_MIDDLE_ROUTE.id,
                FileHelper.decode((Object) ""), firstSourceMiddleDepth, 127.0F, firstModSource.source);
        firstSourceBottomRoute = new TimelineClip(this, this, 0.0F,
                new ParameterModel(Texts.decode(""), 0.0, 127.0, 1.0, routeConverter), ParameterKey.FIRST_SOURCE_BOTTOM_ROUTE.id,
                FileHelper.decode((Object) ""), firstSourceBottomDepth, 127.0F, firstModSource.source);

        secondSourceTopRoute = new TimelineClip(this, this, 0.0F,
                new ParameterModel(Texts.decode(""), 0.0, 127.0, 1.0, routeConverter), ParameterKey.SECOND_SOURCE_TOP_ROUTE.id,
                FileHelper.decode((Object) ""), secondSourceTopDepth, 127.0F, secondModSource.source);
        secondSourceMiddleRoute = new TimelineClip(this, this, 0.0F,
                new ParameterModel(Texts.decode(""), 0.0, 127.0, 1.0, routeConverter), ParameterKey.SECOND_SOURCE_MIDDLE_ROUTE.id,
                FileHelper.decode((Object) ""), secondSourceMiddleDepth, 127.0F, secondModSource.source);
        secondSourceBottomRoute = new TimelineClip(this, this, 0.0F,
                new ParameterModel(Texts.decode(""), 0.0, 127.0, 1.0, routeConverter), ParameterKey.SECOND_SOURCE_BOTTOM_ROUTE.id,
                FileHelper.decode((Object) ""), secondSourceBottomDepth, 127.0F, secondModSource.source);

        thirdSourceTopRoute = new TimelineClip(this, this, 0.0F,
                new ParameterModel(Texts.decode(""), 0.0, 127.0, 1.0, routeConverter), ParameterKey.THIRD_SOURCE_TOP_ROUTE.id,
                FileHelper.decode((Object) ""), thirdSourceTopDepth, 127.0F, thirdModSource.source);
        thirdSourceMiddleRoute = new TimelineClip(this, this, 0.0F,
                new ParameterModel(Texts.decode(""), 0.0, 127.0, 1.0, routeConverter), ParameterKey.THIRD_SOURCE_MIDDLE_ROUTE.id,
                FileHelper.decode((Object) ""), thirdSourceMiddleDepth, 127.0F, thirdModSource.source);
        thirdSourceBottomRoute = new TimelineClip(this, this, 0.0F,
                new ParameterModel(Texts.decode(""), 0.0, 127.0, 1.0, routeConverter), ParameterKey.THIRD_SOURCE_BOTTOM_ROUTE.id,
                FileHelper.decode((Object) ""), thirdSourceBottomDepth, 127.0F, thirdModSource.source);

        // Expression starts at 127, while the other performance levels start at 64.
        expressionLevel = new AutomationParameter(this, Float.valueOf(127.0F), SettingDefaults.level36,
                ParameterKey.EXPRESSION_LEVEL.id, Texts.decode(""), 1.0F, 0.0F);
        modWheelLevel = new AutomationParameter(this, Float.valueOf(64.0F), SettingDefaults.level37,
                ParameterKey.MOD_WHEEL_LEVEL.id, FileHelper.decode((Object) ""), 1.0F, 0.0F);
        pitchBendLevel = new AutomationParameter(this, Float.valueOf(64.0F), SettingDefaults.amount14,
                ParameterKey.PITCH_BEND_LEVEL.id, Texts.decode(""), 1.0F, 0.0F);
        breathLevel = new AutomationParameter(this, Float.valueOf(64.0F), SettingDefaults.amount15,
                ParameterKey.BREATH_LEVEL.id, FileHelper.decode((Object) ""), 1.0F, 0.0F);
        aftertouchLevel = new AutomationParameter(this, Float.valueOf(64.0F), SettingDefaults.amount16,
                ParameterKey.AFTERTOUCH_LEVEL.id, Texts.decode(""), 1.0F, 0.0F);
        footLevel = new AutomationParameter(this, Float.valueOf(64.0F), SettingDefaults.amount17,
                ParameterKey.FOOT_LEVEL.id, FileHelper.decode((Object) ""), 1.0F, 0.0F);

        // postFilterVolume is the only parameter keyed by an explicit MidiPatchMessage(4, 1006)
        // instead of a ParameterKey id. It defaults to 74 and uses factors 0.2 and 0.
        postFilterVolume = new ChildContainerNode(this, 74.0F, SettingDefaults.amount18, new MidiPatchMessage(4, 1006), "",
                ControlIds.PostFilterVolume, 0.2F, 0.0F);

        effectMix = new ChildContainerNode(this, 64.0F, SettingDefaults.dualLevel12, ParameterKey.EFFECT_MIX.id, "",
                ControlIds.EffectMix, 1.0F, -0.503937F);
        effectAmount = new ChildContainerNode(this, 64.0F, SettingDefaults.dualLevel13, ParameterKey.EFFECT_AMOUNT.id,
                Texts.decode(""), ControlIds.EffectAmount, 1.0F, -0.503937F);

        patchVolume = new ChildContainerNode(this, 64.0F, SettingDefaults.amount19, ParameterKey.PATCH_VOLUME.id,
                FileHelper.decode((Object) ""), ControlIds.PatchVol, 1.0F, 0.0F);

        // The multiband processor is owned by this panel and used by postProcess, reset,
        // setControlValue, readXml and createPane.
        multiband = new MultibandProcessorPanel(this);

        // processMode starts at ProcessMode.Off. setControlValue turns values above this control's
        // maximum into 0 instead of clamping them.
        processMode = new ProcessingStage(this, ProcessMode.Off, ParameterKey.PROCESS_MODE.id, processModeOption,
                Texts.decode(""));

        globalPitch = new ChildContainerNode(this, 64.0F, SettingDefaults.amount20, ParameterKey.GLOBAL_PITCH.id,
                FileHelper.decode((Object) ""), ControlIds.GlobalPitch, 1.0F, 0.0F);

        oscFine = new ChildContainerNode(this, 0.0F, SettingDefaults.amount21, ParameterKey.OSC_FINE.id, "",
                ControlIds.OscFine, 1.0F, 0.0F);
        oscSync = new ChildContainerNode(this, 0.0F, SettingDefaults.amount22, ParameterKey.OSC_SYNC.id, Texts.decode(""),
                ControlIds.OscSync, 1.0F, 0.0F);
        sustainLevel = new ChildContainerNode(this, 0.0F, SettingDefaults.amount23, ParameterKey.SUSTAIN_LEVEL.id,
                FileHelper.decode((Object) ""), ControlIds.SustainLevel, 1.0F, 0.0F);
        outputMeter = new ChildContainerNode(this, 0.0F, SettingDefaults.amount24, ParameterKey.OUTPUT_METER.id,
                Texts.decode(""), ControlIds.OutputMeter, 1.0F, 0.0F);
        outputPan = new ChildContainerNode(this, 64.0F, SettingDefaults.sharedLevel2, ParameterKey.OUTPUT_PAN.id,
                FileHelper.decode((Object) ""), ControlIds.OutputPan, 1.0F, 0.0F);
        outputWidth = new ChildContainerNode(this, 64.0F, SettingDefaults.amount25, ParameterKey.OUTPUT_WIDTH.id,
                Texts.decode(""), ControlIds.OutputWidth, 1.0F, 0.0F);

        // Created here but registered only in createPane, through a weak listener on
        // filter2CutoffMode's value.
        filterModeListener = new ValueLabelListener(this);

        // Runs after every parameter and signal above is assigned; calling it earlier would run it
        // while those fields are still null.
        initBuffers();
    }

    /**
     * Only REPLACED_ID is swapped before the lookup. Every other id, REPLACEMENT_ID included,
     * reaches the superclass unchanged, so a request for either id is looked up as REPLACEMENT_ID.
     */
    @Override
    public ParameterControl findControl(MidiPatchMessage wc) {
        // Redirects one parameter id to another before the lookup
        if (wc.equals(ParameterKey.REPLACED_ID.id)) {
            wc = ParameterKey.REPLACEMENT_ID.id;
        }

        return super.findControl(wc);
    }

    public void initialize() {
        // nop
    }

    /**
     * Logs one message when the garbage collector finalizes the panel, then lets the superclass
     * finalize.
     */
    @Override
    public void finalize() throws Throwable {
        AppLog.logError(FileHelper.decode((Object) ""));
        super.finalize();
    }

    /**
     * After the inherited refresh, writes the active voice count and the render time, formatted to
     * 3 decimals, into the footer labels. This happens only while getParameter() is non-null and
     * open, and each label is skipped until createPane has created it.
     */
    @Override
    public void refresh() {
        super.refresh();
        if (getParameter() != null && getParameter().isOpen()) {
            if (voiceCountLabel != null) {
                voiceCountLabel.setText("" + activeVoices.size());
            }
            if (loadLabel != null) {
                loadLabel.setText("" + TextUtils.formatDecimals(renderTimeMs, 3));
            }
        }
    }

    /**
     * Builds a new JavaFX tree on each call and reassigns voiceCountLabel, loadLabel and
     * filter2CutoffControl. After a second call, refresh updates only the newest pane's labels.
     * The result is a BorderPane whose center row holds five columns.
     */
    @Override
    public Pane createPane() {

        // One RouteConverter is shared by every route view built below, for the LFO custom routes
        // and all nine matrix routes.
        RouteConverter cm = new RouteConverter(this);

        BorderPane root = new BorderPane();
        root.setStyle(Texts.decode("") + Theme.backgroundColor + FileHelper.decode((Object) ""));

        OptionStringConverter sourceHandler = new OptionStringConverter(this);

        HBox voice_box = new HBox(5.0);
        factory.styleSection(voice_box);
        VBox intervals = new VBox(5.0);
        intervals.setStyle(Texts.decode(""));
        voice_box.getChildren().add(intervals);

        // k is computed from the LFO 1 tempo-sync value, and v is built from k by InvertedBinding.
        // The rate knob follows k and the division control follows v. Binding managedProperty as
        // well as visibleProperty keeps a hidden control from taking layout space.
        Pane module = factory.createControl(lfo1Rate);
        ObservableBinding k;
        InvertedBinding v = InvertedBinding.of(k = new ObservableBinding(new ZeroValueSupplier(this),
                ((ParamControl) lfo1TempoSync.control).value));
        module.visibleProperty().bind(k);
        module.managedProperty().bind(k);
        intervals.getChildren().add(module);

        Pane module2 = factory.createControl(lfo1Division.control);
        module2.visibleProperty().bind(v);
        module2.managedProperty().bind(v);
        intervals.getChildren().add(module2);

        // Tempo sync and key sync appear as button toggles; trigger mode appears as a selector
        // between them.
        intervals.getChildren().add(factory.createToggle(lfo1TempoSync.control, ToggleStyle.BUTTON, FileHelper.decode((Object) "")));
        intervals.getChildren().add(factory.createSelector(lfo1TriggerMode));
        intervals.getChildren().add(factory.createToggle(lfo1KeySync.control, ToggleStyle.BUTTON, Texts.decode("")));

        // The LFO 1 waveform box also takes the control and fade sliders, below the waveform
        // choice.
        VBox keyboard = factory.createWaveformBox(lfo1Waveform);
        voice_box.getChildren().add(keyboard);
        keyboard.setStyle(FileHelper.decode((Object) ""));
        keyboard.getChildren().add(factory.createSlider(lfo1Control, SliderStyle.REGULAR, Texts.decode("")));
        keyboard.getChildren().add(factory.createSlider(lfo1Fade, SliderStyle.REGULAR, FileHelper.decode((Object) "")));

        VBox spread = new VBox(5.0);
        spread.setStyle(Texts.decode(""));
        voice_box.getChildren().add(spread);
        spread.getChildren().add(factory.createSlider(lfo1FirstDepth, SliderStyle.REGULAR, FileHelper.decode((Object) "")));
        spread.getChildren().add(factory.createSlider(lfo1SecondDepth, SliderStyle.REGULAR, Texts.decode("")));
        spread.getChildren().add(factory.createSlider(lfo1ThirdDepth, SliderStyle.REGULAR, FileHelper.decode((Object) "")));
        spread.getChildren().add(factory.createSlider(lfo1FourthDepth, SliderStyle.REGULAR, Texts.decode("")));
        spread.getChildren().add(factory.createSlider(lfo1CustomDepth, SliderStyle.REGULAR, FileHelper.decode((Object) "")));
        // The custom route view is built from the route's target, the inherited queue, the shared
        // converter and the route itself.
        spread.getChildren().add(factory.createRouteView(lfo1CustomRoute.target, queue, cm, lfo1CustomRoute));

        HBox voice_box2 = new HBox(5.0);
        factory.styleSection(voice_box2);

        VBox intervals2 = new VBox(5.0);
        intervals2.setStyle(Texts.decode(""));
        voice_box2.getChildren().add(intervals2);

        // Uses the same visibility pair as LFO 1, here computed from lfo2TempoSync through a
        // ZeroCheckSupplier. module3 follows k2 and module4 follows v2.
        ObservableBinding k2;
        InvertedBinding v2 = InvertedBinding.of(k2 = new ObservableBinding(new ZeroCheckSupplier(this),
                ((ParamControl) lfo2TempoSync.control).value));
        Pane module3 = factory.createControl(lfo2Rate);
        Pane module4 = factory.createControl(lfo2Division.control);
        module3.visibleProperty().bind(k2);
        module3.managedProperty().bind(k2);
        module4.visibleProperty().bind(v2);
        module4.managedProperty().bind(v2);
        intervals2.getChildren().add(module3);
        intervals2.getChildren().add(module4);

        intervals2.getChildren().add(factory.createToggle(lfo2TempoSync.control, ToggleStyle.BUTTON, FileHelper.decode((Object) "")));
        intervals2.getChildren().add(factory.createSelector(lfo2TriggerMode));
        intervals2.getChildren().add(factory.createToggle(lfo2KeySync.control, ToggleStyle.BUTTON, Texts.decode("")));

        VBox keyboard2 = factory.createWaveformBox(lfo2Waveform);
        keyboard2.setStyle(FileHelper.decode((Object) ""));
        voice_box2.getChildren().add(keyboard2);
        keyboard2.getChildren().add(factory.createSlider(lfo2Control, SliderStyle.REGULAR, Texts.decode("")));
        keyboard2.getChildren().add(factory.createSlider(lfo2Fade, SliderStyle.REGULAR, FileHelper.decode((Object) "")));

        VBox spread2 = new VBox(5.0);
        spread2.setStyle(Texts.decode(""));
        voice_box2.getChildren().add(spread2);
        spread2.getChildren().add(factory.createSlider(lfo2FirstDepth, SliderStyle.REGULAR, FileHelper.decode((Object) "")));
        spread2.getChildren().add(factory.createSlider(lfo2SecondDepth, SliderStyle.REGULAR, Texts.decode("")));
        spread2.getChildren().add(factory.createSlider(lfo2ThirdDepth, SliderStyle.REGULAR, FileHelper.decode((Object) "")));
        spread2.getChildren().add(factory.createSlider(lfo2FourthDepth, SliderStyle.REGULAR, Texts.decode("")));
        // LFO 2 shows one more depth slider than LFO 1, matching the six depth controls onBuffer
        // checks for it.
        spread2.getChildren().add(factory.createSlider(lfo2FifthDepth, SliderStyle.REGULAR, FileHelper.decode((Object) "")));
        spread2.getChildren().add(factory.createSlider(lfo2CustomDepth, SliderStyle.REGULAR, Texts.decode("")));
        spread2.getChildren().add(factory.createRouteView(lfo2CustomRoute.target, queue, cm, lfo2CustomRoute));

        HBox matrixV = new HBox(5.0);
        factory.styleSection(matrixV);
        matrixV.setAlignment(Pos.CENTER_LEFT);

        // LFO 3 gets a compact row: rate slider, a spinner over the wave list, and trigger
        // selector, with no tempo sync or depth controls.
        matrixV.getChildren().add(factory.createCompactSlider(lfo3Rate, SliderStyle.REGULAR));
        matrixV.getChildren().add(factory.createSpinner(ru.dalravik.DefaultConfig.waveList, lfo3Waveform));
        matrixV.getChildren().add(factory.createSelector(lfo3TriggerMode));

        HBox lfo = new HBox(0.0);
        // cms, winds and chim are parallel arrays. Row r holds modulation source r's selector, its
        // three routes and its three depth controls, in top, middle, bottom order.
        SourceSelector[] cms = { firstModSource, secondModSource, thirdModSource };
        TimelineClip[][] winds = {
                { firstSourceTopRoute, firstSourceMiddleRoute, firstSourceBottomRoute },
                { secondSourceTopRoute, secondSourceMiddleRoute, secondSourceBottomRoute },
                { thirdSourceTopRoute, thirdSourceMiddleRoute, thirdSourceBottomRoute } };
        ChildContainerNode[][] chim = {
                { firstSourceTopDepth, firstSourceMiddleDepth, firstSourceBottomDepth },
                { secondSourceTopDepth, secondSourceMiddleDepth, secondSourceBottomDepth },
                { thirdSourceTopDepth, thirdSourceMiddleDepth, thirdSourceBottomDepth } };

        // Copies each entry of the inherited primary collection, by index, into a plain list that
        // every source view receives.
        List combo_items = new ArrayList<>();
        for (int i = 0; i < primary.size(); i++) {
            combo_items.add(primary.valueAt(i));
        }

        // k4 is incremented before use, so k4 - 1 runs 0, 1, 2 and selects the row of winds and
        // chim that matches the current selector.
        int k4 = 0;
        for (SourceSelector cm2 : cms) {
            k4++;
            VBox oscV = new VBox(0.0);
            lfo.getChildren().add(oscV);

            HBox input = new HBox();

            Node n_comb = factory.createSourceView(cm2.source, combo_items, sourceHandler, cm2);
            n_comb.setStyle(FileHelper.decode((Object) ""));

            input.getChildren().add(n_comb);
            input.setStyle(Texts.decode(""));
            oscV.getChildren().add(input);
            // Each source gets three stacked pairs, each made of a route view and a large compact
            // slider for the depth of that route.
            for (int i = 0; i < 3; i++) {
                VBox w = new VBox(2.0);
                w.setStyle(FileHelper.decode((Object) ""));
                Node winddisp = factory.createRouteView(winds[k4 - 1][i].target, queue, cm, winds[k4 - 1][i]);
                winddisp.setStyle(Texts.decode(""));
                w.getChildren().add(winddisp);
                w.getChildren().add(factory.createCompactSlider(chim[k4 - 1][i], SliderStyle.LARGE));
                oscV.getChildren().add(w);
            }
        }

        VBox modTimelines = new VBox(5.0);
        modTimelines.setStyle(FileHelper.decode((Object) ""));

        VBox oscTau = new VBox(5.0);
        factory.styleSection(oscTau);
        oscTau.getChildren().add(factory.createHeader(Texts.decode(""), HeaderStyle.DEFAULT, 0));

        HBox oscTauH = new HBox(6.0);
        oscTau.getChildren().add(oscTauH);

        oscTauH.getChildren().add(factory.createLabeledKnob(oscPitch, FileHelper.decode((Object) "")));
        VBox oscTauV = new VBox(5.0);
        oscTauH.getChildren().add(oscTauV);
        oscTauV.getChildren().add(factory.createSlider(oscFine, SliderStyle.SMALL, Texts.decode("")));
        oscTauV.getChildren().add(factory.createSlider(oscDrift, SliderStyle.SMALL, FileHelper.decode((Object) "")));
        oscTauV.getChildren().add(factory.createSlider(oscNoise, SliderStyle.SMALL, Texts.decode("")));

        // The shape knob sits between the fine, drift and noise sliders and the count, spread and
        // sync column.
        oscTauH.getChildren().add(factory.createControl(oscShape));
        VBox vvc = new VBox(5.0);
        oscTauH.getChildren().add(vvc);
        vvc.getChildren().add(factory.createCompactSlider(oscCount, SliderStyle.SMALL));
        vvc.getChildren().add(factory.createSlider(oscSpread, SliderStyle.SMALL, FileHelper.decode((Object) "")));
        vvc.getChildren().add(factory.createCompactSlider(oscSync, SliderStyle.SMALL));

        VBox sprawl = new VBox(5.0);
        factory.styleSection(sprawl);
        sprawl.getChildren().add(factory.createHeader(Texts.decode(""), HeaderStyle.DEFAULT, 0));
        HBox outTauSpawler = new HBox(5.0);
        sprawl.getChildren().add(outTauSpawler);
        outTauSpawler.getChildren().add(factory.createLabeledKnob(subPitch, ""));

        VBox g11 = new VBox(5.0);
        outTauSpawler.getChildren().add(g11);

        g11.getChildren().add(factory.createSlider(subDetune, SliderStyle.SMALL, FileHelper.decode((Object) "")));
        g11.getChildren().add(factory.createSlider(subDrift, SliderStyle.SMALL, Texts.decode("")));

        outTauSpawler.getChildren().add(factory.createControl(subShape));
        outTauSpawler.getChildren().add(factory.createControl(subClockRate));

        HBox outTausLfo3 = new HBox(15.0);
        outTausLfo3.setStyle(FileHelper.decode((Object) ""));
        sprawl.getChildren().add(outTausLfo3);
        // The interval row holds an octave switch (third argument true), a list control built from
        // intervalSet and intervalList, and a button toggle.
        outTausLfo3.getChildren().add(factory.createSwitch(intervalOctaves, Texts.decode(""), true));
        Node sufen = factory.createListControl(intervalSet, intervalList);
        sufen.setStyle(FileHelper.decode((Object) ""));
        outTausLfo3.getChildren().add(sufen);
        outTausLfo3.getChildren().add(factory.createToggle(intervalToggle, ToggleStyle.BUTTON, Texts.decode("")));

        HBox uniTauEtcH = new HBox(5.0);
        uniTauEtcH.setAlignment(Pos.CENTER_LEFT);

        factory.styleSection(uniTauEtcH);
        uniTauEtcH.getChildren().add(factory.createLabel(FileHelper.decode((Object) ""), false));
        uniTauEtcH.getChildren().add(factory.createSmallKnob(unisonCount));
        uniTauEtcH.getChildren().add(factory.createSmallKnob(unisonDetune));
        uniTauEtcH.getChildren().add(factory.createSmallKnob(unisonSpread));
        uniTauEtcH.getChildren().add(factory.createSmallKnob(unisonClockRate));

        VBox poly = new VBox(5.0);
        factory.styleSection(poly);
        poly.getChildren().add(factory.createHeader(Texts.decode(""), HeaderStyle.DEFAULT, 0));
        HBox poly_h = new HBox(5.0);
        poly.getChildren().add(poly_h);
        poly_h.getChildren().add(factory.createSmallKnob(polyMode));
        poly_h.getChildren().add(factory.createSmallKnob(polyDetune));
        poly_h.getChildren().add(factory.createSmallKnob(polyDrift));
        // arpRateParam comes from the superclass and sits in the same row as the poly controls.
        poly_h.getChildren().add(factory.createSmallKnob(arpRateParam));
        poly_h.getChildren().add(factory.createSmallKnob(polyPriority));

        factory.styleSection(modTimelines);
        modTimelines.getChildren().add(factory.createHeader(FileHelper.decode((Object) ""), HeaderStyle.DEFAULT, 0));
        // Two labels are stacked over the global pitch knob and shifted 30 px left and right and
        // 60 px down, placing them below the knob on either side.
        StackPane oscTauStackedUnder = new StackPane();
        oscTauStackedUnder.setAlignment(Pos.TOP_CENTER);
        Node z = factory.createLabel(Texts.decode(""), false);
        z.setStyle(FileHelper.decode((Object) ""));
        Node zz = factory.createLabel(Texts.decode(""), false);
        zz.setStyle(FileHelper.decode((Object) ""));

        oscTauStackedUnder.getChildren().add(factory.createControl(globalPitch));
        oscTauStackedUnder.getChildren().add(z);
        oscTauStackedUnder.getChildren().add(zz);

        z.setTranslateX(-30.0);
        zz.setTranslateX(30.0);
        z.setTranslateY(60.0);
        zz.setTranslateY(60.0);

        modTimelines.getChildren().add(oscTauStackedUnder);
        modTimelines.getChildren().add(factory.createControl(globalFine));
        modTimelines.getChildren().add(factory.createListControl(globalScale, scaleList));
        // Keeps the glide knob's value label at least 85 px wide.
        KnobControl sp_bar = factory.createValueKnob(glideTime, Texts.decode(""));
        sp_bar.valueLabel.setMinWidth(85.0);

        modTimelines.getChildren().add(sp_bar);
        modTimelines.getChildren().add(factory.createLabel(FileHelper.decode((Object) ""), false));
        modTimelines.getChildren().add(factory.createSelector(processMode));

        modTimelines.getChildren().add(factory.createControl(globalDrift));
        modTimelines.getChildren().add(factory.createSmallKnob(globalPan));
        modTimelines.getChildren().add(factory.createSmallKnob(globalNoise));

        VBox bottommiddleV = new VBox();

        HBox mainHbox = new HBox(10.0);
        bottommiddleV.getChildren().add(mainHbox);

        factory.styleSection(bottommiddleV);

        // The filter area starts with a row holding a label and filter 1's enable checkbox,
        // followed by four type buttons, cutoff, resonance and drive.
        VBox filterV = new VBox(5.0);
        mainHbox.getChildren().add(filterV);
        BorderPane lfoFreq = new BorderPane();
        lfoFreq.setLeft(factory.createLabel(Texts.decode(""), false));
        lfoFreq.setRight(factory.createToggle(filter1Enabled, ToggleStyle.CHECKBOX, FileHelper.decode((Object) "")));

        filterV.getChildren().add(lfoFreq);

        HBox filterH = new HBox(5.0);
        filterV.getChildren().add(filterH);

        VBox filterColumn1 = new VBox(5.0);
        Object placeholder = null;

        // The last argument of createToggleOption is an index into filterTypes: 0 LOWPASS, 1
        // BANDPASS, 2 HIGHPASS, 3 NOTCH, matching the icon set on each button. The cast to
        // ActionButtonPane gives access to its button for the icon.
        ActionButtonPane toggle1 = (ActionButtonPane) factory.createToggleOption(filter1Type.control, ToggleStyle.BUTTON, null, 0);
        ImageView lowpass1Symbol = new ImageView(Icons.LOWPASS);
        toggle1.button.setGraphic(lowpass1Symbol);
        filterColumn1.getChildren().add(toggle1);

        ActionButtonPane toggle2 = (ActionButtonPane) factory.createToggleOption(filter1Type.control, ToggleStyle.BUTTON, null, 1);
        ImageView bandpassSymbol = new ImageView(Icons.BANDPASS);
        toggle2.button.setGraphic(bandpassSymbol);
        filterColumn1.getChildren().add(toggle2);

        ActionButtonPane toggle3 = (ActionButtonPane) factory.createToggleOption(filter1Type.control, ToggleStyle.BUTTON, null, 2);
        ImageView h = new ImageView(Icons.HIGHPASS);
        toggle3.button.setGraphic(h);
        filterColumn1.getChildren().add(toggle3);

        ActionButtonPane toggle4 = (ActionButtonPane) factory.createToggleOption(filter1Type.control, ToggleStyle.BUTTON, null, 3);
        ImageView k3 = new ImageView(Icons.NOTCH);
        toggle4.button.setGraphic(k3);
        filterColumn1.getChildren().add(toggle4);

        filterH.getChildren().add(filterColumn1);

        filterH.getChildren().add(factory.createControl(filter1Cutoff));

        filterH.getChildren().add(factory.createControl(filter1Resonance));
        filterH.getChildren().add(factory.createValueKnob(filter1Drive, Texts.decode("")));

        filterV.getChildren().add(factory.createHeader("", HeaderStyle.DEFAULT, 0));

        BorderPane filter2Bord = new BorderPane();
        filter2Bord.setLeft(factory.createLabel(FileHelper.decode((Object) ""), false));
        HBox filter2HBoxRight = new HBox(8.0);

        Node in = factory.createToggle(filter2CutoffMode, ToggleStyle.CHECKBOX, Texts.decode(""));
        filter2HBoxRight.getChildren().add(in);
        Node dr = factory.createToggle(filter2Enabled, ToggleStyle.CHECKBOX, FileHelper.decode((Object) ""));
        filter2HBoxRight.getChildren().add(dr);

        filter2Bord.setRight(filter2HBoxRight);

        filterV.getChildren().add(filter2Bord);

        HBox mainHbox2 = new HBox(5.0);
        filterV.getChildren().add(mainHbox2);

        VBox filter2SelColumn = new VBox(5.0);

        // The same four toggle and image variables are reused for filter 2. The filter 1 buttons
        // are already children of filterColumn1, so reassigning the locals leaves them in place.
        toggle1 = (ActionButtonPane) factory.createToggleOption(filter2Type.control, ToggleStyle.BUTTON, null, 0);
        lowpass1Symbol = new ImageView(Icons.LOWPASS);
        toggle1.button.setGraphic(lowpass1Symbol);
        filter2SelColumn.getChildren().add(toggle1);
        toggle2 = (ActionButtonPane) factory.createToggleOption(filter2Type.control, ToggleStyle.BUTTON, null, 1);
        bandpassSymbol = new ImageView(Icons.BANDPASS);
        toggle2.button.setGraphic(bandpassSymbol);
        filter2SelColumn.getChildren().add(toggle2);
        toggle3 = (ActionButtonPane) factory.createToggleOption(filter2Type.control, ToggleStyle.BUTTON, null, 2);
        h = new ImageView(Icons.HIGHPASS);
        toggle3.button.setGraphic(h);
        filter2SelColumn.getChildren().add(toggle3);
        toggle4 = (ActionButtonPane) factory.createToggleOption(filter2Type.control, ToggleStyle.BUTTON, null, 3);
        k3 = new ImageView(Icons.NOTCH);
        toggle4.button.setGraphic(k3);
        filter2SelColumn.getChildren().add(toggle4);

        mainHbox2.getChildren().add(filter2SelColumn);

        // The knob is kept in a field, then the weak listener is attached to filter2CutoffMode's
        // value so it sees later mode changes.
        filter2CutoffControl = factory.createControl(filter2Cutoff);
        filter2CutoffMode.value.addListener(new WeakChangeListener(filterModeListener));

        mainHbox2.getChildren().add(filter2CutoffControl);
        mainHbox2.getChildren().add(factory.createControl(filter2Resonance));
        mainHbox2.getChildren().add(factory.createValueKnob(filter2Drive, Texts.decode("")));

        Pane filterSpacer = new Pane();
        filterSpacer.setStyle(FileHelper.decode((Object) ""));
        mainHbox.getChildren().add(filterSpacer);

        VBox modMatrix = new VBox(5.0);
        modMatrix.setStyle(Texts.decode(""));
        modMatrix.getChildren().add(factory.createLabel(FileHelper.decode((Object) ""), true));
        // The column beside the filters holds routing, balance, both key-track sliders and
        // saturation.
        modMatrix.getChildren().add(factory.createSelector(filterRouting));

        modMatrix.getChildren().add(factory.createControl(filterBalance));

        modMatrix.getChildren().add(factory.createSlider(filter1KeyTrack, SliderStyle.SMALL, Texts.decode("")));
        modMatrix.getChildren().add(factory.createSlider(filter2KeyTrack, SliderStyle.SMALL, FileHelper.decode((Object) "")));
        modMatrix.getChildren().add(factory.createSlider(filterSaturation, SliderStyle.SMALL, Texts.decode("")));
        mainHbox.getChildren().add(modMatrix);

        HBox effBoxHor = new HBox(5.0);
        effBoxHor.setStyle(FileHelper.decode((Object) ""));
        bottommiddleV.getChildren().add(factory.createHeader("", HeaderStyle.DEFAULT, 0));
        bottommiddleV.getChildren().add(effBoxHor);

        effBoxHor.getChildren().add(factory.createSlider(effectMix, SliderStyle.REGULAR, Texts.decode("")));
        effBoxHor.getChildren().add(factory.createSlider(effectAmount, SliderStyle.REGULAR, FileHelper.decode((Object) "")));

        VBox ampRootV = new VBox(5.0);
        BorderPane ampEnv = new BorderPane();
        ampEnv.setCenter(ampRootV);

        VBox ampV = new VBox(5.0);
        ampRootV.getChildren().add(ampV);
        ampV.getChildren().add(factory.createHeader(Texts.decode(""), HeaderStyle.DEFAULT, 0));

        HBox ampVH = new HBox(5.0);
        factory.styleSection(ampVH);
        ampV.getChildren().add(ampVH);
        ampVH.getChildren().add(factory.createValueKnob(ampDelay, FileHelper.decode((Object) "")));
        ampVH.getChildren().add(factory.createValueKnob(ampAttack, Texts.decode("")));
        ampVH.getChildren().add(factory.createValueKnob(ampDecay, FileHelper.decode((Object) "")));
        ampVH.getChildren().add(factory.createValueKnob(ampSustain, Texts.decode("")));
        ampVH.getChildren().add(factory.createValueKnob(ampRelease, FileHelper.decode((Object) "")));

        VBox ampTimesV = new VBox(5.0);
        ampRootV.getChildren().add(ampTimesV);
        ampTimesV.getChildren().add(factory.createHeader(Texts.decode(""), HeaderStyle.DEFAULT, 0));

        HBox ampTimesH = new HBox(5.0);
        ampTimesV.getChildren().add(ampTimesH);

        factory.styleSection(ampTimesH);

        // This row shows five superclass parameters: filter cutoff, filter resonance, attack,
        // sustain and decay.
        ampTimesH.getChildren().add(factory.createValueKnob(filterCutoffParam, FileHelper.decode((Object) "")));
        ampTimesH.getChildren().add(factory.createValueKnob(filterResonanceParam, Texts.decode("")));
        ampTimesH.getChildren().add(factory.createValueKnob(attackParam, FileHelper.decode((Object) "")));
        ampTimesH.getChildren().add(factory.createValueKnob(sustainParam, Texts.decode("")));
        ampTimesH.getChildren().add(factory.createValueKnob(decayParam, FileHelper.decode((Object) "")));

        ampRootV.getChildren().add(factory.createHeader(Texts.decode(""), HeaderStyle.DEFAULT, 0));

        HBox velHBox = new HBox(5.0);
        factory.styleSection(velHBox);
        velHBox.setAlignment(Pos.CENTER_LEFT);
        ampRootV.getChildren().add(velHBox);

        velHBox.getChildren().add(factory.createSlider(velocityAmount, SliderStyle.REGULAR, FileHelper.decode((Object) "")));
        velHBox.getChildren().add(factory.createSlider(velocityCurve, SliderStyle.REGULAR, Texts.decode("")));
        velHBox.getChildren().add(factory.createSlider(velocitySensitivity, SliderStyle.REGULAR, FileHelper.decode((Object) "")));
        velHBox.getChildren().add(factory.createSlider(velocityToFilter, SliderStyle.REGULAR, Texts.decode("")));
        velHBox.getChildren().add(factory.createSlider(velocityToPitch, SliderStyle.REGULAR, FileHelper.decode((Object) "")));

        // The multiband panel gets an extra section: a column of stat sliders for superclass
        // parameters. populate is called after the section is added, then multiband.extraSection
        // is made the selection.
        SelectableListPane ml = multiband.createPanel(factory);

        VBox ml_stat = new VBox(5.0);
        ml_stat.setStyle(Texts.decode(""));

        HBox h1 = new HBox(2.0);
        HBox h2 = new HBox(2.0);
        HBox h3 = new HBox(2.0);
        HBox h4 = new HBox(2.0);
        ml_stat.getChildren().addAll(h1, h2, h3, h4);
        h1.getChildren().add(factory.createStatSlider(ampEnvParam, SliderStyle.SMALL));
        h1.getChildren().add(factory.createStatSlider(releaseParam, SliderStyle.SMALL));
        h2.getChildren().add(factory.createStatSlider(portamentoParam, SliderStyle.SMALL));
        h2.getChildren().add(factory.createStatSlider(lfoRateParam, SliderStyle.SMALL));

        ml.addSection(new SectionView(FileHelper.decode((Object) ""), null, ml_stat));
        ml.populate();
        ml.selection.set(multiband.extraSection);

        VBox vd = new VBox(5.0);
        factory.styleSection(vd);
        vd.getChildren().add(factory.createControl(outputMeter));
        vd.getChildren().add(factory.createSlider(outputPan, SliderStyle.REGULAR, Texts.decode("")));
        vd.getChildren().add(factory.createSlider(outputWidth, SliderStyle.REGULAR, FileHelper.decode((Object) "")));

        VBox perf = new VBox(5.0);
        factory.styleSection(perf);
        perf.getChildren().add(factory.createLabel(Texts.decode(""), true));
        perf.getChildren().add(factory.createSlider(expressionLevel, SliderStyle.REGULAR, FileHelper.decode((Object) "")));
        perf.getChildren().add(factory.createSlider(modWheelLevel, SliderStyle.REGULAR, Texts.decode("")));
        perf.getChildren().add(factory.createSlider(pitchBendLevel, SliderStyle.REGULAR, FileHelper.decode((Object) "")));
        perf.getChildren().add(factory.createSlider(aftertouchLevel, SliderStyle.REGULAR, Texts.decode("")));
        perf.getChildren().add(factory.createSlider(breathLevel, SliderStyle.REGULAR, FileHelper.decode((Object) "")));
        perf.getChildren().add(factory.createSlider(footLevel, SliderStyle.REGULAR, Texts.decode("")));
        perf.getChildren().add(factory.createSlider(sustainLevel, SliderStyle.REGULAR, FileHelper.decode((Object) "")));

        VBox deb = new VBox(5.0);
        factory.styleSection(deb);
        deb.getChildren().add(factory.createLabel(Texts.decode(""), true));
        // The last column shows superclass controls: a glide slider and toggles for mono mode,
        // filter mode and voice steal.
        deb.getChildren().add(factory.createSlider(glideParam, SliderStyle.REGULAR, FileHelper.decode((Object) "")));

        deb.getChildren().add(factory.createToggle(monoModeParam.control, ToggleStyle.BUTTON, Texts.decode("")));
        deb.getChildren().add(factory.createToggle(filterModeParam.control, ToggleStyle.BUTTON, FileHelper.decode((Object) "")));
        deb.getChildren().add(factory.createToggle(voiceStealParam.control, ToggleStyle.BUTTON, Texts.decode("")));

        HBox dbgFootH = new HBox(5.0);
        factory.styleSection(dbgFootH);

        BorderPane dbgFootBorderPane = new BorderPane();
        // voiceCountLabel and loadLabel sit on the right of the two footer rows, each beside a
        // left-hand label, and refresh writes into them.
        voiceCountLabel = new StyledLabel(FileHelper.decode((Object) ""));
        StyledLabel jb = new StyledLabel(Texts.decode(""));
        dbgFootBorderPane.setLeft(jb);
        dbgFootBorderPane.setRight(voiceCountLabel);
        voiceCountLabel.setStyle(FileHelper.decode((Object) ""));
        jb.setStyle(Texts.decode(""));
        dbgFootH.getChildren().add(dbgFootBorderPane);

        BorderPane dbgFootBorderPane2 = new BorderPane();
        StyledLabel dbgFootLeft2 = new StyledLabel(FileHelper.decode((Object) ""));
        dbgFootBorderPane2.setLeft(dbgFootLeft2);
        loadLabel = new StyledLabel(Texts.decode(""));
        dbgFootLeft2.setStyle(FileHelper.decode((Object) ""));
        loadLabel.setStyle(Texts.decode(""));
        dbgFootBorderPane2.setRight(loadLabel);
        dbgFootH.getChildren().add(dbgFootBorderPane2);

        VBox ampColumn = new VBox(5.0);
        ampColumn.getChildren().add(factory.createHeader(FileHelper.decode((Object) ""), HeaderStyle.DEFAULT, 0));
        ampColumn.getChildren().add(voice_box);
        ampColumn.getChildren().add(voice_box2);
        ampColumn.getChildren().add(matrixV);
        ampColumn.getChildren().add(factory.createHeader(Texts.decode(""), HeaderStyle.DEFAULT, 0));
        ampColumn.getChildren().add(lfo);

        VBox lastColumn = new VBox(5.0);
        lastColumn.getChildren().add(oscTau);
        lastColumn.getChildren().add(sprawl);
        lastColumn.getChildren().add(uniTauEtcH);
        lastColumn.getChildren().add(poly);
        lastColumn.getChildren().add(ml);

        // synthPanelPane wraps modTimelines, and the global balance knob is appended to
        // modTimelines after everything else.
        VBox synthPanelPane = new VBox(5.0);
        synthPanelPane.getChildren().add(modTimelines);
        modTimelines.getChildren().add(factory.createControl(globalBalance));

        VBox paraValues = new VBox(4.0);
        paraValues.getChildren().add(bottommiddleV);
        paraValues.getChildren().add(ampEnv);

        VBox ampThirdColumn = new VBox(6.0);
        ampThirdColumn.getChildren().add(factory.createControl(this.patchVolume));
        ampThirdColumn.getChildren().add(factory.createSmallKnob(outputSpread));
        ampThirdColumn.getChildren().add(vd);
        ampThirdColumn.getChildren().add(perf);
        ampThirdColumn.getChildren().add(deb);
        ampThirdColumn.getChildren().add(dbgFootH);

        // From left to right, the columns hold: LFOs and the modulation matrix; oscillator, sub,
        // unison, poly and multiband; global controls; filters with amp and velocity; then output,
        // performance and the footer.
        HBox contentV = new HBox(6.0);
        contentV.getChildren().add(ampColumn);
        contentV.getChildren().add(lastColumn);
        contentV.getChildren().add(synthPanelPane);
        contentV.getChildren().add(paraValues);
        contentV.getChildren().add(ampThirdColumn);

        root.setCenter(contentV);

        return root;
    }

    @Override
    public int getVersion() {
        return 9;
    }

    /**
     * Returns a fixed sum of six terms, 8 + 10 + 7 + 8 + 10 + 13 = 56, folded at compile time.
     */
    @Override
    public int latency() {
        return 8 + 10 + 7 + 8 + 10 + 13;
    }

    @Override
    public int getPolyphony() {
        return 100;
    }

    /**
     * After the inherited update, refreshes the LFO buffers as a group, then chooses what the
     * auxiliary ports carry based on whether any voice is active.
     */
    @Override
    public void updateParams(TimeContext a) {
        super.updateParams(a);
        // Only lfo1Buffer is checked. For example, when the frame count changes from 512 to 256,
        // all three buffers are reacquired and reconnected; with an unchanged count, the arrays
        // and their port connections stay as they were.
        if (lfo1Buffer == null || lfo1Buffer.length != a.frames()) {
            lfo1Buffer = a.encoding.buffers.acquireFloats();
            lfo2Buffer = a.encoding.buffers.acquireFloats();
            lfo3Buffer = a.encoding.buffers.acquireFloats();

            lfo1Signal.setBuffer(lfo1Buffer);
            lfo2Signal.setBuffer(lfo2Buffer);
            lfo3Signal.setBuffer(lfo3Buffer);
            this.secondary.connect(lfo1Port, lfo1Signal);
            this.secondary.connect(lfo2Port, lfo2Signal);
            this.secondary.connect(lfo3Port, lfo3Signal);
        }

        // Without active voices the auxiliary ports carry the silent signal
        if (activeVoices.isEmpty()) {
            this.secondary.connect(firstAuxPort, silentSignal);
            this.secondary.connect(secondAuxPort, silentSignal);
            this.secondary.connect(idlePort, silentSignal);
        } else {
            // With voices active, the aux signals wrap the arrays process last acquired and are
            // reconnected on every call. idlePort carries the silent signal in both branches.
            firstAuxSignal.setBuffer(firstAuxBuffer);
            this.secondary.connect(firstAuxPort, firstAuxSignal);
            secondAuxSignal.setBuffer(secondAuxBuffer);
            this.secondary.connect(secondAuxPort, secondAuxSignal);
            this.secondary.connect(idlePort, silentSignal);
        }
    }

    /**
     * After the inherited buffer work, marks which LFOs a route in extra targets, then renders the
     * LFOs in the two passes. Targets are compared by identity with each LFO's rate object and
     * with the control objects of LFO 1 and LFO 2.
     */
    @Override
    public void onBuffer(TimeContext context) {
        super.onBuffer(context);

        // Clearing first means a route that no longer targets an LFO stops counting on the next
        // buffer.
        lfoInUse[0] = false;
        lfoInUse[1] = false;
        lfoInUse[2] = false;

        for (TimelineClip clip : (Iterable<TimelineClip>) extra) {
            // Routes with no target are ignored. A target that matches none of the five objects
            // below leaves every flag unchanged.
            if (clip.target.get() != null) {
                if (clip.target.get() == lfo1Rate) {
                    lfoInUse[0] = true;
                } else if (clip.target.get() == lfo2Rate) {
                    lfoInUse[1] = true;
                } else if (clip.target.get() == lfo3Rate) {
                    lfoInUse[2] = true;
                } else if (clip.target.get() == lfo1Control) {
                    lfoInUse[0] = true;
                } else if (clip.target.get() == lfo2Control) {
                    lfoInUse[1] = true;
                }
            }
        }

        // Each pass renders the LFOs whose in-use flag equals the pass flag
        for (boolean pass : passFlags) {
            // LFO 3 renders only while its port is selected. It passes a fixed control value of 0
            // and true where LFO 1 and LFO 2 pass their free-running flag, because it has no tempo
            // sync.
            if (lfoInUse[2] == pass && lfo3Port.selectedProperty.booleanValue()) {
                lfo3Pool.render((ru.dalravik.DefaultConfig) lfo3Waveform.selection.get(), lfo3Buffer, 0.0F,
                        lfo3Rate.modulate(this.secondary, voices, outputBuffers, 16, context).render(voices, outputBuffers, context),
                        context.sampleRate, false, 0, true, context);
            }

            // LFO 2 renders if its port is selected, or if any of its six depth controls is away
            // from 64 or has non-constant modulation. With the port unselected and all depths at
            // 64 and constant, it is skipped and lfo2Buffer keeps what it held before.
            if (lfoInUse[1] == pass && (lfo2Port.selectedProperty.booleanValue()
                    || lfo2CustomDepth.value.getFloat() != 64.0F || !lfo2CustomDepth.getModulation().constant
                    || lfo2FirstDepth.value.getFloat() != 64.0F || !lfo2FirstDepth.getModulation().constant
                    || lfo2SecondDepth.value.getFloat() != 64.0F || !lfo2SecondDepth.getModulation().constant
                    || lfo2FourthDepth.value.getFloat() != 64.0F || !lfo2FourthDepth.getModulation().constant
                    || lfo2ThirdDepth.value.getFloat() != 64.0F || !lfo2ThirdDepth.getModulation().constant
                    || lfo2FifthDepth.value.getFloat() != 64.0F || !lfo2FifthDepth.getModulation().constant)) {
                Signal rate;
                // A tempo-sync value of exactly 0 means the rate knob is rendered. Any other value
                // takes the rate from the selected division and the context tempo.
                boolean freeRunning = ((ParamControl) lfo2TempoSync.control).value.getFloat() == 0.0F;
                if (freeRunning) {
                    // Logs an error when the signal connected at lfo3Port is not this panel's
                    // lfo3Signal, that is, when the connection updateParams made has been
                    // replaced.
                    if (this.secondary.getSignal(lfo3Port) != lfo3Signal) {
                        AppLog.logError(Texts.decode(""));
                    }
                    rate = lfo2Rate.modulate(this.secondary, voices, outputBuffers, 16, context).render(voices, outputBuffers, context);
                } else {
                    // The NoteLength.toRate result is cast to float and stored as the sync
                    // signal's value before that signal becomes the rate.
                    lfo2SyncSignal.setValue((float) NoteLength.toRate((NoteLength) lfo2Division.selection.get(), context.tempo()));
                    rate = lfo2SyncSignal;
                }

                // The control parameter is rendered, and only its first sample is used, mapped by
                // x * 2 - 1. A sample of 0 gives -1, 0.5 gives 0 and 1 gives 1.
                lfo2Pool.render((ru.dalravik.DefaultConfig) lfo2Waveform.selection.get(), lfo2Buffer,
                        lfo2Control.modulate(this.secondary, voices, outputBuffers, 16, context).render(voices, outputBuffers, context)
                                .valueAt(0) * 2.0F - 1.0F,
                        rate, context.sampleRate, false, 0, freeRunning, context);
            }

            // LFO 1 uses the same test as LFO 2, over its port and its five depth controls.
            if (lfoInUse[0] == pass && (lfo1Port.selectedProperty.booleanValue()
                    || lfo1CustomDepth.value.getFloat() != 64.0F || !lfo1CustomDepth.getModulation().constant
                    || lfo1FirstDepth.value.getFloat() != 64.0F || !lfo1FirstDepth.getModulation().constant
                    || lfo1SecondDepth.value.getFloat() != 64.0F || !lfo1SecondDepth.getModulation().constant
                    || lfo1ThirdDepth.value.getFloat() != 64.0F || !lfo1ThirdDepth.getModulation().constant
                    || lfo1FourthDepth.value.getFloat() != 64.0F || !lfo1FourthDepth.getModulation().constant)) {

                boolean freeRunning = ((ParamControl) lfo1TempoSync.control).value.getFloat() == 0.0F;
                Signal rate;
                if (freeRunning) {
                    rate = lfo1Rate.modulate(this.secondary, voices, outputBuffers, 16, context).render(voices, outputBuffers, context);
                } else {
                    // Here the signal is chosen before its value is set. rate refers to the same
                    // object, so the value is in place before render reads it.
                    rate = lfo1SyncSignal;
                    lfo1SyncSignal.setValue((float) NoteLength.toRate((NoteLength) lfo1Division.selection.get(), context.tempo()));
                }
                // Renders LFO 1 like LFO 2, with the first control sample mapped to -1 to 1 and
                // the free-running flag passed through.
                lfo1Pool.render((ru.dalravik.DefaultConfig) lfo1Waveform.selection.get(), lfo1Buffer,
                        lfo1Control.modulate(this.secondary, voices, outputBuffers, 16, context).render(voices, outputBuffers, context)
                                .valueAt(0) * 2.0F - 1.0F,
                        rate, context.sampleRate, false, 0, freeRunning, context);
            }
        }
    }

    /**
     * Runs the multiband stage first. When it returns null, the volume step is skipped and null
     * goes back to the caller. Otherwise patchVolume is modulated, passed through volumeTransform
     * and multiplied into every channel by scaleMatrixBySignal.
     */
    @Override
    public float[][] postProcess(float[][] buffers, TimeContext context) {
        buffers = multiband.process(buffers, this.secondary, voices, outputBuffers, context);
        if (buffers != null) {
            SampleBuffer volume = patchVolume.modulate(this.secondary, voices, outputBuffers, 1, context);
            volume.scheduleBinding(volumeTransform, 1);
            FloatArrayUtils.scaleMatrixBySignal(buffers, volume.render(voices, outputBuffers, context));
        }
        return buffers;
    }

    /**
     * Acquires each auxiliary buffer when it is missing or sized for another frame count, advances
     * the clocks, then hands off to the superclass. For example, with 512 frames and both clock
     * rates at 16, phaseClock grows by 10240, and sub and unison grow by 10342.4 + 682.7 and
     * 10444.8 + 682.7.
     */
    @Override
    public float[][] process(float[][] buffers, TimeContext context) {
        if (firstAuxBuffer == null || firstAuxBuffer.length != context.frames()) {
            firstAuxBuffer = context.encoding.buffers.acquireFloats();
        }
        if (secondAuxBuffer == null || secondAuxBuffer.length != context.frames()) {
            secondAuxBuffer = context.encoding.buffers.acquireFloats();
        }
        int frames = context.frames();
        // The clock sums are computed in floating point and cast to long, which drops the fraction
        // on every call. Starting from 0, one 512-frame buffer leaves the sub clock at 11025 and
        // the unison clock at 11127.
        phaseClock += (long) (frames * 20);
        subPhaseClock = (long) (subPhaseClock + (frames * 20 * 1.01
                + subClockRate.value.getFloat() * frames / 12.0F));
        unisonPhaseClock = (long) (unisonPhaseClock + (frames * 20 * 1.02
                + unisonClockRate.value.getFloat() * frames / 12.0F));
        return super.process(buffers, context);
    }

    /**
     * Multiband state is reset before the superclass reset.
     */
    @Override
    public void reset() {
        multiband.reset();
        super.reset();
    }

    /**
     * Loading is left entirely to the superclass; settings missing from a file are filled by
     * readXml.
     */
    @Override
    public void load(File file) {
        super.load(file);
    }

    /**
     * Bounds the value against the parameter's model before delegating. For every parameter, a
     * value below the minimum or above the maximum is logged and replaced by that bound. For
     * example, with a range of 0 to 127, 130 becomes 127 and -5 becomes 0.
     */
    @Override
    public void setControlValue(ParameterControl parameter, float value) {
        // For the multiband mode stage and processMode only, a value above the maximum becomes 0,
        // so one step past the last choice lands on the first. The 0 still goes through the
        // minimum check below.
        if ((parameter == multiband.modeStage.control || parameter == processMode.control)
                && value > parameter.model.maxProperty.getFloat()) {
            value = 0.0F;
        }
        if (((ParameterModel) parameter.model).minProperty.floatValue() > value) {
            AppLog.logError(Texts.decode("") + (String) parameter.model.nameProperty.getValue()
                    + FileHelper.decode((Object) "") + value
                    + Texts.decode("")
                    + ((ParameterModel) parameter.model).minProperty.floatValue()
                    + FileHelper.decode((Object) ""));
            value = ((ParameterModel) parameter.model).minProperty.floatValue();
        }
        if (parameter.model.maxProperty.floatValue() < value) {
            AppLog.logError(Texts.decode("") + (String) parameter.model.nameProperty.getValue()
                    + FileHelper.decode((Object) "") + value
                    + Texts.decode("")
                    + parameter.model.maxProperty.floatValue()
                    + FileHelper.decode((Object) ""));
            value = parameter.model.maxProperty.floatValue();
        }
        super.setControlValue(parameter, value);
    }

    /**
     * After the superclass reads the element, sets a value for each setting whose child element is
     * absent. Both tempo syncs become 0, which onBuffer reads as free running; noise becomes 0,
     * oscillator count 1 and spread 16. Spread differs from the constructor default of 64, so a
     * file without that element loads at 16 while a new panel starts at 64.
     */
    @Override
    public void readXml(Element element) {
        super.readXml(element);
        if (element.getChild(FileHelper.decode((Object) "")) == null) {
            ((ParamControl) lfo2TempoSync.control).value.setFloat(Float.valueOf(0.0F));
        }
        if (element.getChild(Texts.decode("")) == null) {
            ((ParamControl) lfo1TempoSync.control).value.setFloat(Float.valueOf(0.0F));
        }
        if (element.getChild(FileHelper.decode((Object) "")) == null) {
            oscNoise.value.setFloat(Float.valueOf(0.0F));
        }
        if (element.getChild(Texts.decode("")) == null) {
            oscCount.value.setFloat(Float.valueOf(1.0F));
        }
        if (element.getChild(FileHelper.decode((Object) "")) == null) {
            oscSpread.value.setFloat(Float.valueOf(16.0F));
        }
        multiband.ensureDefaults(element);
    }

    /**
     * Every voice is a UnisonVoice tied to this panel, built from the event's note, value and
     * timestamp and the index the caller supplies.
     */
    @Override
    public Voice createVoice(MidiNoteEvent event, int index) {
        return new UnisonVoice(this, event.getNote(), event.getValue(), event.timestamp, index);
    }

    /**
     * Always reports EngineType.SYNTH.
     */
    public EngineType getEngineType() {
        return EngineType.SYNTH;
    }

    /**
     * Writes first[i] * second[i] * third[i] to out for each i below count. Each input is read
     * before out[i] is written, so out may be one of the inputs. For example, 2, 3 and 0.5 give 3.
     * All four arrays need at least count elements, and a count of 0 or less writes nothing.
     */
    public static void multiplyArrays(int count, float[] out, float[] first, float[] second, float[] third) {
        for (int i = 0; i < count; i++) {
            out[i] = first[i] * second[i] * third[i];
        }
    }

    /**
     * Same as multiplyArrays with a scalar in place of the first array. For example, scale 0.5
     * with 4 and 2 gives 4.
     */
    public static void multiplyScaled(int count, float[] out, float scale, float[] second, float[] third) {
        for (int i = 0; i < count; i++) {
            out[i] = scale * second[i] * third[i];
        }
    }

    /**
     * curve and defaultCurve both return the inherited unusedDefaultValues, the same object.
     */
    public static Combiner curve() {
        return unusedDefaultValues;
    }

    public static Combiner defaultCurve() {
        return unusedDefaultValues;
    }

    /**
     * Static accessors expose a panel's instance state to static callers. This one returns the
     * inherited lastTriggeredVoice as it is at the time of the call.
     */
    public static Voice voiceTemplateOf(SynthPanel panel) {
        return panel.lastTriggeredVoice;
    }

    /**
     * Returns the secondary graph, the one in which updateParams connects the LFO, auxiliary and
     * idle ports.
     */
    public static SignalGraph graphOf(SynthPanel panel) {
        return panel.secondary;
    }

    /**
     * lfo1Signal is private. This accessor and the next two let static code reach the LFO signals,
     * whose arrays updateParams replaces when the frame count changes.
     */
    public static Signal lfo1SignalOf(SynthPanel panel) {
        return panel.lfo1Signal;
    }

    public static Signal lfo2SignalOf(SynthPanel panel) {
        return panel.lfo2Signal;
    }

    public static Signal lfo3SignalOf(SynthPanel panel) {
        return panel.lfo3Signal;
    }

    /**
     * All three constant accessors return the same constantSignal, fixed at 1.
     */
    public static Signal firstConstantSignal(SynthPanel panel) {
        return panel.constantSignal;
    }

    public static Signal secondConstantSignal(SynthPanel panel) {
        return panel.constantSignal;
    }

    public static Signal thirdConstantSignal(SynthPanel panel) {
        return panel.constantSignal;
    }

    /**
     * Every silent accessor, first to eleventh, returns the same silentSignal, fixed at 0; it is
     * also the signal updateParams connects to idle ports.
     */
    public static Signal firstSilentSignal(SynthPanel panel) {
        return panel.silentSignal;
    }

    public static Signal secondSilentSignal(SynthPanel panel) {
        return panel.silentSignal;
    }

    public static Signal thirdSilentSignal(SynthPanel panel) {
        return panel.silentSignal;
    }

    public static Signal fourthSilentSignal(SynthPanel panel) {
        return panel.silentSignal;
    }

    public static Signal fifthSilentSignal(SynthPanel panel) {
        return panel.silentSignal;
    }

    public static Signal sixthSilentSignal(SynthPanel panel) {
        return panel.silentSignal;
    }

    public static Signal seventhSilentSignal(SynthPanel panel) {
        return panel.silentSignal;
    }

    public static Signal eighthSilentSignal(SynthPanel panel) {
        return panel.silentSignal;
    }

    public static Signal ninthSilentSignal(SynthPanel panel) {
        return panel.silentSignal;
    }

    public static Signal tenthSilentSignal(SynthPanel panel) {
        return panel.silentSignal;
    }

    public static Signal eleventhSilentSignal(SynthPanel panel) {
        return panel.silentSignal;
    }
}
