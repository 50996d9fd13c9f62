/*
 * Turns a bound float level into a position and drives an audio Signal with it, either ramped
 * through an EnvelopeState or set directly. The position normalises the level into the model's
 * min–max range, adds timeOffset and multiplies by rate. The constructor adds the instance to
 * processor.units, and process(TimeContext) then marks the parameter dirty whenever the level
 * changes and keeps pushing the position until the work is done. readXml and updatePosition reset
 * the envelope to the current position, so the new value is taken at once with no ramp.
 */
package com.selrorix.ui;

import org.jdom2.Element;
import ru.dalravik.TimeContext;

public class AutomationParameter extends ParamControl {
    /**
     * Multiplier applied last in getPosition; starts at 1.
     */
    public float rate;
    private final Signal signal;
    /**
     * Last raw level seen by process; starts as NaN so the first call always counts as a change.
     */
    private float lastTime;
    private final float endPos;
    private final float startPos;
    private final float length;
    /**
     * Ramp length passed to the envelope; -1 switches to direct mode.
     */
    public final float duration;
    public boolean dirty;
    private EnvelopeState envelope;
    public float timeOffset;
    public BufferProcessor processor;
    public final BoundFloatProperty value;

    public AutomationParameter(final BufferProcessor processor, final Float source, final ParameterModel value,
        final MidiPatchMessage name, final String id, final float endArrowPosition, final float timeOffset) {
        // Wraps the Float source in a new BoundFloatProperty and delegates to the main
        // constructor.
        this(processor, new BoundFloatProperty(source), value, name, id, endArrowPosition, timeOffset);
    }

    @Override
    public void readXml(final Element source) {
        super.readXml(source);
        this.envelope.reset(this.getPosition());
    }

    public void updatePosition() {
        this.envelope.reset(this.getPosition());
    }

    public float getPosition() {
        // Example: min 0, max 10, level 5, timeOffset 0 and rate 2 give ((5 - 0) / 10 + 0) * 2 =
        // 1.0.
        return ((level.getValue() - this.startPos) / this.length + this.timeOffset) * this.rate;
    }

    public AutomationParameter(final BufferProcessor processor, final BoundFloatProperty property,
        final ParameterModel model, final MidiPatchMessage name, final String s, final float arrowStartPosition,
        final float timeOffset) {
        super(processor, property, model, name, s);
        this.value = level;
        this.rate = 1.0f;
        this.lastTime = Float.NaN;
        this.dirty = true;
        this.processor = processor;

        this.endPos = model.maxProperty.getFloat();
        this.startPos = model.minProperty.getFloat();
        this.length = this.endPos - this.startPos;
        this.timeOffset = timeOffset;
        this.duration = arrowStartPosition;
        // The envelope is built before the signal is chosen because envelope mode reuses
        // envelope.signal.
        this.envelope = new EnvelopeState(this.getPosition());
        processor.units.add(this);

        // a duration of -1 applies the value directly instead of through the envelope
        if (this.duration != -1.0f) {
            this.signal = this.envelope.signal;
        } else {
            this.signal = new Signal(this.getPosition());
        }
    }

    public void process(final TimeContext ctx) {
        // NaN never equals anything, so the first call always takes this branch.
        if (this.lastTime != level.getValue()) {
            this.lastTime = level.getValue();
            this.dirty = true;
        }

        // Direct mode clears dirty after one setValue, while envelope mode stays dirty across
        // blocks until the envelope reports finished with a target equal to lastTime.
        if (this.dirty) {
            if (this.duration != -1.0f) {
                this.envelope.update(this.getPosition(), ctx.getBlockSize(), ctx.getSampleRate(), this.duration, ctx);

                if (this.envelope.finished && this.envelope.target == this.lastTime) {
                    this.dirty = false;
                }
            } else {
                this.signal.setValue(this.getPosition());
                this.dirty = false;
            }
        }
    }

    public Signal getSignal() {
        return this.signal;
    }

    public Signal baseValue() {
        // Returns the same Signal as getSignal.
        return getSignal();
    }

    public AutomationParameter(final BufferProcessor processor, final ParameterBinding binding,
            final MidiPatchMessage name, final String s, final float arrowStartPosition, final float timeOffset) {
        // Unpacks binding.property and binding.channel as the property and model.
        this(processor, binding.property, binding.channel, name, s, arrowStartPosition, timeOffset);
    }
}
