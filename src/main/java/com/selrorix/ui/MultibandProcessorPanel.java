/*
 * Runs a multi-stage effect chain on each block of audio buffers and builds the JavaFX controls
 * that edit it. process passes the buffers through the meter, dynamics, modulation, distortion and
 * compressor sections in that order. It then runs up to three band filters, deriving their cutoff,
 * gain and q from the band knobs on every call. createPanel and createCompressorPane build their
 * nodes from the same control objects that process reads, so both depend on the constructor having
 * created them first. ensureDefaults fills in settings absent from a saved element, and reset
 * clears state held by three of the sections.
 */
package com.selrorix.ui;

import com.renmenia.*;
import javafx.scene.Node;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import org.jdom2.Element;
import ru.dalravik.TimeContext;
import ru.es.jfx.audio.GaugeStyle;
import ru.es.jfx.audio.SliderStyle;

public final class MultibandProcessorPanel extends StringUnscrambler {
    /**
     * Static, so every panel instance shares this one choice slider over all ProcessMode values;
     * modeStage below uses it as its options.
     */
    public static ChoiceSlider<ProcessMode> modeOptions = new ChoiceSlider<ProcessMode>(ListenerList.unscramble(""), ProcessMode.values());
	
	public AudioNode2 levelControl;
    public ChildContainerNode inputGain;
    public ChildContainerNode outputGain;
    public ToneShaper meterSection;
    public FilterBank compressorSection;
    public FilterBank2[] midBandProcessors;
    public FilterBank2[] lowBandProcessors;
    public FilterBank2[] highBandProcessors;
    public SectionView extraSection;
    public ParamControl lowBandFreq;
    public ParamControl lowBandGain;
    public ParamControl highBandFreq;
    public ParamControl highBandGain;
    public ParamControl highBandQ;
    public ParamControl midBandFreq;
    public ParamControl midBandGain;
    public SynthVoice dynamicsSection;
    public ParameterBank modulationSection;
    public FilterSettings distortionSection;
    /**
     * Field initializers run after super(p) returns and before the constructor body, so processor
     * here is whatever the superclass constructor set; process reads this stage's value on every
     * call.
     */
    public ProcessingStage modeStage = new ProcessingStage(processor, ProcessMode.Off, ParamKey.MODE.id, modeOptions, PerfBench.unscramble(""));

	
    /**
     * Requires at least two channels, because every active band indexes buffers[0] and buffers[1].
     * The modulation, distortion and compressor stages may hand back a different array, so buffers
     * is reassigned after each of them.
     */
    public float[][] process(float[][] buffers, ArrayMap p, ObjectStack ctx, ObservableArrayList clock, TimeContext env) {
        meterSection.process(buffers, ModuleRenderer.render(outputGain, p, ctx, 16, clock, env), ModuleRenderer.render(inputGain, p, ctx, 16, clock, env), (ProcessMode)modeStage.value.get(), ctx, clock, env);
        dynamicsSection.process(buffers, p, clock, env);
        buffers = modulationSection.process(buffers, p, clock, env);
        buffers = distortionSection.process(buffers, p, env.getSampleRate(), clock, env);
        buffers = compressorSection.process(buffers, p, clock, env);
        // A null from the compressor stage ends the call before any band filter runs, and the
        // caller receives null instead of audio.
        if(buffers == null)
        {
        	return null;
        }

		
		// Scratch values reused by all three bands; each active band sets all three before it
		// calls its filters.
		float q;
		float cutoff;
		float gain;
		// a band gain of 64 is neutral; above it the factor rises steeply, below it drops linearly
		if(lowBandGain.level.getLevel() != 64)
		{
			// The fourth argument is the low frequency knob's level; the other arguments are
			// constants for this band, and the mid and high bands pass their own.
			cutoff = (float)MathUtils.inversePowerFloat(50, 458, 127, lowBandFreq.level.getLevel(), 1.7f);
	    	gain = lowBandGain.level.getLevel() / 64.0f;
			  // Worked numbers: level 96 gives 1.5, then 1 + (0.5*3)^2.5 ≈ 3.76; level 127 gives
			  // about 15.99; level 32 gives 1 - 0.75*0.5 = 0.625, and level 0 gives 0.25, the
			  // lowest factor possible. The mid and high bands repeat this curve.
			  if(gain > 1)
				  gain = 1 + (float)Math.pow((gain-1) * 3, 2.5);
			  else
				  gain = 1 - (0.75f * (1-gain));
			q = 0.65f;
            
            // Each channel has its own filter instance, so any state a filter keeps stays with one
            // channel; buffers[0] is passed as both the first and the second argument.
            lowBandProcessors[0].process(buffers[0], buffers[0], cutoff, gain, q, env);
			lowBandProcessors[1].process(buffers[1], buffers[1], cutoff, gain, q, env);
		}
		
		// Each band is bypassed when its gain level is exactly 64, so its filters are not called
		// at all for that block.
		if(midBandGain.level.getLevel() != 64)
		{
			cutoff = (float)MathUtils.inversePowerFloat(1831, 24000, 127, midBandFreq.level.getLevel(), 2);
			gain = midBandGain.level.getLevel() / 64.0f;
			  if(gain > 1)
				  gain = 1 + (float)Math.pow((gain-1) * 3, 2.5);
			  else
				  gain = 1 - (0.75f * (1-gain));
			// The low and mid bands use a fixed q of 0.65; only the high band derives q from a
			// knob.
			q = 0.65f;
			midBandProcessors[0].process(buffers[0], buffers[0], cutoff, gain, q, env);
			midBandProcessors[1].process(buffers[1], buffers[1], cutoff, gain, q, env);
		}
		
		if(highBandGain.level.getLevel() != 64)
		{
			// The high band runs last, so when the low or mid band is active it filters their
			// output.
			cutoff = (float)MathUtils.inversePowerFloat(19, 24000, 127, highBandFreq.level.getLevel(), 2);
			gain = highBandGain.level.getLevel() / 64.0f;
			  if(gain > 1)
				  gain = 1 + (float)Math.pow((gain-1) * 3, 2.5);
			  else
				  gain = 1 - (0.75f * (1-gain));
			// q comes from the highBandQ knob level through MathUtils.powerLerp with fixed
			// constants, instead of the 0.65 the other bands use.
			q = (float)MathUtils.powerLerp(0.28, 2, 127, highBandQ.level.getLevel(), 4);
			highBandProcessors[0].process(buffers[0], buffers[0], cutoff, gain, q, env);
			highBandProcessors[1].process(buffers[1], buffers[1], cutoff, gain, q, env);
		}
		
		return buffers;
	}	

