/*
 * Groups five parameter controls of a BufferProcessor and runs two FilterBank2 stages per block.
 * The main constructor builds the controls and then a follower unit, 'next', through the copy
 * constructor. The follower shares mode, source and every control, but has its own enabled,
 * buffers and lastOutput properties. process is bypassed unless amount is exactly 1. It runs the
 * stage held in buffers on channel 0 and the one in lastOutput on channel 1, then repeats through
 * 'next' when mode is LINKED or DOUBLE_LINKED.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;
import javafx.collections.ObservableList;
import javafx.scene.Cursor;

import ru.es.audio.basics.NormalizingPow;

/**
 * Depth, rate, release, envelope and amount parameters of a BufferProcessor, selected by a curve kind.
 * Linked curve kinds also run 'next', a copy sharing these parameters.
 */
final public class EnvelopeUnit extends ParamBinding {
	public EnvelopeUnit next;
	public SharedProperty mode;
	public BoundListProperty source;
	public SharedProperty enabled;

	public ParamControl depth;
	public AudioNode2 rate, release, envelope;
	public ParamControl amount;
	public ru.es.audio.basics.AbstractFloatParameter rangeParam;
	public ManagedProperty bindings;
	public SharedProperty lastOutput = new SharedProperty();
	public SharedProperty buffers = new SharedProperty();

	/**
	 * Each control gets a ParameterModel (range, step, converter) and a MidiPatchMessage whose
	 * second field is propNumber*10 plus 0 to 4, so propNumber 2 uses 20 to 24. A propNumber of -1
	 * switches the first model argument of depth, release and envelope to the other string source.
	 */
	public EnvelopeUnit(final BufferProcessor owner, final int propNumber, final CurveKind oscType, final double frequency, final boolean enabled, final double minDepth, final double maxDepth, final ObservableList oscs) {
		super(new FloatParameter2());

		this.enabled = new SharedProperty(Boolean.valueOf(false));
		this.mode = new SharedProperty(oscType);
		this.source = new BoundListProperty(this.mode, oscs);

		// The depth range is 0 to oscs.size()-1 with step 1, so it picks an index into oscs; three
		// entries give 0, 1 or 2.
		this.depth = new ParamControl(owner, this.source, new ParameterModel(propNumber == -1 ? Bounds2.decode("") : (RewriteAndroidAttributeWithEqualsName.decode("") + propNumber), 0.0, oscs.size() - 1, 1.0, Converters.forList(oscs)), new MidiPatchMessage(0, propNumber * 10), Bounds2.decode("") + propNumber);
		this.rate = new RangedProcessorSpec(this, owner, ru.es.audio.basics.AudioMath.toFloatInterpolated(ru.es.audio.basics.AudioMath.dbToLinear(0.0), minDepth, maxDepth, NormalizingPow.Pow2), new ParameterModel(RewriteAndroidAttributeWithEqualsName.decode("") + propNumber, 0.0, 1.0, 0.001, ru.es.audio.basics.AudioMath.powerScaleConverter(minDepth, maxDepth, true, NormalizingPow.Pow2)), new MidiPatchMessage(0, propNumber * 10 + 1), Bounds2.decode("") + propNumber, minDepth, maxDepth);
		this.release = new VoiceFactory(this, owner, FrequencyScale.toPosition(frequency), new ParameterModel(propNumber == -1 ? RewriteAndroidAttributeWithEqualsName.decode("") : (Bounds2.decode("") + propNumber), 0.0, 1.0, 0.001, FrequencyScale.converter(1.0, false)), new MidiPatchMessage(0, propNumber * 10 + 2), RewriteAndroidAttributeWithEqualsName.decode("") + propNumber);

		this.envelope = new OwnedOscillatorB(this, owner, ParamUtils.computeRange(0.1f, 0.75f), new ParameterModel(propNumber == -1 ? Bounds2.decode("") : (RewriteAndroidAttributeWithEqualsName.decode("") + propNumber), 0.0, 1.0, 0.001, ParamUtils.createConverter(0.1f, 1f)), new MidiPatchMessage(0, propNumber * 10 + 3), Bounds2.decode("") + propNumber);
		// rangeParam is derived from envelope's value, so it must be built after envelope.
		this.rangeParam = ParamUtils.createFilter(this.envelope.value, 0.03f, 1f);

		// amount has step 1.0 over 0..1, so it is effectively on/off; the enabled argument only
		// chooses its start value.
		this.amount = new ParamControl(owner, enabled ? 1f : 0f, new ParameterModel(RewriteAndroidAttributeWithEqualsName.decode("") + propNumber, 0.0, 1.0, 1.0, Converters.ofBoolean(Bounds2.decode(""), RewriteAndroidAttributeWithEqualsName.decode(""))), new MidiPatchMessage(0, propNumber * 10 + 4), Bounds2.decode("") + propNumber);
		this.mode.addListener(new OscTypeChangeListener(this, true));
		this.bindings = new ManagedProperty(new PropertySelector(this), new Property[]{this.mode});
		this.mode.addListener(new ProviderSwitcher(this, true));

		((FloatParameter2) this.holder).value2 = this.release.value;

		this.cursor = Cursor.MOVE;
		// This must stay last, because the copy constructor reads every parent field and would
		// copy nulls if run earlier.
		this.next = new EnvelopeUnit(this);
	}

	// copy sharing the parameters of the given unit
	public EnvelopeUnit(EnvelopeUnit parent) {
		// The copy never sets next, so a chain is at most one hop and process cannot recurse
		// further.
		super(new FloatParameter2());

		this.enabled = new SharedProperty(Boolean.valueOf(false));
		this.mode = parent.mode;
		this.source = parent.source;

		this.depth = parent.depth;
		this.rate = parent.rate;
		this.release = parent.release;

		this.envelope = parent.envelope;

		this.amount = parent.amount;
		this.rangeParam = parent.rangeParam;

		// Only this listener is registered on the shared mode for the copy, so mode changes reach
		// both units through separate listeners.
		this.mode.addListener(new WaveformModeListener(this, true));
	}

	@Override
	public boolean isAdjustable() {
		// The test is exact equality with 1f, the same check process uses for bypass.
		return this.amount.value.floatValue() == 1f;
	}

	public float[][] process(float[][] preprocessInput,
											 float[][] processOutput,
											 final int length,
											 final int voices,
											 final ru.dalravik.TimeContext timeContext) {

		// Bypassed: the input arrays come back untouched and neither filter stage runs.
		if (this.amount.value.floatValue() != 1f) {
			return preprocessInput;
		}

		// With null input, both stages are still called, with null arrays.
		if (preprocessInput == null) {
			((FilterBank2) this.buffers.get()).process(null, null, length, voices, timeContext);
			((FilterBank2) this.lastOutput.get()).process(null, null, length, voices, timeContext);
		} else {
			((FilterBank2) this.buffers.get()).process(preprocessInput[0], processOutput[0], length, voices, timeContext);
			// Mono input leaves the lastOutput stage idle and processOutput[1] unread.
			if (preprocessInput.length > 1)
				((FilterBank2) this.lastOutput.get()).process(preprocessInput[1], processOutput[1], length, voices, timeContext);
		}

		// The follower shares amount, so its own bypass check gives the same answer as this one.
		if ((mode.get() == CurveKind.LINKED || mode.get() == CurveKind.DOUBLE_LINKED) && next != null) {
			next.process(preprocessInput, processOutput, length, voices, timeContext);
		}

		// processOutput is returned even when the input was null.
		return processOutput;
	}
}
