/*
 * Implements a compressor-style gain reducer and its editor pane. processBuffer is the per-buffer
 * entry point: it records per-block input peaks, then calls updateMeters, which computes a
 * per-sample gain for each channel from a detector signal (the reference track's cached output, or
 * the buffer itself) and applies it in place. It then records output peaks and the minimum gain
 * per block. The peak histories, the envelope followers and the two Smoothers are state shared
 * with the meters and chart layer that createPane builds and refresh redraws while the parameter
 * is open; the meter fields stay null until createPane runs.
 */
package com.selrorix.ui;

import java.util.List;

import javafx.geometry.Orientation;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;

import javolution.util.FastTable;

import ru.es.audio.basics.AudioMath;
import ru.es.audio.basics.NormalizingPow;
import ru.es.audio.basics.PowerParameters;
import com.selrorix.ui.Palette;
import ru.es.jfx.audio.ESFXLineRegulator;
import ru.es.jfx.audio.GlowStyle;
import ru.es.jfx.audio.KnobControl;
import ru.es.jfx.audio.LineRegulator;
import ru.es.jfx.audio.DecibelScale;
import ru.es.jfx.audio.enums.AlignFrom;
import ru.es.SelrorixStudio.MainWindow;
import ru.dalravik.Smoother;
import ru.dalravik.TimeContext;

public class DynamicsPanel extends PaneParameter
{
	/**
	 * Buffer length from the last processBuffer call; when a buffer of another length arrives,
	 * gainMatrix is reallocated to two rows of that length.
	 */
	public int frameCount;

	/**
	 * Fixed at two, matching the two-entry channelGains and the two-row gainMatrix.
	 */
	public int      channelCount()    { return 2;                                        };
	
	/**
	 * Shared factory that gives the same look to all four knobs in the row under the chart in
	 * createPane.
	 */
	public static KnobControl createKnob(ParamControl _control) {
		final KnobControl knob = new KnobControl( _control, Color.TRANSPARENT, 
			Color.rgb(240,240,240), Color.rgb(240,240,240), 40, KnobMode.CIRCULAR, true, Color.rgb(60,60,60));

		knob.knob.fillColor.set(Color.rgb(65,65,65));
		knob.configure(15, Color.rgb(202,202,202), 1, GlowStyle.OUTER, 10);
		knob.knob.setStyle( ProjectTools.textOf(""));
		knob.setSpacing(0);
		knob.valueLabel.setStyle( OfflineRenderTask.textOf(""));

		return knob;
	}

	public AudioNode2 attackControl;
	
	public AudioNode2 releaseControl;

	public static double floorLevel = AudioMath.dbToLinear(-64);

	/**
	 * Threshold model over the range floorLevel to 2.0 with Pow2 normalization; the constructor
	 * takes the threshold's default from the same range and curve, so the default and the model
	 * agree.
	 */
	public static final ParameterModel ratioModel = new ParameterModel( OfflineRenderTask.textOf(""),
				AudioMath.powerScaleConverter(floorLevel, 2.0, true, NormalizingPow.Pow2),
				AudioMath.toFloatInterpolated(0.5, floorLevel, 2.0, NormalizingPow.Pow2));

	public AudioNode2 thresholdControl;

	public AudioNode2 kneeControl;

	/**
	 * updateMeters applies this meter's signal to the buffer before detection, so it acts as input
	 * gain; its control is the first knob under the chart.
	 */
	public VolumeController inputMeter = new VolumeController( 1f, ProjectTools.textOf(""), PowerParameters.DEFAULT, OfflineRenderTask.textOf(""), this, 15);
	/**
	 * Its signal is applied after gain reduction; its control drives the vertical slider beside
	 * the output meters.
	 */
	public VolumeController outputMeter = new VolumeController(1f, ProjectTools.textOf(""), PowerParameters.DEFAULT, OfflineRenderTask.textOf(""), this, 16);

	/**
	 * The input follower receives each buffer before any gain is applied and the output follower
	 * receives it after; their channels feed the level meters.
	 */
	public EnvelopeFollower outputMeterBuffer, inputMeterBuffer;

	public float[] levels;

	/**
	 * Despite the names, these two meters read inputLevel and outputLevel, which carry channel 0's
	 * and channel 1's gain.
	 */
	public LevelMeter gainLeftMeter;
	public LevelMeter gainRightMeter;
	public LevelMeter inputRightMeter;
	public LevelMeter inputLeftMeter;
	public LevelMeter outputLeftMeter;
	public LevelMeter outputLeftMeterGauge;

