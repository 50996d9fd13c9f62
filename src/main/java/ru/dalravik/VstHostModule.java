/*
 * Hosts a VST 2 plugin through JVstHost2 as a module. The constructor loads the plugin file, reads
 * its channel counts and publishes each plugin parameter as a ParameterControl. processBuffer
 * stages the module's audio into the plugin's own arrays, reconfigures the plugin when block size
 * or sample rate change, runs it and copies its output into a two-channel result. Plugin state
 * lives in stateChunk and parameterValues: toElement refreshes them from the plugin, and load
 * pushes them back. The host is stored only once loading succeeds, so the methods that check for a
 * null host do nothing before then.
 */
package ru.dalravik;

import com.selrorix.ui.BoundedHistoryBuffer;
import com.selrorix.ui.ColorStyle;
import com.selrorix.ui.DeviceModel;
import com.selrorix.ui.FloatArrayUtils;
import com.selrorix.ui.AppLog;
import com.selrorix.ui.MathUtils;
import com.selrorix.ui.MidiMessages;
import com.selrorix.ui.MidiPatchMessage;
import com.selrorix.ui.MidiNoteEvent;
import com.selrorix.ui.Converters;
import com.selrorix.ui.ParameterControl;
import com.selrorix.ui.ParameterModel;
import com.selrorix.ui.Playback;
import com.selrorix.ui.SocketClient;
import com.selrorix.ui.TaskScheduler3;
import com.selrorix.ui.ViewableModule;
import com.synthbot.audioplugin.vst.JVstLoadException;
import com.synthbot.audioplugin.vst.vst2.JVstHost2;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javafx.collections.FXCollections;
import javafx.collections.ObservableMap;
import javafx.scene.paint.Color;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.ShortMessage;

import javolution.util.FastTable;

import org.jdom2.Element;

public final class VstHostModule extends ViewableModule implements com.synthbot.audioplugin.vst.vst2.AB {
	/**
	 * One shared all-notes-off event for channel 0 at tick 0, reused by every stop call.
	 */
	public static MidiEvent resetEvent = new MidiEvent(MidiMessages.allNotesOffMessage(0), 0L);
	/**
	 * Taken from context.length at the start of each block; sendNote measures note timestamps
	 * against it.
	 */
	long blockStartPosition;
	int blockSize;
	public int blockCounter = 0;
	/**
	 * Stays set until the plugin has been switched off, reconfigured and switched on again.
	 */
	boolean needsReset;
	public long sampleOffset;
	int channelCount = 0;
	int outputChannelCount = 0;

	/**
	 * Forwards the value to the plugin parameter whose index is the control's key value, but only
	 * for controls whose parent is this module; controls with any other parent are only logged.
	 */
	@Override
	public void setControlValue(ParameterControl param, float value) {
		super.setControlValue(param, value);
		if (param.parent == this) {
			int index = param.key.value;
			host.setParameter(index, value);
		} else {
			AppLog.logError(SocketClient.text(""));
		}
	}

	public long transportPosition;
	public long projectPosition;
	ObservableMap parameterValues;

	@Override
	public void reset() {
		if (host != null) {
			host.turnOff();
		}
		super.reset();
		AppLog.logError(BoundedHistoryBuffer.text(""));
	}