	/**
	 * Builds six sections in a fixed order: input and output, dynamics, modulation, distortion,
	 * compressor and bands. Every node is created by the factory from a control field, so this
	 * must run after the constructor; extraSection is assigned here and stays null until this
	 * method has run.
	 */
	public SelectableListPane createPanel(NodeFactory creator)
	{
		SelectableListPane root = new SelectableListPane();
		
		VBox input = new VBox(5);
        input.setStyle(PerfBench.unscramble(""));
		input.getChildren().add(creator.createControl(inputGain, ListenerList.unscramble(""), GaugeStyle.KNOB));
		
		Node modeLabel = creator.createNode(PerfBench.unscramble(""), false);
        modeLabel.setStyle(ListenerList.unscramble(""));

        // The mode label and mode selector share this inner box, which is placed between the input
        // gain knob and the level knob.
        VBox output = new VBox(1);
        output.setStyle(PerfBench.unscramble(""));
		output.getChildren().add(modeLabel);
		output.getChildren().add(creator.createStyledItem(modeStage));
        input.getChildren().add(output);
		input.getChildren().add(creator.createControl(levelControl, ListenerList.unscramble(""), GaugeStyle.KNOB));
		
		// outputGain serves as this section's header node rather than as a knob in its body.
		SectionView section = new SectionView(PerfBench.unscramble(""), creator.createHeader(outputGain, GaugeStyle.HEADER), input);
		root.addSection(section);

        HBox dynamics = new HBox(5);
        dynamics.setStyle(ListenerList.unscramble(""));
        VBox col1 = new VBox(5);
        VBox col2 = new VBox(5);
        dynamics.getChildren().addAll(col1, col2);

        // Knobs are split over two columns, and the order of the add calls fixes their
        // top-to-bottom order within each column.
        col1.getChildren().add(creator.createControl(dynamicsSection.ampEnv, PerfBench.unscramble(""), GaugeStyle.KNOB));
        col1.getChildren().add(creator.createControl(dynamicsSection.mixParam, ListenerList.unscramble(""), GaugeStyle.KNOB));
        col1.getChildren().add(creator.createControl(dynamicsSection.resoEnv, PerfBench.unscramble(""), GaugeStyle.KNOB));
        col2.getChildren().add(creator.createControl(dynamicsSection.dcEnv, ListenerList.unscramble(""), GaugeStyle.KNOB));
        col2.getChildren().add(creator.createControl(dynamicsSection.rateParam, PerfBench.unscramble(""), GaugeStyle.KNOB));
        col2.getChildren().add(creator.createControl(dynamicsSection.depthParam, ListenerList.unscramble(""), GaugeStyle.KNOB));

        // pitchEnv appears only as the section header, not among the column knobs.
        section = new SectionView(PerfBench.unscramble(""), creator.createHeader(dynamicsSection.pitchEnv, GaugeStyle.HEADER), dynamics);
        root.addSection(section);

        HBox modulation = new HBox(5);
        modulation.setStyle(ListenerList.unscramble(""));
        col1 = new VBox(5);
        col2 = new VBox(5);
        modulation.getChildren().addAll(col1, col2);

        col1.getChildren().add(creator.createControl(modulationSection.cutoff, PerfBench.unscramble(""), GaugeStyle.KNOB));
        col1.getChildren().add(creator.createControl(modulationSection.detune, ListenerList.unscramble(""), GaugeStyle.KNOB));
        col1.getChildren().add(creator.createControl(modulationSection.levelControl, PerfBench.unscramble(""), GaugeStyle.KNOB));
        col2.getChildren().add(creator.createControl(modulationSection.decayTime, ListenerList.unscramble(""), GaugeStyle.KNOB));
        col2.getChildren().add(creator.createControl(modulationSection.resonance, PerfBench.unscramble(""), GaugeStyle.KNOB));
        // pitchControl goes into the first column even though it is added after two second-column
        // knobs, so column 1 ends with four knobs and column 2 with three.
        col1.getChildren().add(creator.createControl(modulationSection.pitchControl, ListenerList.unscramble(""), GaugeStyle.KNOB));
        col2.getChildren().add(creator.createControl(modulationSection.panning, PerfBench.unscramble(""), GaugeStyle.KNOB));

        section = new SectionView(ListenerList.unscramble(""), creator.createHeader(modulationSection.velocity, GaugeStyle.HEADER), modulation);
        root.addSection(section);
        
        VBox distortionLayout = new VBox(4);
        HBox topRow = new HBox(4);
        distortionLayout.getChildren().add(topRow);
        HBox bottomRow = new HBox(4);
        bottomRow.setStyle(PerfBench.unscramble(""));
        VBox col3 = new VBox(4);
        VBox col4 = new VBox(4);
        bottomRow.getChildren().addAll(col3, col4);

        // These two nodes share the top row with the mode button, and their visibility is bound
        // below.
        Node shapeEditorNode = creator.createControl(distortionSection.shapeKnob, ListenerList.unscramble(""), GaugeStyle.COMPACT);
        Node presetNode = creator.createControl(distortionSection.presetControl.control, PerfBench.unscramble(""), GaugeStyle.COMPACT);
        topRow.getChildren().add(shapeEditorNode);
        topRow.getChildren().add(presetNode);
        // shapeVisible depends on this panel through IdleCondition and on the distortion mode
        // control's value; presetVisible is derived from it with FlagProperty2.wrap.
        ConditionBinding shapeVisible = new ConditionBinding(new IdleCondition(this), distortionSection.modeControl.value);
        FlagProperty2 presetVisible = FlagProperty2.wrap(shapeVisible);
        // Binding managed as well as visible makes JavaFX leave a hidden node out of layout, so
        // the row keeps no empty gap for it.
        shapeEditorNode.visibleProperty().bind(shapeVisible);
        shapeEditorNode.managedProperty().bind(shapeVisible);
        presetNode.visibleProperty().bind(presetVisible);
        presetNode.managedProperty().bind(presetVisible);
        
        topRow.getChildren().add(creator.createLabeledButton(distortionSection.modeControl.control, SliderStyle.BUTTON, ListenerList.unscramble("")));
        // Alternating adds give col3 four knobs and col4 three, in the order they are added.
        col3.getChildren().add(creator.createControl(distortionSection.attackKnob, PerfBench.unscramble(""), GaugeStyle.KNOB));
        col4.getChildren().add(creator.createControl(distortionSection.depthSlider, ListenerList.unscramble(""), GaugeStyle.KNOB));
        col3.getChildren().add(creator.createControl(distortionSection.releaseKnob, PerfBench.unscramble(""), GaugeStyle.KNOB));
        col4.getChildren().add(creator.createControl(distortionSection.holdKnob, ListenerList.unscramble(""), GaugeStyle.KNOB));
        col3.getChildren().add(creator.createControl(distortionSection.mixSlider, PerfBench.unscramble(""), GaugeStyle.KNOB));
        col4.getChildren().add(creator.createControl(distortionSection.offsetSlider, ListenerList.unscramble(""), GaugeStyle.KNOB));
        col3.getChildren().add(creator.createControl(distortionSection.rateSlider, PerfBench.unscramble(""), GaugeStyle.KNOB));
        distortionLayout.getChildren().addAll(bottomRow);

        section = new SectionView(ListenerList.unscramble(""), creator.createHeader(distortionSection.decayKnob, GaugeStyle.HEADER), distortionLayout);
        root.addSection(section);

        // Built by a separate method; its section header is the compressor's cutoff knob.
        Pane compressorLayout = createCompressorPane(creator);
        
        // Unlike the other sections, this one is kept in a field, so it stays reachable after
        // createPanel returns.
        extraSection = new SectionView(PerfBench.unscramble(""), creator.createHeader(compressorSection.cutoffKnob, GaugeStyle.HEADER), compressorLayout);
        root.addSection(extraSection);
		
		VBox bandLayout = new VBox(5);
        bandLayout.setStyle(ListenerList.unscramble(""));
		HBox bandRow1 = new HBox(2);
		HBox bandRow2 = new HBox(2);
		HBox bandRow3 = new HBox(2);
		HBox bandRow4 = new HBox(2);
        bandLayout.getChildren().addAll(bandRow1, bandRow2, bandRow3, bandRow4);
        // Each of the first two rows pairs a frequency knob with its gain knob; highBandQ sits
        // alone in the third row and the mid band fills the last.
        bandRow1.getChildren().add(creator.createControl(lowBandFreq, PerfBench.unscramble(""), GaugeStyle.KNOB));
        bandRow1.getChildren().add(creator.createControl(lowBandGain, ListenerList.unscramble(""), GaugeStyle.KNOB));
        bandRow2.getChildren().add(creator.createControl(highBandFreq, PerfBench.unscramble(""), GaugeStyle.KNOB));
        bandRow2.getChildren().add(creator.createControl(highBandGain, ListenerList.unscramble(""), GaugeStyle.KNOB));
        bandRow3.getChildren().add(creator.createControl(highBandQ, PerfBench.unscramble(""), GaugeStyle.KNOB));
        bandRow4.getChildren().add(creator.createControl(midBandFreq, ListenerList.unscramble(""), GaugeStyle.KNOB));
        bandRow4.getChildren().add(creator.createControl(midBandGain, PerfBench.unscramble(""), GaugeStyle.KNOB));

        // The band section gets null in place of a header node.
        section = new SectionView(ListenerList.unscramble(""), null, bandLayout);
        root.addSection(section);
		
		return root;
	}
	