	/**
	 * Each buffer sets these targets to the gain at the last frame of channel 0 and channel 1; a
	 * value of 1 means no reduction.
	 */
	public Smoother inputLevel;
	public Smoother outputLevel;

	public ChartUpdateTask meterLayer;

	public SharedProperty referenceProperty;

	/**
	 * Newest entry at index 0, one entry per block of n samples, trimmed from the end to
	 * historyLength.
	 */
	public List inputPeakHistory;
	public List outputPeakHistory;
	public List gainHistory;
	/**
	 * Counts consecutive processBuffer calls with null data; any non-null buffer resets it to 0.
	 */
	public int silentFrames;
	/**
	 * History capacity: 400 after construction, set to 300 when createPane runs.
	 */
	public float historyLength;

	/**
	 * Current gain per channel, kept across buffers so attack and release ramps continue across
	 * buffer boundaries; starts at 1.0, no reduction.
	 */
	public double[] channelGains;
	/**
	 * Per-sample gain of the current buffer, written by updateMeters and read by processBuffer for
	 * the gain history; processBuffer allocates it.
	 */
	public double[][] gainMatrix;
	public long sampleCounter;

	public MainWindow studioContext;

	/**
	 * Constructor for DynamicsPanel.
	 * Initializes meter buffers, control nodes, and reference property listeners.
	 */
	public DynamicsPanel( MainWindow _studioContext, DeviceModel _track, Playback _context)
	{
		super(_track, _context);

		// updateMeters multiplies this value by the sample rate and uses the reciprocal as the
		// per-sample step by which gain falls.
		attackControl = new ProcessorSource( this, this, CurveUtils.curveValue(CurveType.FAST, 0.00065f), 
			new ParameterModel( ProjectTools.textOf(""), CurveUtils.converter(CurveType.FAST)), 
			new MidiPatchMessage(0, 20), OfflineRenderTask.textOf(""));

		releaseControl = new ReleaseNode( this, this, CurveUtils.curveValue(CurveType.SLOW, 0.15f), 
			new ParameterModel( ProjectTools.textOf(""), CurveUtils.converter(CurveType.SLOW)), 
			new MidiPatchMessage(0, 21), OfflineRenderTask.textOf(""));

		// Uses ratioModel, so the threshold spans floorLevel to 2.0 in linear amplitude.
		thresholdControl = new ShelfNode( this, this, AudioMath.toFloatInterpolated(0.5, floorLevel, 2.0, NormalizingPow.Pow2), 
			ratioModel, 
			new MidiPatchMessage(0, 22), ProjectTools.textOf(""));

		// updateMeters turns this value k into 1 - 1/k, the fraction of overshoot removed; k = 4
		// removes 75 percent.
		kneeControl = new BellNode( this, this, CurveMath.fromCurve(RangeConstants.MAX, 4.), 
			new ParameterModel( OfflineRenderTask.textOf(""), CurveMath.converter(RangeConstants.MAX)), 
			new MidiPatchMessage(0, 23), ProjectTools.textOf(""));

		outputMeterBuffer = new EnvelopeFollower(8);
		inputMeterBuffer = new EnvelopeFollower(8);

		inputLevel = new Smoother(0f);
		outputLevel= new Smoother(0f);

		referenceProperty = new SharedProperty(null);
		referenceProperty.addListener(new ListenerSwapper(this, new HandlerClearTask(this)));

		// Histories take inserts at index 0, so the newest value is always first.
		inputPeakHistory = new FastTable();
		outputPeakHistory = new FastTable();
		gainHistory = new FastTable();

		silentFrames = 0;
		historyLength = 400;

		channelGains = new double[]{1.0, 1.0};

		sampleCounter = 0;

		studioContext = _studioContext;

		// Create Reference Track selector dialog
		new DialogLauncher(this,
			OfflineRenderTask.textOf(""),
			((AudioTrack)getDevice()).session,
			referenceProperty,
        	studioContext.sessionState,
        	studioContext.currentPanel);

	}
	
