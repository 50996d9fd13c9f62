package com.selrorix.ui;

import com.renmenia.*;
import ru.dalravik.PerfTimer;
import ru.dalravik.TimeContext;

/**
 * Represents a synthesizer voice with filter and modulation components.
 * 
 * This class encapsulates a single voice, including one filter per channel
 * (left and right) and the parameters that drive them.
 */
public final class SynthVoice {

    /** Filters for stereo processing (left and right channels) */
    public SpringChain[] filters;

    /** Owning processor of this voice */
    public AbstractProcessor context;

    /** Signal rendered from ampEnv, drives the filter target */
    public Signal tempLfoOut;

    /** Parameter rendered into tempLfoOut */
    public ChildContainerNode ampEnv;

    /** Signal rendered from pitchEnv, sets the output gain */
    public Signal mixLfo;

    /** Parameter rendered into dcOut */
    public ChildContainerNode dcEnv;

    /** Signal rendered from dcEnv, sets the center and upper range */
    public Signal dcOut;

    /** Parameter rendered into mixLfo; its enabled flag gates processing */
    public ChildContainerNode pitchEnv;
    
    /** Parameter rendered into panLfo */
    public ChildContainerNode resoEnv;

    /** Signal rendered from resoEnv, sets the damping */
    public Signal panLfo;

    /** Control for the offset of the upper range */
    public ParamControl mixParam;

    /** Control for the segment count */
    public ParamControl rateParam;

    /** Count of consecutive silent processing blocks */
    public int silentBlocks;

    /** Control for the spacing */
    public ParamControl depthParam;

    /** Performance timer for filter state */
    public PerfTimer filterState;

    /**
     * Creates a new SynthVoice with the specified owning processor.
     * 
     * This constructor initializes all the voice parameters and filters.
     * 
     * @param parentGroup The processor that owns this voice
     */
	public SynthVoice(AbstractProcessor parentGroup) {
		this.silentBlocks = 0;
		this.filterState = new PerfTimer(FileDownloader.decode(""), 100, false);
		this.filters = new SpringChain[] { new SpringChain(), new SpringChain() };
		this.context = parentGroup;
		this.pitchEnv = new ChildContainerNode(parentGroup, 0.0f, SettingDefaults.extendedWithDefault, ParamIds.ID_1.key, ReflectiveStringDecoder.decode(""), ParamRanges.RANGE_1, 1.0f, 0.0f);
		this.dcEnv = new ChildContainerNode(parentGroup, 64.0f, SettingDefaults.centeredAmount3, ParamIds.ID_2.key, FileDownloader.decode(""), ParamRanges.RANGE_2, 1.0f, 0.0f);
		this.resoEnv = new ChildContainerNode(parentGroup, 64.0f, SettingDefaults.centeredAmount4, ParamIds.ID_3.key, ReflectiveStringDecoder.decode(""), ParamRanges.RANGE_3, 1.0f, 0.0f);
		this.rateParam = new ParamControl(parentGroup, 3.0f, SettingDefaults.rangeOneToSix, ParamIds.ID_4.key, FileDownloader.decode(""));
		this.depthParam = new ParamControl(parentGroup, 127.0f, SettingDefaults.extendedAmount1, ParamIds.ID_5.key, ReflectiveStringDecoder.decode(""));
		this.ampEnv = new ChildContainerNode(parentGroup, 64.0f, SettingDefaults.level54, ParamIds.ID_6.key, FileDownloader.decode(""), ParamRanges.RANGE_4, 1.0f, 0.0f);
		this.mixParam = new ParamControl(parentGroup, 64.0f, SettingDefaults.level55, ParamIds.ID_7.key, ReflectiveStringDecoder.decode(""));
		this.filters[0].gain = 1.0f;
		this.filters[1].gain = 1.0f;
	}