	/**
	 * For each setting whose child element is missing from data, sets the matching control to a
	 * starting value: the distortion mode level to 0, and pitch and panning back to their
	 * lastValue. A child that is present leaves its control as it is. data must not be null, and
	 * JDOM's getChild returns null when no such child exists.
	 */
	public void ensureDefaults(Element data)
	{
        if(data.getChild(PerfBench.unscramble("")) == null)
		  distortionSection.modeControl.control.level.setValue(0f);
        if(data.getChild(ListenerList.unscramble("")) == null)
            modulationSection.pitchControl.level.setValue(modulationSection.pitchControl.lastValue);
        if(data.getChild(PerfBench.unscramble("")) == null)
            modulationSection.panning.property.set(modulationSection.panning.lastValue);			  
	}
	
	/**
	 * Marks the compressor filter engine dirty and resets the distortion mixer and the dynamics
	 * section; the band filters and the meter section are not touched here.
	 */
	public void reset()
	{
		compressorSection.filterEngine.markDirty();
		distortionSection.mixer.reset();
        dynamicsSection.reset();
	}
	
	/**
	 * Puts the compressor mode selector above a row of two three-knob columns, using the
	 * createControl overload that takes no label.
	 */
	public Pane createCompressorPane(NodeFactory creator)
	{
		VBox layout = new VBox(5);
        layout.setStyle(PerfBench.unscramble(""));
		HBox row = new HBox(4);
        row.setStyle(ListenerList.unscramble(""));
		VBox leftCol = new VBox(2);
		VBox rightCol = new VBox(2);
        row.getChildren().addAll(leftCol, rightCol);
		
		layout.getChildren().add(creator.createStyledItem(compressorSection.modeSelector));
		layout.getChildren().add(row);
		
		leftCol.getChildren().add(creator.createControl(compressorSection.resonanceKnob, GaugeStyle.KNOB));
		leftCol.getChildren().add(creator.createControl(compressorSection.driveKnob, GaugeStyle.KNOB));
		leftCol.getChildren().add(creator.createControl(compressorSection.gainKnob, GaugeStyle.KNOB));
		
		rightCol.getChildren().add(creator.createControl(compressorSection.lowShelf, GaugeStyle.KNOB));
		rightCol.getChildren().add(creator.createControl(compressorSection.highShelf, GaugeStyle.KNOB));
		rightCol.getChildren().add(creator.createControl(compressorSection.presenceKnob, GaugeStyle.KNOB));
		
		return layout;
	}
	