	public void updateMeters(float[][] _data, TimeContext _timeSlice)
	{
		// The input follower sees the buffer before inputMeter's gain and before any reduction.
		inputMeterBuffer.update(_data, _timeSlice.getLength(), _timeSlice.getSampleRate());

		if(_data!=null)
		{
			// Applied in place before detection, so when no reference track is set the threshold
			// is compared with the gained signal.
			FloatArrayUtils.applyParams(_data, inputMeter.signal);

			double threshold = ((AudioNode2)thresholdControl).parameter.getValue();
			// Example: at 48000 Hz with a value of 0.001, attackTime is 48 samples and the gain
			// may fall by about 0.0208 per sample, so a full drop from 1 to 0 takes 48 samples.
			double attackTime = _timeSlice.getSampleRate() * ((AudioNode2)attackControl).parameter.getValue();
			double gainStep = 1.0 / attackTime;
			float attackTimeDec = (float)(gainStep);
			// Release works the same way: the reciprocal of the release time in samples is the
			// largest per-sample rise in gain.
			double releaseTime = _timeSlice.getSampleRate() * ((AudioNode2)releaseControl).parameter.getValue();
			float releaseTimeDec = (float)(1.0 / releaseTime);
			double knee = ((AudioNode2)kneeControl).parameter.getValue();
			// Example: knee 4 gives fKnee 0.75; knee 1 gives 0, so gain never drops.
			double fKnee = 1.0 - 1.0 / knee;

			// Compute limiting level based on internal audio data and track.
			float[][] sData = (referenceProperty.get() != null) ? ((SequencerTrack) referenceProperty.get()).grid.cachedOutput : _data;
			int numFrames = _timeSlice.getLength();

			for(int i = 0; i < _data.length; i++)
			{
				for(int j = 0; j < numFrames; j++)
				{
					// Value of current sample in sidechain
					double cSampleData = (sData != null) ? sData[i][j] : 0;
					double s = Math.abs(cSampleData);

					// Example: threshold 0.5, s 0.8, fKnee 0.75: overshoot 0.3, target (0.8 -
					// 0.225) / 0.8 = 0.71875; when s is at or below threshold the target is s / s
					// = 1.
					double overshoot = (s > threshold) ? (s - threshold) : 0;
					float targetInputGain = (float)((s - overshoot * fKnee) / s);
					// A silent sample gives 0 / 0, which is NaN; it is mapped to 1 so silence
					// never reduces gain.
					if(Float.isNaN(targetInputGain)) targetInputGain = 1f;

					// Gain moves toward the target by at most the attack step per sample when
					// falling and the release step when rising, and is clamped so it never passes
					// the target.
					if(targetInputGain < channelGains[i]) // control tends to flow down
					{
						channelGains[i] -= attackTimeDec;
						if(channelGains[i] < targetInputGain) channelGains[i] = targetInputGain;
					}
					else if(targetInputGain > channelGains[i])
					{
						channelGains[i] += releaseTimeDec;
						if(channelGains[i] > targetInputGain) channelGains[i] = targetInputGain;
					}

					gainMatrix[i][j] = channelGains[i];
				}
			}
			
			// Gain is applied to at most the first two channels.
			for(int i = 0; i < MathUtils.minInt(2, _data.length); i++)
				for(int j = 0; j < numFrames; j++)
					_data[i][j] *=  gainMatrix[i][j];

			// These targets drive the two inverted gain meters built in createPane.
			inputLevel.setTarget((float)(gainMatrix[0][numFrames-1]));
			outputLevel.setTarget((float)(gainMatrix[1][numFrames-1]));

			FloatArrayUtils.applyParams(_data, outputMeter.signal);
		}
		else
		{
			// With no data, both gain meters return to 1; channelGains keeps its value for the
			// next non-null buffer.
			inputLevel.setTarget( 1f);
			outputLevel.setTarget(1f);
		}

		// The output follower receives the reduced buffer, or null when there was no data.
		outputMeterBuffer.update(_data, _timeSlice.getLength(), _timeSlice.getSampleRate());
	}
	