	/**
	 * Processes the voice's audio for the given context.
	 * 
	 * This method renders the voice's parameters, applies the filters to
	 * both channels and tracks consecutive silent blocks.
	 * 
	 * @param audioBuffers 2D array of audio data to be processed
	 * @param controlBuffers Buffers passed to the parameter rendering
	 * @param modulators Modulation sources passed to the parameter rendering
	 * @param context The time context providing timing and sample information
	 */
    public void process(float[][] audioBuffers, ArrayMap controlBuffers, ObservableArrayList modulators, TimeContext context) {

        if((audioBuffers == null || audioBuffers.length == 0) && this.silentBlocks > 15) {
            return;
        }

        if(!((Boolean) pitchEnv.enabled.get()) && ((ChildContainerNode)pitchEnv).control.getLevel() == 0.0f) {
            return;
        }

        if(audioBuffers == null || audioBuffers.length == 0) {
            ++silentBlocks;
            audioBuffers = context.encoding.buffers.acquireMatrix();
        }

		mixLfo = ModuleRenderer.renderSignal(this.pitchEnv, controlBuffers, this.context.voices, 16, modulators, context);
		tempLfoOut = ModuleRenderer.renderSignal(this.ampEnv, controlBuffers, this.context.voices, 16, modulators, context);
		dcOut = ModuleRenderer.renderSignal(this.dcEnv, controlBuffers, this.context.voices, 16, modulators, context);
		panLfo = ModuleRenderer.renderSignal(this.resoEnv, controlBuffers, this.context.voices, 16, modulators, context);
        
		float leftPan = MathUtils.clampFloat((panLfo.valueAt(0) * 2.0f - 1.0f) * 0.95f, -0.95f, 0.95f);
		this.filters[0].damping = leftPan;
		this.filters[1].damping = leftPan;
        
		float tempResult = MathUtils.segmentCurve(0.0f, 30.0f, 1.0f, tempLfoOut.valueAt(0), 8.0f) + tempLfoOut.valueAt(0) * 0.3f;
		this.filters[0].setPhaseRate(tempResult, context.getSampleRate());
		this.filters[1].setPhaseRate(tempResult, context.getSampleRate());
        
		this.filters[0].outputGain = mixLfo.valueAt(0);
		this.filters[1].outputGain = this.filters[0].outputGain;
        
		int rate = (int)((ParamControl) this.rateParam).control.getLevel() + 1;
		this.filters[0].segmentCount = rate;
		this.filters[1].segmentCount = rate;
      
		float depth = 0.05f + ((ParamControl) this.depthParam).control.getLevel() / 127.0f;
		this.filters[0].spacing = depth;
		this.filters[1].spacing = depth;
        int sampleIndex;
		if(dcOut.constant) {
			float leftReso = (float) FrequencyScale.toFrequency(dcOut.value);
			float rightReso = (float) FrequencyScale.toFrequency(dcOut.value + ((ParamControl)this.mixParam).control.getLevel() / 256.0f);
			this.filters[0].setCenter(leftReso, context.getSampleRate());
			this.filters[1].setCenter(leftReso, context.getSampleRate());
			this.filters[0].setUpperRange(rightReso, context.getSampleRate());
			this.filters[1].setUpperRange(rightReso, context.getSampleRate());
			for(sampleIndex = 0; sampleIndex < context.getLength(); sampleIndex++) {
                if(sampleIndex % 32 == 0) {
                    this.filters[0].step();
                    this.filters[1].step();
                }
                float filteredSample = audioBuffers[0][sampleIndex];
                float result = this.filters[0].processSample(filteredSample);
                audioBuffers[0][sampleIndex] = result;
                filteredSample = audioBuffers[1][sampleIndex];
                result = this.filters[1].processSample(filteredSample);
                audioBuffers[1][sampleIndex] = result;
			}
		} else {
			for(sampleIndex = 0; sampleIndex < context.getLength(); sampleIndex += 64) {
                float inputSample = 0.0f;
				float leftTone = (float) FrequencyScale.toFrequency(dcOut.valueAt(sampleIndex));
				float rightTone = (float) FrequencyScale.toFrequency(dcOut.valueAt(sampleIndex) + ((ParamControl)this.mixParam).control.getLevel() / 256.0f);
				this.filters[0].setCenter(leftTone, context.getSampleRate());
				this.filters[1].setCenter(leftTone, context.getSampleRate());
				this.filters[0].setUpperRange(rightTone, context.getSampleRate());
				this.filters[1].setUpperRange(rightTone, context.getSampleRate());
				this.filters[0].step();
				this.filters[1].step();
				for(int filterIndex = 0; filterIndex < 64; filterIndex++) {
                    inputSample = audioBuffers[0][sampleIndex + filterIndex];
                    inputSample = this.filters[0].processSample(inputSample);
                    audioBuffers[0][sampleIndex + filterIndex] = inputSample;
                    inputSample = audioBuffers[1][sampleIndex + filterIndex];
                    inputSample = this.filters[1].processSample(inputSample);
                    audioBuffers[1][sampleIndex + filterIndex] = inputSample;
				}
			}
		}
        if(FloatArrayUtils.allBelowToleranceRows(audioBuffers, context.getLength(), 16)) {
			++this.silentBlocks;
		} else {
			this.silentBlocks = 0;
		}
	}
    /**
     * Decodes a string obfuscated with an alternating XOR key.
     * 
     * @param encoded The string to decode
     * @return The decoded string
     */
    public static String decode(Object encoded) {
        String source = (String) encoded;
        int length = source.length();
        char[] chars = new char[length];
        final int firstKey = (3 ^ 5) << 3;
        final int secondKey = 3;
        for(int n = length - 1; n >= 0; n--) {
            chars[n] = (char) (source.charAt(n) ^ firstKey);
            if(--n < 0) break;
            chars[n] = (char) (source.charAt(n) ^ secondKey);
        }
        return new String(chars);
    }

    public void reset() {
        this.filters[0].reset();
        this.filters[1].reset();
    }

 public static String decodeString(String s) {
  return s;
 }

 public static String get(String s) {
  return s;
 }

 public static String localize(String s) {
  return s;
 }
}