	/**
	 * Replays the stored state: parameter values in PARAMETERS or BOTH mode, then the chunk in
	 * CHUNK or BOTH mode, skipping a null or empty chunk. An exception is printed and swallowed,
	 * so whatever was set before it stays applied.
	 */
	public void applyState() {

		AppLog.logError(SocketClient.text("") + getModuleName() + BoundedHistoryBuffer.text("")
				+ (stateChunk == null ? SocketClient.text("") : stateChunk.length)
				+ (BoundedHistoryBuffer.text(""))
				+ parameterValues.size());
		long start = System.currentTimeMillis();
		try {
			if (mode == ProcessingMode.PARAMETERS || mode == ProcessingMode.BOTH) {
				for (Iterator i = parameterValues.entrySet().iterator(); i.hasNext(); ) {
					Map.Entry entry = (Map.Entry) i.next();
					// The map must hold Integer keys and Float values, as loadParameters stores
					// them; anything else fails the casts and ends the replay.
					int key = (Integer) entry.getKey();
					float value = (Float) entry.getValue();
					host.setParameter(key, value);
				}
			}
			if (mode == ProcessingMode.CHUNK || mode == ProcessingMode.BOTH) {
				if (stateChunk != null && stateChunk.length != 0) {
					host.setChunk(stateChunk);
					AppLog.logError(SocketClient.text("")
							+ +stateChunk.length);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		AppLog.logError(BoundedHistoryBuffer.text("")
				+ getModuleName() + SocketClient.text("") +
				(System.currentTimeMillis() - start) + (BoundedHistoryBuffer.text("")));
	}

	String getModuleName() {
		return getName();
	}

	/**
	 * Snapshots the plugin's chunk and every parameter value; the map is cleared first, so stale
	 * indices do not linger. It always returns true.
	 */
	public boolean loadParameters() {
		AppLog.logError(SocketClient.text("") + getModuleName() + BoundedHistoryBuffer.text(""));
		long l = System.currentTimeMillis();
		stateChunk = host.getChunk();
		parameterValues.clear();
		// j and i advance together, so a plugin with 3 parameters stores keys 0, 1 and 2.
		for (int j = 0, i = 0; j < host.numParameters(); i++) {
			parameterValues.put(i, host.getParameter(i));
			j++;
		}
		AppLog.logError(SocketClient.text("") + getModuleName() + BoundedHistoryBuffer.text("")
				+ (System.currentTimeMillis() - l));
		return true;
	}

	@Override
	public void sendNote(MidiNoteEvent event) {
		if (GlobalFlags.bypass) {
			return;
		}
		try {
			// Offset is the timestamp minus (block start + 1024), clamped into the block: with
			// start 4096, block size 512 and timestamp 5200, this gives 80; anything before 5120
			// becomes 0, and anything past the block end becomes 511.
			int timestamp = (int) MathUtils.clampLong(event.timestamp - (blockStartPosition + 1024L), 0L,
					blockSize - 1);
			MidiEvent message = new MidiEvent(event.toMessage(0, 0), timestamp);
			host.queueMidiEvent(message);
		} catch (InvalidMidiDataException e) {
			e.printStackTrace();
		}
	}

	float sampleRate;

	@Override
	public boolean isActive() {
		return host != null ? true : false;
	}


	@Override
	public Collection getChildren() {
		return new FastTable();

	}

	/**
	 * BOTH when the plugin accepts chunks, otherwise PARAMETERS; it decides what applyState
	 * replays and whether PluginStateData returns the chunk.
	 */
	ProcessingMode mode;

	public void anyValidIdentifierName(JVstHost2 arg0, int arg1, int arg2, int arg3, int arg4) {

	}

	public void anyValidIdentifierName(JVstHost2 arg0, ShortMessage arg1) {

	}

	public void g(JVstHost2 arg0, int arg1) {

	}

	
	byte[] stateChunk;
	
	/**
	 * Hands the parameter index and value to an ApplyValueTask on the scheduler's IO executor
	 * instead of acting on the calling thread.
	 */
	public  void anyValidIdentifierName(JVstHost2 arg0, int arg1, float value) {
		TaskScheduler3.getInstance().executeIo(new ApplyValueTask(this,  arg1, value));
		
	}

	public  void anyValidIdentifierName(JVstHost2 arg0, int value) {
		
	}

	@Override
	public void shutdown() {
		if (host != null) {
			host.turnOn();
		}
		
	}
	 @Override
	  public void stop() {
	    host.queueMidiEvent(resetEvent);
	  }

	 JVstHost2 host;


	
	
	@Override
	public Color getColor() {
		return ColorStyle.fromAwt(new java.awt.Color(77, 77, 163));
	}


	/**
	 * applyState runs after super.load, so it pushes into the plugin whatever super.load leaves in
	 * stateChunk and parameterValues.
	 */
	@Override
	public void load(Element settings) {
		super.load(settings);
		applyState();
	}

	/**
	 * Plugin-side buffers with one row per plugin channel and one column per block sample,
	 * reallocated by processBuffer when the counts or the block size change.
	 */
	float floatInputBuffers[][];
	float floatOutputBuffers[][];
	double doubleInputBuffers[][];
	double doubleOutputBuffers[][];

	/**
	 * Runs one block through the plugin and returns at least two channels; without a host, or with
	 * the host switched off, the input is returned untouched. Synchronized so that two callers
	 * cannot change the block state and buffers at once.
	 */
	@Override
	public  synchronized  float[][] processBuffer(float[][] input, TimeContext context) {
		if (host == null) {
			return input;
		}
		if (!host.isTurnedOn()) {
			return input;
		}
		blockStartPosition = context.length;
		boolean useFloats;
		{
			useFloats = true;
		}
		// This check runs before blockSize is updated below; if the two were swapped, a change of
		// block size would no longer reallocate the input buffers.
		if ((floatInputBuffers == null || floatInputBuffers.length != channelCount
				|| context.getBlockSize() != blockSize)) {
			AppLog.logError(BoundedHistoryBuffer.text(""));
			if (useFloats)
				floatInputBuffers = new float[channelCount][context.getBlockSize()];
			else
				doubleInputBuffers = new double[channelCount][context.getBlockSize()];
		}
		if ((floatOutputBuffers == null || floatOutputBuffers.length != outputChannelCount
				|| context.getBlockSize() != blockSize)) {
			AppLog.logError(SocketClient.text(""));
			if (useFloats)
				floatOutputBuffers = new float[outputChannelCount][context.getBlockSize()];
			else
				doubleOutputBuffers = new double[outputChannelCount][context.getBlockSize()];
			needsReset = true;
			blockSize = context.getBlockSize();
		}
		// With the initial 44000, any other context rate also forces a reset on the first block.
		if (sampleRate != context.getSampleRate()) {
			needsReset = true;
			sampleRate = context.getSampleRate();
		}
		// VST 2 plugins take block size and sample rate while suspended, so the plugin is switched
		// off around the change and on again after it.
		if (needsReset) {
			if (host.isTurnedOn()) {
				host.turnOff();
				host.setBlockSize(context.getBlockSize());
				host.setSampleRate(context.getSampleRate());
				host.turnOn();
				needsReset = false;
				AppLog.logError(BoundedHistoryBuffer.text(""));
			}
		}

		// No input feeds silence. Mono input feeds the first one or two plugin inputs and zeroes
		// any others. Two or more channels feed plugin inputs 0 and 1.
		if (channelCount != 0) {
			if (input == null || input.length == 0) {
				for (int i = 0; i < floatInputBuffers.length; i++) {
					if (useFloats)
						FloatArrayUtils.fill(floatInputBuffers[i], 0.0F);
					else
						FloatArrayUtils.fill(doubleInputBuffers[i], 0.0D);
				}
			} else if (input.length == 1) {
				if (channelCount == 1) {
					if (useFloats)
						FloatArrayUtils.assignSum(floatInputBuffers[0], new float[][] { input[0] });
					else
						FloatArrayUtils.assignSum(doubleInputBuffers[0], new float[][] { input[0] });

				} else if (channelCount == 2) {

					if (useFloats) {
						FloatArrayUtils.assignSum(floatInputBuffers[0], new float[][] { input[0] });
						FloatArrayUtils.assignSum(floatInputBuffers[1], new float[][] { input[0] });
					} else {
						FloatArrayUtils.assignSum(doubleInputBuffers[0], new float[][] { input[0] });
						FloatArrayUtils.assignSum(doubleInputBuffers[1], new float[][] { input[0] });
					}

				} else {
					if (useFloats) {
						FloatArrayUtils.assignSum(floatInputBuffers[0], new float[][] { input[0] });
						FloatArrayUtils.assignSum(floatInputBuffers[1], new float[][] { input[0] });
						for (int i = 2; i < channelCount; i++) {
							FloatArrayUtils.fill(floatInputBuffers[i], 0.0F);
						}
					} else {
						FloatArrayUtils.assignSum(doubleInputBuffers[0], new float[][] { input[0] });
						FloatArrayUtils.assignSum(doubleInputBuffers[1], new float[][] { input[0] });
						for (int i = 2; i < channelCount; i++) {
							FloatArrayUtils.fill(doubleInputBuffers[i], 0.0D);
						}
					}
				}
			} else {
				if (useFloats) {
					if (channelCount == 1) {
						// For a mono plugin, stereo input is averaged into input[0] in place, so
						// the caller's first channel changes too: 0.4 and 0.2 become 0.3.
						FloatArrayUtils.addArrays(input[0], new float[][] { input[1] });
						FloatArrayUtils.scale(input[0], 0.5F);
						FloatArrayUtils.assignSum(floatInputBuffers[0], new float[][] { input[0] });
					} else if (channelCount == 2) {

						FloatArrayUtils.assignSum(floatInputBuffers[0], new float[][] { input[0] });
						FloatArrayUtils.assignSum(floatInputBuffers[1], new float[][] { input[1] });

					} else {
						FloatArrayUtils.assignSum(floatInputBuffers[0], new float[][] { input[0] });
						FloatArrayUtils.assignSum(floatInputBuffers[1], new float[][] { input[1] });

					}
				} else {
					if (channelCount == 1) {
						FloatArrayUtils.addArrays(input[0], new float[][] { input[1] });
						FloatArrayUtils.scale(input[0], 0.5F);
						FloatArrayUtils.assignSum(doubleInputBuffers[0], new float[][] { input[0] });
					} else if (channelCount == 2) {

						FloatArrayUtils.assignSum(doubleInputBuffers[0], new float[][] { input[0] });
						FloatArrayUtils.assignSum(doubleInputBuffers[1], new float[][] { input[1] });

					} else {
						FloatArrayUtils.assignSum(doubleInputBuffers[0], new float[][] { input[0] });
						FloatArrayUtils.assignSum(doubleInputBuffers[1], new float[][] { input[1] });

					}
				}
			}
		}
		// Bypass returns only after staging, so buffers and the plugin's configuration stay
		// current while processing is skipped.
		if (GlobalFlags.bypass) {
			return input;
		}
		try {
			double nanoTime = System.nanoTime();
			boolean isPlaying = context.bigEndian;
			int timelinePosition = (int) context.position;
			// True whenever frameSize differs from the previous block's value, which blockCounter
			// keeps.
			boolean loopActive = blockCounter != context.frameSize;
			blockCounter = context.frameSize;
			// The seventh argument is the truncated position divided by 48: position 96 gives 2.0.
			host.setTransport(context.position, context.getFrameRate(), transportPosition,
					projectPosition, sampleOffset, nanoTime, (double) (timelinePosition) / 12.0d / 4.0d,
					isPlaying, loopActive);
			if (useFloats)
				host.processReplacing(floatInputBuffers, floatOutputBuffers, context.getBlockSize());
			else
				host.processReplacing(doubleInputBuffers, doubleOutputBuffers, context.getBlockSize());
		} catch (Exception e) {
			// A failing plugin call is logged, not rethrown, so the block goes on with whatever
			// the output buffers already hold.
			AppLog.logError(SocketClient.text("") + getModuleName());
			e.printStackTrace();
		}

		// NaN samples become 0 in at most the first two plugin outputs, the only ones copied out
		// below.
		for (int channel = 0; channel < MathUtils.minInt(2, floatOutputBuffers.length); channel++) {
			if (useFloats) {
				for (int i = 0; i < context.getBlockSize(); i++) {
					if (Float.isNaN(floatOutputBuffers[channel][i])) {
						floatOutputBuffers[channel][i] = 0.0F;
					}
				}
			} else {
				for (int i = 0; i < context.getBlockSize(); i++) {
					if (Double.isNaN(doubleOutputBuffers[channel][i])) {
						doubleOutputBuffers[channel][i] = 0.0D;
					}
				}
			}
		}


		float outputBuffer[][];
		// With at least two input channels, output is written into the caller's arrays. Mono input
		// is paired with one buffer acquired from the context, and no input gets two acquired
		// buffers.
		if (input != null && input.length != 0) {
			if (input.length == 1)
				outputBuffer = new float[][]{input[0], context.encoding.buffers.acquireFloats()};
			else
				outputBuffer = input;
		} else {
			outputBuffer = new float[][]{context.encoding.buffers.acquireFloats(),
					context.encoding.buffers.acquireFloats()};
		}
		// A mono plugin output is written to both channels; otherwise plugin outputs 0 and 1 fill
		// channels 0 and 1, and any further outputs are dropped.
		if (outputChannelCount == 1) {
			if (useFloats) {
				FloatArrayUtils.assignSum(outputBuffer[0], new float[][]{floatOutputBuffers[0]});
				FloatArrayUtils.assignSum(outputBuffer[1], new float[][]{floatOutputBuffers[0]});
			} else {
				FloatArrayUtils.assignSum(outputBuffer[0], new double[][]{doubleOutputBuffers[0]});
				FloatArrayUtils.assignSum(outputBuffer[1], new double[][]{doubleOutputBuffers[0]});
			}
			return outputBuffer;
		} else {
			if (useFloats) {
				FloatArrayUtils.assignSum(outputBuffer[0], new float[][]{floatOutputBuffers[0]});
				FloatArrayUtils.assignSum(outputBuffer[1], new float[][]{floatOutputBuffers[1]});
			} else {
				FloatArrayUtils.assignSum(outputBuffer[0], new double[][]{doubleOutputBuffers[0]});
				FloatArrayUtils.assignSum(outputBuffer[1], new double[][]{doubleOutputBuffers[1]});
			}

			return outputBuffer;
		}


	}

	/**
	 * Refreshes stateChunk and parameterValues first, so super.toElement sees the plugin's current
	 * state.
	 */
	@Override
	public Element toElement(String path) {
		loadParameters();
		return super.toElement(path);
	}

	@Override
	public void sendMidi(MidiEvent event) {
 
		
	}

	/**
	 * A missing file or a load failure is reported or printed, and the constructor returns early,
	 * leaving host null and both channel counts at 0.
	 */
	public VstHostModule(DeviceModel device, Playback context) {
		super(device, context);
		stateChunk = new byte[0];
		addChild(new PluginStateData(this, SocketClient.text("")));
		parameterValues = FXCollections.observableHashMap();
		addChild(new PresetCommand(this, BoundedHistoryBuffer.text(""), parameterValues, new IntegerParser(
				this), new FloatParser(this)));
		// blockSize 0 and needsReset true make the first processed block allocate buffers and
		// configure the plugin.
		blockSize = 0;
		needsReset = true;
		sampleRate = 44000.0F;
		transportPosition = 0L;
		projectPosition = 0L;
		sampleOffset = FloatArrayUtils.truncatedProduct(300D, 48000D);
		setParameter(new PluginController(context.getState(), this));
		File unit = new File(device.getUnit());
		if (!unit.exists()) {
			getDevice().getState().report(SocketClient.text("") + unit, "");
			AppLog.logError(BoundedHistoryBuffer.text("") + unit + SocketClient.text(""));
			return;
		}
		JVstHost2 host = null;
		long start = System.currentTimeMillis();
		try {
			// The plugin opens at 48000 Hz with 1024-sample blocks; the first processed block
			// reconfigures it to the context's values.
			host = JVstHost2.newInstance(unit, 48000.0F, 1024);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		} catch (JVstLoadException e) {
			getDevice().getState().report(BoundedHistoryBuffer.text("") + unit, e.getMessage());
			e.printStackTrace();
			return;
		}
		AppLog.logError(SocketClient.text("") + unit.getName() + BoundedHistoryBuffer.text("")
				+ (System.currentTimeMillis() - start) + SocketClient.text(""));
		System.out.println(BoundedHistoryBuffer.text("") + host.getEffectName());
		host.addListener(this);
		channelCount = host.numInputs();
		outputChannelCount = host.numOutputs();
		AppLog.logError(SocketClient.text("") + getModel().getName2() + BoundedHistoryBuffer.text("") + channelCount + SocketClient.text("") + outputChannelCount);
		if (host.acceptsChunks()) {
			mode = ProcessingMode.BOTH;
		} else {
			mode = ProcessingMode.PARAMETERS;
		}
		// Each plugin parameter gets a control from 0 to 1 in steps of 0.001, starting at the
		// plugin's current value and keyed by MidiPatchMessage(4, index).
		for (int j = 0, i = 0; j < host.numParameters(); j++, i++) {
			final String var = host.getParameterName(i);
			float value = host.getParameter(i);
			ParameterModel model = new ParameterModel(var, 0.0, 1.0, 0.001, Converters.createConverter("", 0.0f));
			MidiPatchMessage key = new MidiPatchMessage(4, i);
			new ParameterControl(this, key, model, value);

		}
		this.host = host;
	}


}