	@Override
	public Pane createPane()
	{
		// Root pane; its center HBox holds the chart with the knob row on the left and the column
		// of meters on the right.
		BorderPane kt = new BorderPane();
		kt.setStyle( ProjectTools.textOf(""));

		HBox cp;
		kt.setCenter(cp = new HBox(5));
		
		// Dropdown bound to referenceProperty and listing studioContext.currentPanel.tracks;
		// choosing a track changes the detector source read by updateMeters.
		DropdownButton refTrackPanel = new DropdownButton(referenceProperty, studioContext.currentPanel.tracks, new ItemStringConverter4(this));

		HBox cpp = new HBox(2);

		DecibelScale gridNodeGrid = new DecibelScale(AlignFrom.LeftFromSomething, NormalizingPow.Pow2, 2);
		gridNodeGrid.delimLinesSize.set(3.0);
		gridNodeGrid.textColor.set(Color.WHITE);

		cpp.getChildren().add(gridNodeGrid);
		
		// Input meters read channels 0 and 1 of inputMeterBuffer on a decibel scale.
		inputLeftMeter = new LevelMeter( inputMeterBuffer.channels[0], getParameter().getProperty());
		inputLeftMeter.scaleMode.set(ScaleMode.DECIBELS);
		cpp.getChildren().add(inputLeftMeter);

		inputRightMeter = new LevelMeter( inputMeterBuffer.channels[1], getParameter().getProperty());
		inputRightMeter.scaleMode.set(ScaleMode.DECIBELS);

		inputLeftMeter.peakColor = ru.telledor.binding.ColorPalette.tintDark;
		inputRightMeter.peakColor = ru.telledor.binding.ColorPalette.tintDark;

		cpp.getChildren().add(inputRightMeter);

		// Vertical slider for thresholdControl, placed beside the input meters.
		LineRegulator threshSlider = new LineRegulator( thresholdControl, Orientation.VERTICAL, ESFXLineRegulator.ESFXLineRegulatorStyle.ArrowToLeftOrTop);
		cpp.getChildren().add(threshSlider);
		threshSlider.installEvents(cpp, thresholdControl.getModel());

		VBox im;
		HBox rl;

		rl = new HBox(5);

		im = new VBox(5);
		// Set before the chart's preferred width, so the chart width equals the history capacity;
		// processBuffer trims to 300 from its next call.
		historyLength = 300;

		LayeredPane b;

		final double meterSize = 230;

		b = new LayeredPane();
		b.setPrefHeight(meterSize);
		b.setMaxHeight(meterSize);
		b.setPrefWidth(historyLength);

		// The history chart layer; refresh() repaints it.
		meterLayer = b.createLayer( new GraphPainter2(this));
		
		// bottomPane holds the history chart with the knob row below it
		BorderPane bottomPane = new BorderPane();

		BorderPane phaseContainer;

		phaseContainer = new BorderPane();
		phaseContainer.setCenter(b);

		bottomPane.setCenter(phaseContainer);
		
		phaseContainer.setStyle( OfflineRenderTask.textOf(""));
		
		// Knob row under the chart
		HBox bottomControls = new HBox(6);
		bottomControls.setStyle( ProjectTools.textOf(""));
		bottomPane.setBottom(bottomControls);

		cp.getChildren().add(bottomPane);

		// Input gain, knee, attack and release knobs
		bottomControls.getChildren().add(createKnob(inputMeter.control));
		bottomControls.getChildren().add(createKnob(kneeControl));
		bottomControls.getChildren().add(createKnob(attackControl));
		KnobControl releaseKnob = createKnob(releaseControl);
		releaseKnob.valueLabel.setMinWidth(70);
		releaseKnob.valueLabel.setAlignment(Pos.CENTER);
		bottomControls.getChildren().add(releaseKnob);

		im.getChildren().add(new StyledLabel( OfflineRenderTask.textOf(""), CaseMode.UPPER));
		im.getChildren().add(cpp);

		StyledLabel threshLabel = new StyledLabel(thresholdControl, CaseMode.UPPER);
		threshLabel.setStyle( ProjectTools.textOf(""));

		im.getChildren().add(threshLabel);

		/* Output */

		VBox rightScrollArea = new VBox(3);

		HBox tnd;
		cp.getChildren().add( rightScrollArea );
		rl.getChildren().add( im); // Add meter visualization to top area
		rightScrollArea.getChildren().add(rl);

		FixedSizePane line = new FixedSizePane(15, 15);
		rightScrollArea.getChildren().add(line);

		// Label and Reference Track selector at the bottom
		Label compressorNameLabel = new Label(OfflineRenderTask.textOf(""));
		compressorNameLabel.setStyle( ProjectTools.textOf(""));
		rightScrollArea.getChildren().add(compressorNameLabel);
		rightScrollArea.getChildren().add(refTrackPanel);
		refTrackPanel.setStyle( OfflineRenderTask.textOf(""));

		// 230 - 18 + 17 = 229, shared by the input left meter, the output scale and both gain
		// meters.
		final double availableHeight = meterSize - 18 + 17;
		inputLeftMeter.setPrefHeight(availableHeight);

		HBox outputMeterBox = new HBox(2);
		tnd = outputMeterBox;
		outputMeterBox.setStyle( ProjectTools.textOf(""));

		DecibelScale gridNodeGridOut = new DecibelScale(AlignFrom.LeftFromSomething, NormalizingPow.Pow2, 2);
		gridNodeGridOut.delimLinesSize.set(3.0);
		gridNodeGridOut.textColor.set(Color.WHITE);
		outputMeterBox.getChildren().add(gridNodeGridOut);
		gridNodeGridOut.setPrefHeight(availableHeight);
		// The gauge reads output channel 0 and outputLeftMeter reads channel 1.
		outputLeftMeterGauge = new LevelMeter( outputMeterBuffer.channels[0], getParameter().getProperty());
		outputLeftMeterGauge.scaleMode.set(ScaleMode.DECIBELS);
		tnd.getChildren().add(outputLeftMeterGauge);

		outputLeftMeter = new LevelMeter( outputMeterBuffer.channels[1], getParameter().getProperty());
		outputLeftMeter.scaleMode.set(ScaleMode.DECIBELS);

		outputLeftMeterGauge.peakColor = ru.telledor.binding.ColorPalette.tintDark;
		outputLeftMeter.peakColor      = ru.telledor.binding.ColorPalette.tintDark;

		tnd.getChildren().add(outputLeftMeter);

		LineRegulator threshSliderOut = new LineRegulator( outputMeter.control, Orientation.VERTICAL, ESFXLineRegulator.ESFXLineRegulatorStyle.ArrowToLeftOrTop);
		tnd.getChildren().add(threshSliderOut);
		threshSliderOut.installEvents(tnd, outputMeter.control.getModel());

		
		// Inverted meters of the smoothed gains of channels 0 and 1.
		gainLeftMeter = new LevelMeter( inputLevel, getParameter().getProperty());
		gainLeftMeter.inverted.set(true);
		gainLeftMeter.setPrefHeight(availableHeight);

		gainRightMeter = new LevelMeter( outputLevel, getParameter().getProperty());
		gainRightMeter.setPrefHeight(availableHeight);
		gainRightMeter.inverted.set(true);

		gainLeftMeter.peakColor  = Color.rgb(200,100,100);
		gainRightMeter.peakColor = Color.rgb(200,100,100);
		
		VBox gainBuffer = new VBox(5);
		HBox meters;
		(meters = new HBox(0)).getChildren().add(gainLeftMeter);
		meters.getChildren().add(gainRightMeter);

		gainBuffer.getChildren().add( new StyledLabel("", CaseMode.UPPER));
		gainBuffer.getChildren().add(meters);
		gainBuffer.getChildren().add( new StyledLabel("", CaseMode.UPPER));

		rl.getChildren().add(gainBuffer);

		VBox gnd = new VBox(5);

		gnd.getChildren().add(new StyledLabel( OfflineRenderTask.textOf(""), CaseMode.UPPER));
		gnd.getChildren().add(tnd);
		StyledLabel st = new StyledLabel(outputMeter.control, CaseMode.UPPER);
		st.setStyle( ProjectTools.textOf(""));

		gnd.getChildren().add(st);

		rl.getChildren().add(gnd);

		return kt;
	}
	