	/**
	 * The fields after super(p) pass the inherited processor, not p, to their constructors.
	 */
	public MultibandProcessorPanel(AbstractProcessor p)
	{
		super(p);
		inputGain = new ChildContainerNode(processor, 0, SettingDefaults.ratio1, ParamKey.INPUT_GAIN.id, "", ContainerKind.INPUT, 1, 0);
        outputGain = new ChildContainerNode(processor, 0, SettingDefaults.ratio2, ParamKey.OUTPUT_GAIN.id, "", ContainerKind.OUTPUT, 1, 0);
        // levelControl is built before meterSection because the ToneShaper constructor receives
        // it; swapping the two lines would pass null.
        levelControl = new OwnedOscillatorA(this, processor, 0, SettingDefaults.level48, ParamKey.LEVEL.id, ListenerList.unscramble(""));
        meterSection = new ToneShaper(processor, levelControl);
        dynamicsSection = new SynthVoice(processor);
        modulationSection = new ParameterBank(processor);
        distortionSection = new FilterSettings(processor);
        compressorSection = new FilterBank(processor);
        
        // Two filters per band, one for each of the two channel indexes that process uses.
        this.lowBandProcessors = new FilterBank2[]{new BiquadCoefficients(), new BiquadCoefficients()};
		this.midBandProcessors = new FilterBank2[]{new PlainFilter(), new PlainFilter()};
		this.highBandProcessors = new FilterBank2[]{new ResonantFilter3(), new ResonantFilter3()};
        
		// Each band control is created with 64, the same number process uses as its bypass point
		// for the gain levels.
		lowBandFreq = new ParamControl(processor, 64, SettingDefaults.level49, ParamKey.LOW_FREQ.id, PerfBench.unscramble(""));
        lowBandGain = new ParamControl(processor, 64, SettingDefaults.level50, ParamKey.LOW_GAIN.id, ListenerList.unscramble(""));
        midBandFreq = new ParamControl(processor, 64, SettingDefaults.level51, ParamKey.MID_FREQ.id, PerfBench.unscramble(""));
        midBandGain = new ParamControl(processor, 64, SettingDefaults.amount50, ParamKey.MID_GAIN.id, ListenerList.unscramble(""));
        highBandFreq = new ParamControl(processor, 64, SettingDefaults.level52, ParamKey.HIGH_FREQ.id, PerfBench.unscramble(""));
        highBandGain = new ParamControl(processor, 64, SettingDefaults.level53, ParamKey.HIGH_GAIN.id, ListenerList.unscramble(""));
		highBandQ = new ParamControl(processor, 64, SettingDefaults.extendedAmount2, ParamKey.HIGH_Q.id, PerfBench.unscramble(""));
	}
}