	@Override
	public Color getColor()
	{
		return Color.web( ProjectTools.textOf(""));
	}
	
	public void setReference(SequencerTrack t)
	{
		// Sets the detector source used by updateMeters; null returns it to the processed buffer
		// itself.
		referenceProperty.set(t);
	}


	@Override
	public float[][]processBuffer(float[][] _data, TimeContext _timeSlice)
	{
		// Keeps gainMatrix the same length as the buffer, because updateMeters writes one entry
		// per frame.
		if(_timeSlice.getLength() != frameCount)
		{
			frameCount = _timeSlice.getLength();
			gainMatrix = new double[2][frameCount];
		}

		// Block size for the histories: 512 samples, or 1024 above 48000 Hz.
		int n = 512;
		if(_timeSlice.getSampleRate() > 48000) n = 1024;
		// Whole blocks only; example: 1000 frames at 44100 Hz give one block of 512, and the last
		// 488 samples are not scanned.
		int s = _timeSlice.getLength() / n;
		
		if(_data == null) silentFrames++;
		else silentFrames = 0;

		// When the panel is closed or there is no data, zeros are pushed instead, so the history
		// still moves forward by s entries.
		if(_data != null && getParameter() != null &&getParameter().isOpen())
			for(int k = 0; k < s; k++)
			{
				float maxSample = 0f;
				float v = 0f;

				int offset = k * n;
				// Stereo takes the larger magnitude of channels 0 and 1; mono uses channel 0
				// alone.
				if(_data.length > 1)
				{
					for(int j = 0; j < n; j++)
					{
						v = MathUtils.maxFloat( Math.abs(_data[0][offset + j]), Math.abs(_data[1][offset + j]));

						if(v > maxSample) maxSample = v;
					}
				}
				else
				{
					for(int j = 0; j < n; j++)
					{
						v = Math.abs(_data[0][offset + j]);

						if(v > maxSample) maxSample = v;
					}
				}

				inputPeakHistory.add(0, maxSample);
			}
		else for(int i = 0; i< s;i++) inputPeakHistory.add(0, 0f);
		
		// Drops the oldest entries from the end.
		while( inputPeakHistory.size() > historyLength) 
			inputPeakHistory.remove( inputPeakHistory.size() - 1);
		
		
		// Input peaks are taken before this call because it reduces _data in place; the output
		// peaks below see the reduced buffer.
		updateMeters( _data, _timeSlice);
		
		if(_data != null && getParameter() != null && getParameter().isOpen())
			for(int k = 0; k < s; k++)
			{
				float maxSample = 0;
				float v = 0;

				int offset = k * n;
				if(_data.length > 1)
				{
					for(int j = 0; j < n; j++)
					{
						v = MathUtils.maxFloat( Math.abs(_data[0][offset + j]), Math.abs(_data[1][offset + j]));

						if(v > maxSample) maxSample = v;
					}
				}
				else
				{
					for(int j = 0; j < n; j++)
					{
						v = Math.abs(_data[0][offset + j]);

						if(v > maxSample) maxSample = v;
					}
				}
				outputPeakHistory.add(0, maxSample);
			}
		else for(int i = 0; i< s;i++) outputPeakHistory.add(0, 0f);
		
		while( outputPeakHistory.size() > historyLength) 		
			outputPeakHistory.remove( outputPeakHistory.size() - 1);
		
		// After more than 40 consecutive null buffers, or while the panel is closed, the gain
		// history records zeros.
		if(silentFrames <= 40 && getParameter() != null && getParameter().isOpen())
		for(int k = 0; k < s; k++)
		{
			// Starts at 1.0 so a block with no reduction records 1, and the loop keeps the
			// smallest gain in the block.
			double maxSample = 1.0;
			double v = 0;

			int offset = k * n;

			if(gainMatrix.length > 1)
			{
				for(int j = 0; j < n; j++)
				{
					// The lower gain of the two channels at each frame.
					v = MathUtils.minDouble( Math.abs(gainMatrix[0][offset + j]), Math.abs(gainMatrix[1][offset + j]));

					if(v < maxSample) maxSample = v;
				}
			}
			else
			{
				for(int j = 0; j < n; j++)
				{
					v = Math.abs(gainMatrix[0][offset + j]);

					if(v < maxSample) maxSample = v;
				}
			}

			gainHistory.add(0, (float)maxSample);
		}
		else for(int i = 0; i< s;i++) gainHistory.add(0, 0f);
		
		while( gainHistory.size() > historyLength) 		
			gainHistory.remove( gainHistory.size() - 1);

		// Returns the array it received, changed in place by updateMeters.
		return _data;
	}
	
	@Override
	public void refresh()
	{
		// Repaints only while the parameter is open.
		if(getParameter().isOpen())
		{
			meterLayer.refresh();

			// Each meter is checked for null because only createPane creates them.
			if(inputLeftMeter != null) inputLeftMeter.update();
			if(inputRightMeter!= null) inputRightMeter.update();

			if(outputLeftMeterGauge != null) outputLeftMeterGauge.update();
			if(outputLeftMeter!= null) outputLeftMeter.update();

			if(gainLeftMeter!= null) gainLeftMeter.update();
			if(gainRightMeter!=  null) gainRightMeter.update();
		}
	}
}
